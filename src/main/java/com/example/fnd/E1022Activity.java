/*
 * Shows event 1022 from the same save file with three choices: take the group in, give them food
 * and water and send them away, or drive them off. onCreate builds the buttons, reads the save
 * into one JSONObject and copies per-category counts of the people array into fields. Each click
 * handler edits the shared JSONObject in place, drops the head of the event list, writes the save,
 * sorts the list against it, and starts the activity that ArrayCase.TriEvent picks for the new
 * head. All of the steps after the edits sit inside the handler's try, so a JSON or write failure
 * leaves the user on this screen.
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

public class E1022Activity extends AppCompatActivity {
    private int dispatchNum = 0;
    /**
     * The fields busy and injured take element 1 of their PopulationData arrays. The numbered
     * hungry, thirsty and ill fields take elements 1 to 5 of the matching array, and element 0 is
     * never copied.
     */
    int busy = 0;
    int injured = 0;
    int thirsty1 = 0;
    int thirsty2 = 0;
    int thirsty3 = 0;
    int thirsty4 = 0;
    int thirsty5 = 0;
    int hungry1 = 0;
    int hungry2 = 0;
    int hungry3 = 0;
    int hungry4 = 0;
    int hungry5 = 0;
    int ill1 = 0;
    int ill2 = 0;
    int ill3 = 0;
    int ill4 = 0;
    int ill5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and buttons are set up before the save is read, so they appear even when the
        // read fails.
        setContentView(R.layout.activity_event);
        File file = this.getFilesDir();
        ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");

        System.out.println("1022" + arr);

        TextView tv_eventDSCB = findViewById(R.id.tv_dscb);
        LinearLayout ll_bts = findViewById(R.id.ll_bts);

        //收留
        Button bt1 = new Button(this);

        //给食物水
        Button bt2 = new Button(this);

        //赶走
        Button bt3 = new Button(this);

        //设置按钮样式
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt3.setBackgroundResource(R.drawable.bt_selector);
        bt1.setText("收留他们。");
        bt2.setText("不收留，给一些食物和水打发他们走。");
        bt3.setText("赶走他们。");

        //加入按钮
        ll_bts.addView(bt1);
        ll_bts.addView(bt2);
        ll_bts.addView(bt3);

        try {
            //读文件
            JSONObject country = new FileFunctions().ReadFile(file.getPath() + "/cd/jdcunzhang.json");

            // This uses the same background rule as event 1021: red when event 1017's chosen is
            // the string "true".
            if(country.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout linearLayout = findViewById(R.id.main);
                linearLayout.setBackgroundResource(R.mipmap.red);
            }
            else {
                LinearLayout linearLayout = findViewById(R.id.main);
                linearLayout.setBackgroundResource(R.mipmap.village);
            }


            JSONObject e1022 = country.getJSONObject("1022");
            JSONObject pop = country.getJSONObject("Population");
            JSONObject resource_jo = country.getJSONObject("resource");

            JSONArray people = pop.getJSONArray("People");

            // 得到统计Array
            int[] busyDate = new PopulationData().GetBusyData(people);
            int[] injuredDate = new PopulationData().GetInjuredData(people);
            int[] hungryDate = new PopulationData().GetHungryData(people);
            int[] thirstyDate = new PopulationData().GetThirstyData(people);
            int[] illDate = new PopulationData().GetIllData(people);
            int[] statesDate = new PopulationData().GetStatesData(people);

            busy = busyDate[1];
            injured = injuredDate[1];
            hungry1 = hungryDate[1];
            hungry2 = hungryDate[2];
            hungry3 = hungryDate[3];
            hungry4 = hungryDate[4];
            hungry5 = hungryDate[5];
            thirsty1 = thirstyDate[1];
            thirsty2 = thirstyDate[2];
            thirsty3 = thirstyDate[3];
            thirsty4 = thirstyDate[4];
            thirsty5 = thirstyDate[5];
            ill1 = illDate[1];
            ill2 = illDate[2];
            ill3 = illDate[3];
            ill4 = illDate[4];
            ill5 = illDate[5];

            tv_eventDSCB.setText(e1022.get("eventName").toString());

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Appends 60 new entries, each "00000". Being five characters, they fit
                        // the substring(0,1) and substring(2,5) rewrites used in E1021Activity.
                        for (int i = 0; i < 60; i++) {
                            people.put("00000");
                        }
                        // Money is parsed as a float, so its stored string gains a decimal part:
                        // "1000" becomes "1600.0". Food, water and drug are parsed as ints and
                        // must hold integer strings, or parseInt throws NumberFormatException,
                        // which is not caught.
                        resource_jo.getJSONObject("money").put("count", "" + (Float.parseFloat(resource_jo.getJSONObject("money").get("count").toString()) + 600));

                        resource_jo.getJSONObject("food").put("count", "" + (Integer.parseInt(resource_jo.getJSONObject("food").get("count").toString()) + 120));
                        resource_jo.getJSONObject("water").put("count", "" + (Integer.parseInt(resource_jo.getJSONObject("water").get("count").toString()) + 120));
                        resource_jo.getJSONObject("drug").put("count", "" + (Integer.parseInt(resource_jo.getJSONObject("drug").get("count").toString()) + 60));

                        // These prob values are stored as strings: this event's drops to "0",
                        // event 1023's becomes "100" and event 1024's becomes "50". Only this
                        // choice marks 1022 as chosen.
                        country.getJSONObject("1022").put("prob", "0");
                        country.getJSONObject("1022").put("chosen", "true");
                        country.getJSONObject("1023").put("prob", "100");
                        country.getJSONObject("1024").put("prob", "50");

                        // arr must be non-null. Its head is dropped before saving and sorting.
                        arr.remove(0);
                        // The save is written before Sort, so Sort is given a path whose file
                        // already includes these edits.
                        new FileFunctions().WriteFile(file.getPath() + "/cd/jdcunzhang.json", country.toString());
                        new ArraySort().Sort(arr, file.getPath() + "/cd/jdcunzhang.json");
                        Intent intent = new Intent(E1022Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        intent.putExtra("arr", arr);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        country.getJSONObject("1022").put("prob", "0");
                        int food1 = Integer.parseInt(resource_jo.getJSONObject("food").get("count").toString());
                        int water1 = Integer.parseInt(resource_jo.getJSONObject("water").get("count").toString());
                        // This takes at most 30 of each and never goes below zero: food 100
                        // becomes 70, and food 20 becomes 0.
                        resource_jo.getJSONObject("food").put("count", "" + (food1 - Math.min(food1, 30)));
                        resource_jo.getJSONObject("water").put("count", "" + (water1 - Math.min(water1, 30)));
                        arr.remove(0);
                        new FileFunctions().WriteFile(file.getPath() + "/cd/jdcunzhang.json", country.toString());
                        new ArraySort().Sort(arr, file.getPath() + "/cd/jdcunzhang.json");
                        Intent intent = new Intent(E1022Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        intent.putExtra("arr", arr);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            bt3.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           try {
                                               // Driving them off changes nothing in the save
                                               // except this event's prob.
                                               country.getJSONObject("1022").put("prob", "0");
                                               arr.remove(0);
                                               // This choice uses the same order as the other two:
                                               // remove the head, save, sort, then start the next
                                               // activity and finish this one.
                                               new FileFunctions().WriteFile(file.getPath() + "/cd/jdcunzhang.json", country.toString());
                                               new ArraySort().Sort(arr, file.getPath() + "/cd/jdcunzhang.json");
                                               Intent intent = new Intent(E1022Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                                               intent.putExtra("arr", arr);
                                               startActivity(intent);
                                               finish();
                                           } catch (JSONException e1) {
                                               e1.printStackTrace();
                                           } catch (IOException e) {
                                               e.printStackTrace();
                                           }

                                       }
                                   }
            );

        } catch (JSONException e) {
            // Only JSON errors from onCreate's reads reach here. The screen then keeps its
            // buttons, but none of them has a listener.
            e.printStackTrace();
        }
    }
}
