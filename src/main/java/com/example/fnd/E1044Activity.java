/*
 * Presents event 1044, where the player either takes a person in or refuses, and records the
 * choice in the save file before moving to the next event. onCreate lays out the two buttons
 * first, then reads the save. It sets the background from event 1017, the text from event 1044,
 * and gathers per-person status counts from the Population People array. Both click handlers edit
 * the same in-memory jsonObject and write it back to the file. They then drop the head of the
 * event list, sort it through ArraySort with the file path, and start the Activity that ArrayCase
 * maps the new head to.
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

public class E1044Activity extends AppCompatActivity {
    private int dispatchNum = 0;
    int busy = 0;
    int injured =0;
    int thirsty1 = 0;int thirsty2 = 0;int thirsty3 = 0;int thirsty4 = 0;int thirsty5 = 0;
    int hungry1 = 0;int hungry2 = 0;int hungry3 = 0;int hungry4 = 0;int hungry5 = 0;
    int ill1 = 0;int ill2 = 0;int ill3 = 0;int ill4 = 0;int ill5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the save is read, so if the read or a lookup throws, the two
        // buttons are still shown but no listener is ever attached to them.
        setContentView(R.layout.activity_event);

        FileFunctions FF = new FileFunctions();
        File dir = getFilesDir();   // 拿到应用文件夹
        Intent intentE = getIntent();
        // 取出之前传递的数组
        final ArrayList<String> eventArray = intentE.getStringArrayListExtra("arr");
        System.out.println("1044"+eventArray);
        TextView EventText = findViewById(R.id.tv_dscb);  // 获取布局控件编号
        LinearLayout LLButtons = findViewById(R.id.ll_bts);  // 动态按钮放置区域编号
        final Button BT_dispatch = new Button(this);    // 收留按钮
        final Button BT_remain = new Button(this);   // 不收留按钮
        BT_dispatch.setBackgroundResource(R.drawable.bt_selector);  // 更改按钮背景为图片
        BT_remain.setBackgroundResource(R.drawable.bt_selector);
        BT_dispatch.setText("收留他。");
        BT_remain.setText("不收留。");
        LLButtons.addView(BT_dispatch);
        LLButtons.addView(BT_remain);
        try {
            final JSONObject jsonObject = FF.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");  // 读取本地存储的jdcunzhang.json文件
            // 根据1017事件是否已选设置背景
            if(jsonObject.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.red);  // 更改背景为图片
            }
            else {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.village);  // 更改背景为图片
            }

            /*
            加载各人的信息
             */
            PopulationData PD = new PopulationData();
            // getJSONObject and getJSONArray hand back the objects held inside jsonObject, so
            // later edits made through People and jResource end up in the text written by
            // WriteFile.
            JSONObject population = jsonObject.getJSONObject("1044");
            JSONObject populationObject = jsonObject.getJSONObject("Population");
            JSONObject jResource = jsonObject.getJSONObject("resource");
            JSONObject resourceMoney = jResource.getJSONObject("money");
            JSONArray People = populationObject.getJSONArray("People");  // People是一个数组

            // busy and injured take index 1 alone, while the hunger, thirst and illness groups
            // take indexes 1 to 5; index 0 of each array is never read here.
            int[] busyData = PD.GetBusyData(People);
            int[] injuredData = PD.GetInjuredData(People);
            int[] hungryData = PD.GetHungryData(People);
            int[] thirstyData = PD.GetThirstyData(People);
            int[] illData = PD.GetIllData(People);
            int[] baseStatsData = PD.GetStatesData(People);
            busy = busyData[1];injured =injuredData[1];hungry1 = hungryData[1];hungry2 = hungryData[2];hungry3 = hungryData[3];hungry4 = hungryData[4];hungry5 = hungryData[5];
            thirsty1 = thirstyData[1];thirsty2 = thirstyData[2];thirsty3 = thirstyData[3];thirsty4 = thirstyData[4];thirsty5 = thirstyData[5];
            ill1 = illData[1];ill2 = illData[2];ill3 = illData[3];ill4 = illData[4];ill5 = illData[5];
            String eventName = population.get("eventName").toString();
            EventText.setText(eventName);

            BT_dispatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // 给这个人注册名字
                        People.put("00000");
                        // A prob of "0" takes 1044 out of play, and chosen "true" records that the
                        // person was taken in.
                        jsonObject.getJSONObject("1044").put("prob","0");
                        jsonObject.getJSONObject("1044").put("chosen","true");

                        // 达到什么条件就必然发生其他的事件
                        jsonObject.getJSONObject("1045").put("prob","100");

                        // 给资源
                        jResource.getJSONObject("weapon").put("count",""+(Integer.parseInt(jResource.getJSONObject("weapon").get("count").toString())+1));
                        jResource.getJSONObject("food").put("count",""+(Integer.parseInt(jResource.getJSONObject("food").get("count").toString())+100));

                        eventArray.remove(0);   // 从数组中移除本事件
                        // After the head is dropped, "1047" is put first in the list; the Sort
                        // call below then works on the list with it at the front.
                        eventArray.add(0,"1047");
                        FileFunctions FF = new FileFunctions();
                        // The file is written before Sort is called with the same path, so Sort is
                        // handed a save that already holds these changes.
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());

                        ArraySort AS = new ArraySort();
                        AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序

                        // 获取场景
                        ArrayCase AC = new ArrayCase();
                        Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());

                        // 设置一个Activity到Activity间的跳转
                        Intent intent = new Intent(E1044Activity.this,Scene);
                        intent.putExtra("arr",eventArray);  // 传递数组
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            BT_remain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Refusing only zeroes 1044's prob. Chosen, People, resources and 1045 are
                        // left as they were, and no event is inserted into the list.
                        jsonObject.getJSONObject("1044").put("prob","0");

                        eventArray.remove(0);   // 移除本事件

                        FileFunctions FF = new FileFunctions();
                        // Until this write, the change exists only in memory.
                        FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());

                        ArraySort AS = new ArraySort();
                        AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序

                        // 获取场景
                        ArrayCase AC = new ArrayCase();
                        // As in the other handler, get(0) needs at least one id left after
                        // sorting.
                        Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());

                        // 设置一个Activity到Activity间的跳转
                        Intent intent = new Intent(E1044Activity.this,Scene);
                        intent.putExtra("arr",eventArray);  // 传递数组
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
