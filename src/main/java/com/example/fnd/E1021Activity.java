/*
 * Shows event 1021 from the saved game in cd/jdcunzhang.json under the app's files directory and
 * offers two choices, attack or surrender. onCreate reads the whole save as one JSONObject. It
 * keeps references to the people array, the resource object and events 1017, 1021 and 1999. The
 * click handlers change those shared objects in place and then write the whole object back. Each
 * handler drops the head of the incoming event list, may push "1999" to its front, sorts the list
 * against the save, and starts the activity that ArrayCase.TriEvent maps the new head to.
 */
package com.example.fnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1021Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        File file = this.getFilesDir();
        ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");
        System.out.println("1021" + arr);
        try{
            // Every lookup below throws JSONException if a key is missing. Because setContentView
            // comes after these lookups, a missing key leaves the activity with no layout, only a
            // printed stack trace.
            JSONObject country = new FileFunctions().ReadFile(file.getPath() + "/cd/jdcunzhang.json");
            JSONArray people = country.getJSONObject("Population").getJSONArray("People");
            JSONObject resource_jo = country.getJSONObject("resource");
            JSONObject e1021 = country.getJSONObject("1021");
            JSONObject e1017 = country.getJSONObject("1017");
            JSONObject e1999 = country.getJSONObject("1999");


            // This count is read once here, and the attack test uses this snapshot, so the +20
            // written on a win does not change it on this screen. The count must be an integer
            // string, or parseInt throws NumberFormatException, which is not caught.
            int weapon = Integer.parseInt(resource_jo.getJSONObject("weapon").get("count").toString());

            setContentView(R.layout.activity_event);
            // The background depends only on whether event 1017's chosen equals the string "true".
            if(country.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout linearLayout = findViewById(R.id.main);
                linearLayout.setBackgroundResource(R.mipmap.red);
            }
            else{
                LinearLayout linearLayout = findViewById(R.id.main);
                linearLayout.setBackgroundResource(R.mipmap.village);
            }
            TextView tv_dscb = findViewById(R.id.tv_dscb);
            tv_dscb.setText(e1021.get("eventName").toString());

            LinearLayout ll_bts = findViewById(R.id.ll_bts);

            //攻击按钮
            Button bt1 = new Button(this);
            bt1.setText("攻击");

            //投降按钮
            Button bt2 = new Button(this);
            bt2.setText("投降");


            bt1.setBackgroundResource(R.drawable.bt_selector);
            bt2.setBackgroundResource(R.drawable.bt_selector);
            ll_bts.addView(bt1);
            ll_bts.addView(bt2);

            // These counts are computed once before any click, and the attack handler reads only
            // element 0.
            int[] statesDate = new PopulationData().GetStatesData(people);

            //攻击
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent must have carried the arr extra. Its head entry is removed before
                    // the next event is picked.
                    arr.remove(0);
                    System.out.println(arr);

                    try {
                        int died = 0;

                        e1021.put("prob", 0);
                        //1017已选择且武器和人口都超过50时，玩家打赢，部分人口死亡
                        if(e1017.get("chosen").toString().equals("true")&weapon > 50 & statesDate[0] > 50) {
                            Random random = new Random();
                            // The value of died lies between 49 and statesDate[0] - 2. For
                            // example, with statesDate[0] = 60, nextInt(10) gives 0 to 9, so died
                            // is 49 to 58.
                            died = random.nextInt(statesDate[0] - 50) + 49;
                            for (int i = 0; i < people.length(); i++) {
                                // Only entries whose second character is "0" are rewritten to "2",
                                // keeping characters 0 and 2-4, so each entry must be at least
                                // five characters long. The loop stops when died reaches zero or
                                // the array ends, so fewer entries change if there are not enough
                                // "0" entries.
                                if (people.get(i).toString().substring(1, 2).equals("0")) {
                                    people.put(i, people.get(i).toString().substring(0, 1) + "2"
                                            + people.get(i).toString().substring(2, 5));
                                    died--;
                                }
                                if (died <= 0) {
                                    break;
                                }
                            }
                            // The stored count is re-read here instead of using weapon, and
                            // written back as a string, so "60" becomes "80".
                            resource_jo.getJSONObject("weapon").put("count", "" + (Integer.parseInt(resource_jo.getJSONObject("weapon").get("count").toString()) + 20));

                        }
                        //玩家失败死亡
                        else{
                            for (int i = 0; i < people.length(); i++) {
                                // Every entry whose second character is not already "2" is set to
                                // "2", with no counter.
                                if (!people.get(i).toString().substring(1,2).equals("2")) {
                                    people.put(i, people.get(i).toString().substring(0, 1) + "2"
                                            + people.get(i).toString().substring(2, 5));
                                }
                            }
                            // Putting "1999" first makes it the head unless Sort reorders the
                            // list. Its eventName is overwritten with the defeat text, so the
                            // saved file carries that text.
                            arr.add(0, "1999");
                            e1999.put("eventName", "和强大的敌人正面对抗不是一个明智的选择。即使民兵拼死抵抗，也难逃全军覆没的结局。你失败了。");
                        }
                        // Attack sets chosen to "true" on both the win path and the defeat path.
                        country.getJSONObject("1021").put("chosen", "true");
                        new FileFunctions().WriteFile(file.getPath() + "/cd/jdcunzhang.json", country.toString());
                    } catch (JSONException | IOException e){
                        e.printStackTrace();
                    }
                    // This runs even if the write failed, because it is outside the try. Saving
                    // first means the file at the path given to Sort already holds this choice.
                    new ArraySort().Sort(arr, file.getPath() + "/cd/jdcunzhang.json");
                    // The next activity class is looked up from the new head of arr, and the list
                    // is passed on under the same extra key.
                    Intent intent = new Intent(E1021Activity.this,new ArrayCase().TriEvent(arr.get(0).toString()));
                    intent.putExtra("arr", arr);
                    startActivity(intent);
                    finish();
                }
            });

            //投降
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arr.remove(0);

                    System.out.println(arr);

                    try {
                        e1021.put("prob", 0);
                        //玩家死亡
                        for(int i=0;i<people.length();i++) {
                            // Surrender always marks every entry's second character as "2", the
                            // same as the defeat path of attack.
                            if(!people.get(i).toString().substring(1,2).equals("2")) {
                                people.put(i, people.get(i).toString().substring(0, 1) + "2"
                                        + people.get(i).toString().substring(2, 5));
                            }
                        }
                        arr.add(0,"1999");
                        e1999.put("eventName","丧心病狂的敌人并没有放过你们。你失败了。");
                        // Unlike attack, surrender records chosen as "false".
                        country.getJSONObject("1021").put("chosen", "false");
                        new FileFunctions().WriteFile(file.getPath() + "/cd/jdcunzhang.json",country.toString());
                    } catch (JSONException | IOException e){
                        e.printStackTrace();
                    }

                    new ArraySort().Sort(arr, file.getPath() + "/cd/jdcunzhang.json");

                    Intent intent = new Intent(E1021Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                    intent.putExtra("arr", arr);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
