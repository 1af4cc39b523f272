/*
 * Shows event 1004 with three choices and applies the chosen one to the save file jdcunzhang.json.
 * onCreate builds the layout and buttons, reads the save, tallies the People array through
 * PopulationData and shows the event name. Each handler sets 1004's prob to 0 and then makes its
 * own change: three new people, less food and water, or a prob of 20 for event 1005. It then
 * removes the current event from the queue list, writes the save, passes the list and path to
 * ArraySort, and starts the Activity that ArrayCase picks for the new head.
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

public class E1004Activity extends AppCompatActivity {
    private int dispatchNum = 0;


    // 忙碌人数
    int busy = 0;
    // 受伤人数
    int injured = 0;
    // 五个等级的口渴人数
    int thirsty1 = 0;
    int thirsty2 = 0;
    int thirsty3 = 0;
    int thirsty4 = 0;
    int thirsty5 = 0;
    // 五个等级的饥饿人数
    int hungry1 = 0;
    int hungry2 = 0;
    int hungry3 = 0;
    int hungry4 = 0;
    int hungry5 = 0;
    // 五个等级的生病人数
    int ill1 = 0;
    int ill2 = 0;
    int ill3 = 0;
    int ill4 = 0;
    int ill5 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and buttons are built before the save is read, so they appear even when
        // reading throws. Listeners are attached only after reading succeeds.
        setContentView(R.layout.activity_event);
        File myFile = this.getFilesDir();// File类型
        //获取事件列表
        Intent get = getIntent();
        // The queue of event ids comes from the previous screen. Index 0 is treated as this event,
        // and each handler removes it.
        ArrayList<String> arrayList = get.getStringArrayListExtra("arr");
        System.out.println("1004"+arrayList);


        TextView tv_dscb = findViewById(R.id.tv_dscb);
        LinearLayout linearLayout = findViewById(R.id.ll_bts);
        LinearLayout main = findViewById(R.id.main);
        main.setBackgroundResource(R.mipmap.village2);
        Button bt1 = new Button(this);
        Button bt2 = new Button(this);
        Button bt3 = new Button(this);
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt3.setBackgroundResource(R.drawable.bt_selector);
        bt1.setText("收留他们。");
        bt2.setText("不收留，给一些食物和水打发他们走。");
        bt3.setText("赶走他们。");
        linearLayout.addView(bt1);
        linearLayout.addView(bt2);
        linearLayout.addView(bt3);

        try {
            JSONObject root = new FileFunctions().ReadFile(myFile.getPath() + "/cd/jdcunzhang.json");
            JSONObject event1004 = root.getJSONObject("1004");
            JSONObject population = root.getJSONObject("Population");
            JSONObject resource = root.getJSONObject("resource");
            JSONArray people = population.getJSONArray("People");

//          获取各种状态
            PopulationData populationData = new PopulationData();
            // Only index 1 of the busy and injured arrays is read, and indexes 1 to 5 of the
            // hunger, thirst and illness arrays.
            int[] busyAndInjured = populationData.GetBusyData(people);
            int[] injuredAndBusy = populationData.GetInjuredData(people);
            int[] hungryArr = populationData.GetHungryData(people);
            int[] thirstyArr = populationData.GetThirstyData(people);
            int[] illArr = populationData.GetIllData(people);
            populationData.GetStatesData(people);
            busy = busyAndInjured[1];
            injured = injuredAndBusy[1];

            hungry1 = hungryArr[1];
            hungry2 = hungryArr[2];
            hungry3 = hungryArr[3];
            hungry4 = hungryArr[4];
            hungry5 = hungryArr[5];

            thirsty1 = thirstyArr[1];
            thirsty2 = thirstyArr[2];
            thirsty3 = thirstyArr[3];
            thirsty4 = thirstyArr[4];
            thirsty5 = thirstyArr[5];

            ill1 = illArr[1];
            ill2 = illArr[2];
            ill3 = illArr[3];
            ill4 = illArr[4];
            ill5 = illArr[5];
//          数据处理
            tv_dscb.setText(root.getJSONObject("1004").get("eventName").toString());

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  收留他们，人数加3
                    try {
                        // Each new person is the code 00000, with all five state digits 0. Each
                        // click adds exactly three entries to People.
                        for (int i = 0; i < 3; i++) {
                            people.put("00000".toString());
                        }
                        // The handlers edit the in-memory tree loaded in onCreate through the
                        // captured root, people and resource. The whole tree is then written back,
                        // so edits made before the click are saved too.
                        root.getJSONObject("1004").put("prob", "0");
//                      Intent跳转   arrayList已经获得了要跳转的列表（跟着Intent走）
                        arrayList.remove(0);
                        // The save is written before ArraySort.Sort receives the same path and
                        // before the next Activity starts.
                        new FileFunctions().WriteFile(myFile.getPath() + "/cd/jdcunzhang.json", root.toString());
                        new ArraySort().Sort(arrayList,myFile.getPath()+"/cd/jdcunzhang.json");
//                      获取下一个事件的Activity
                        Intent intent = new Intent(E1004Activity.this, new ArrayCase().TriEvent(arrayList.get(0).toString()));
                        intent.putExtra("arr", arrayList);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  不收留他们，给一些食物和水打发他们走
                    try {
                        root.getJSONObject("1004").put("prob", "0");

                        // Counts are stored as strings, so they are parsed here and written back
                        // as strings.
                        int food_num = Integer.parseInt(resource.getJSONObject("food").get("count").toString());
                        int water_num = Integer.parseInt(resource.getJSONObject("water").get("count").toString());

                        // Subtracting min(count, 3) takes at most 3 and never goes below zero.
                        // Food "10" becomes "7", and food "2" becomes "0".
                        resource.getJSONObject("food").put("count", "" + (food_num - Math.min(food_num, 3)));
                        resource.getJSONObject("water").put("count", "" + (water_num - Math.min(water_num, 3)));
//                      Intent跳转
                        arrayList.remove(0);
                        new FileFunctions().WriteFile(myFile.getPath() + "/cd/jdcunzhang.json", root.toString());
                        new ArraySort().Sort(arrayList,myFile.getPath()+"/cd/jdcunzhang.json");
                        //                      获取下一个事件的Activity
                        Intent intent = new Intent(E1004Activity.this, new ArrayCase().TriEvent(arrayList.get(0).toString()));
                        intent.putExtra("arr", arrayList);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//                  赶走他们，本事件概率归零，1005事件概率设为20
                    try {
                        root.getJSONObject("1004").put("prob", "0");
                        // Driving them off sets event 1005's prob to 20. E1005Activity later sets
                        // 1005 back to 0 and sets 1006 to 50.
                        root.getJSONObject("1005").put("prob", "20");
                        arrayList.remove(0);

                        new FileFunctions().WriteFile(myFile.getPath() + "/cd/jdcunzhang.json", root.toString());
                        new ArraySort().Sort(arrayList,myFile.getPath()+"/cd/jdcunzhang.json");
                        //                      获取下一个事件的Activity
                        Intent intent = new Intent(E1004Activity.this, new ArrayCase().TriEvent(arrayList.get(0).toString()));
                        intent.putExtra("arr", arrayList);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
