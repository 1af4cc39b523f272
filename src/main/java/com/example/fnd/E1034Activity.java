/*
 * Resolves event 1034 from the people_take and weapon_take counts stored by E1033. On opening, it
 * turns that many People entries starting with "1" back to "0" and sets prob to 0, all in memory;
 * the save is written only when a button is pressed. Attack either grants a haul and queues 1037
 * at the head, or sets every person's second character to "2" and queues 1999. Quit just drops the
 * event, and the third button queues 1043. Each path passes the updated list to the next activity.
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

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1034Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File filesDir = getFilesDir();
        ArrayList<String> eventArray2 = getIntent().getStringArrayListExtra("arr");
        System.out.println("1034"+eventArray2);

        try {
            FileFunctions ff = new FileFunctions();
            JSONObject cunzhang = ff.ReadFile(filesDir.getPath() + "/cd/jdcunzhang.json");
            JSONObject popl = cunzhang.getJSONObject("Population");
            JSONArray People = popl.getJSONArray("People");
            JSONObject resource =cunzhang.getJSONObject("resource");
            JSONObject event1034 = cunzhang.getJSONObject("1034");
            JSONObject event1017 = cunzhang.getJSONObject("1017");
            JSONObject event1035= cunzhang.getJSONObject("1035");
            JSONObject event1037= cunzhang.getJSONObject("1037");
            JSONObject event1999= cunzhang.getJSONObject("1999");
            // Both counts are stored as strings. These reads run before setContentView, so a
            // missing key sends control to the catch with no layout set.
            int weapon_take = Integer.parseInt(event1034.get("weapon_take").toString());
            int people_take = Integer.parseInt(event1034.get("people_take").toString());
            setContentView(R.layout.activity_event);
            TextView textView=findViewById(R.id.tv_dscb);
            textView.setText(event1034.get("eventName").toString());
            LinearLayout linearLayout=findViewById(R.id.ll_bts);
            Button bt_attack=new Button(this);
            bt_attack.setText("攻击");
            Button bt_quit=new Button(this);
            bt_quit.setText("撤离");
            Button bt_heibi=new Button(this);
            bt_heibi.setText("去药厂埋伏");
            bt_attack.setBackgroundResource(R.drawable.bt_selector);
            bt_quit.setBackgroundResource(R.drawable.bt_selector);
            bt_heibi.setBackgroundResource(R.drawable.bt_selector);
            linearLayout.addView(bt_attack);
            linearLayout.addView(bt_quit);
            linearLayout.addView(bt_heibi);
            if(cunzhang.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.red);
            }
            else{
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.village);
            }
            int[] statesArray = new PopulationData().GetStatesData(People);

            event1034.put("prob",0);
            int num=people_take;
            // Returns up to people_take entries by giving each one that starts with "1" a "0"
            // instead. With people_take 0, the loop body never runs.
            for (int i = 0; i < People.length() && num > 0; i++) {
                if (People.get(i).toString().substring(0, 1).equals("1")) {
                    People.put(i, "0" + People.get(i).toString().substring(1));
                    num--;
                }
                if (num == 0) {
                    break;
                }
            }
            bt_attack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventArray2.remove(0);
                    System.out.println(eventArray2);
                    try {
                        // Success needs all three conditions: event 1017 chosen is "true", more
                        // than 10 weapons were taken, and statesArray[0] is above 10. The &
                        // operator on booleans evaluates every operand, so each get runs even when
                        // an earlier test fails.
                        if(((event1017.get("chosen").toString().equals("true"))&(weapon_take>10)&(statesArray[0]>10))){
                           // Each haul is the larger of a per-person amount and a floor. For
                           // example, 30 people give max(1500, 2000) = 2000 food and water and
                           // max(300, 100) = 300 drugs, while 60 people give 3000 and 600.
                           int temp_count=Math.max(people_take*50,2000);//食物
                            int temp_count2 =Math.max(people_take*50,2000);//水
                           int temp_count3=Math.max(people_take*10,100);//药
                            // Inserted at index 0 and, unlike the other paths, not passed through
                            // ArraySort, so 1037 is the event started next.
                            eventArray2.add(0,"1037");
                            event1037.put("eventName","敌军运输队毫无抵抗之力，你缴获了"+temp_count+"份食物、"+temp_count2+"份水、"+temp_count3+"份药品、100个武器和100银元。");
                            JSONObject res=resource.getJSONObject("weapon");
                            // Adds 110 plus the weapons taken out to the stored count: 20 taken
                            // and 5 in store give "135". Money is parsed as a float, so it is
                            // stored with a decimal, such as "250.0".
                            res.put("count",110+weapon_take+Integer.parseInt(resource.getJSONObject("weapon").get("count").toString())+"");
                            JSONObject money=resource.getJSONObject("money");
                            money.put("count", 100+Float.parseFloat(resource.getJSONObject("money").get("count").toString())+"");
                            JSONObject food=resource.getJSONObject("food");
                            food.put("count", Integer.parseInt(resource.getJSONObject("food").get("count").toString())+temp_count+"");
                            JSONObject water=resource.getJSONObject("water");
                            water.put("count", Integer.parseInt(resource.getJSONObject("water").get("count").toString())+temp_count2+"");
                            JSONObject drug=resource.getJSONObject("drug");
                            drug.put("count", Integer.parseInt(resource.getJSONObject("drug").get("count").toString())+temp_count3+"");
                            event1035.put("prob","100");
                        }
                        else{
                            // On failure, every entry whose second character is not "2" gets "2"
                            // there. The string is rebuilt from character 0, "2", and characters 2
                            // to 4, so each entry needs at least five characters, and anything
                            // past the fifth is not kept.
                            for (int i = 0; i < People.length(); i++) {
                                if (!People.get(i).toString().substring(1, 2).equals("2")) {
                                    People.put(i, People.get(i).toString().substring(0, 1) + "2" + People.get(i).toString().substring(2, 5));
                                }
                            }
                            eventArray2.add(0,"1999");
                            event1999.put("eventName","敌人的火力超出了估计。即使民兵拼死抵抗，也难逃全军覆没的结局。你失败了。");

                        }
                        // One write stores either branch's changes along with the people returned
                        // and the prob set on opening.
                        ff.WriteFile(filesDir.getPath() + "/cd/jdcunzhang.json", cunzhang.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println(eventArray2.get(0).toString());
                    Intent intent2=new Intent(E1034Activity.this,new  ArrayCase().TriEvent(eventArray2.get(0).toString()));
                    intent2.putExtra("arr",eventArray2);
                    startActivity(intent2);
                    finish();
                }
            });

            bt_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray2.remove(0);
                    try {
                        // Quit writes the save only to keep the returned people and the zeroed
                        // prob from onCreate.
                        ff.WriteFile(filesDir.getPath() + "/cd/jdcunzhang.json", cunzhang.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ArraySort as2=new ArraySort();
                    as2.Sort(eventArray2,filesDir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent2=new Intent(E1034Activity.this,new  ArrayCase().TriEvent(eventArray2.get(0).toString()));
                    intent2.putExtra("arr",eventArray2);
                    startActivity(intent2);
                    finish();
                }
            });

            bt_heibi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray2.remove(0);
                    // Replaces the current event with 1043 at the head and then sorts, so whether
                    // 1043 runs next depends on ArraySort.
                    eventArray2.add(0,"1043");
                    try {
                        ff.WriteFile(filesDir.getPath() + "/cd/jdcunzhang.json", cunzhang.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ArraySort as2=new ArraySort();
                    as2.Sort(eventArray2,filesDir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent2=new Intent(E1034Activity.this,new  ArrayCase().TriEvent(eventArray2.get(0).toString()));
                    intent2.putExtra("arr",eventArray2);
                    startActivity(intent2);
                    finish();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
