/*
 * Shows the bandit extortion event and lets the player pay, plead or fight back, then stores the
 * outcome in the save file. onCreate reads the save JSON once from <filesDir>/cd/jdcunzhang.json
 * and keeps its nested objects. The three click handlers change those same objects: money, the
 * People entries, the text of event 1007, the chance of event 1006 and hours. Each handler then
 * writes the whole tree back, puts "1007" at the head of the event list, and starts the screen for
 * that id.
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

/**
 * 事件1006
 * 劫匪勒索，可选择给钱、求情或反抗
 */

public class E1006Activity extends AppCompatActivity {

    private int dispatchNum=0;

    /*事件中需要用到的资源以及人口信息*/
    int busy=0;
    /**
     * This field and its neighbours receive population counts in onCreate. busy and injured come
     * from index 1 of their arrays, and the hungry, thirsty and ill fields take indexes 1–5 of the
     * matching PopulationData arrays.
     */
    int injured=0;
    int thirsty1=0;
    int thirsty2=0;
    int thirsty3=0;
    int thirsty4=0;
    int thirsty5=0;
    int hungry1=0;
    int hungry2=0;
    int hungry3=0;
    int hungry4=0;
    int hungry5=0;
    int ill1=0;
    int ill2=0;
    int ill3=0;
    int ill4=0;
    int ill5=0;

    /**
     * Builds the three choice buttons and then parses the save. The anonymous listeners capture
     * the parsed objects, so every click edits that one in-memory tree rather than rereading the
     * file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        // Every path here is built from this app-private directory as
        // <filesDir>/cd/jdcunzhang.json, and the same file is read and written.
        final File file = getFilesDir();

        /*获取事件列表*/
        Intent intent = getIntent();
        // Ordered list of pending event ids. Index 0 is this event, and each choice removes it
        // before the next event is queued.
        final ArrayList<String> arr = intent.getStringArrayListExtra("arr");
        System.out.println("1006"+arr);

        /*控件*/
        TextView tv_dscb = findViewById(R.id.tv_dscb);
        LinearLayout lin_bts = findViewById(R.id.ll_bts);
        LinearLayout ll_main = findViewById(R.id.main);
        ll_main.setBackgroundResource(R.mipmap.village2);

        /*对话选项按钮*/
        Button bt1 = new Button(this);  //给他们钱
        Button bt2 = new Button(this);  //向他们求情
        Button bt3 = new Button(this);  //严词拒绝，并攻击他们
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt3.setBackgroundResource(R.drawable.bt_selector);
        bt1.setText("给他们钱");
        bt2.setText("向他们求情");
        bt3.setText("严词拒绝，并攻击他们");
        lin_bts.addView(bt1);
        lin_bts.addView(bt2);
        lin_bts.addView(bt3);

        // If any lookup below throws JSONException, the error is only printed. The buttons stay on
        // screen but no listener is ever attached to them.
        try {
            /*读文件，整理数据*/
            JSONObject zhucd = new FileFunctions().ReadFile(file.getPath()+"/cd/jdcunzhang.json");
            JSONObject ev1006 = zhucd.getJSONObject("1006");
            JSONObject ev1005 = zhucd.getJSONObject("1005");
            JSONObject population = zhucd.getJSONObject("Population");
            JSONObject resource =zhucd.getJSONObject("resource");
            JSONArray People = population.getJSONArray("People");
            // hours is stored as text and parsed to a float. Every handler applies the same time
            // rule to this value.
            Float hours = Float.parseFloat(zhucd.get("hours").toString());
            // Read here only for the fight option's strength check in bt3.
            int weaponAmount = Integer.parseInt(resource.getJSONObject("weapon").get("count").toString());   //武器数量

            /*事件中需要用到的人口信息*/
            final int[] PBusy = new PopulationData().GetBusyData(People);
            final int[] PInjured = new PopulationData().GetInjuredData(People);
            final int[] PHungry = new PopulationData().GetHungryData(People);
            final int[] PThirsty = new PopulationData().GetThirstyData(People);
            final int[] PIll = new PopulationData().GetIllData(People);
            final int[] PStates = new PopulationData().GetStatesData(People);
            // Holds indexes into People. Injuries go to the first dispatchNum entries of this
            // array, in array order.
            final int[] healthy = new PopulationData().GetHealthy(People); //健康人组号数组

            busy=PBusy[1];
            injured=PInjured[1];
            hungry1=PHungry[1];
            hungry2=PHungry[2];
            hungry3=PHungry[3];
            hungry4=PHungry[4];
            hungry5=PHungry[5];
            thirsty1=PThirsty[1];
            thirsty2=PThirsty[2];
            thirsty3=PThirsty[3];
            thirsty4=PThirsty[4];
            thirsty5=PThirsty[5];
            ill1=PIll[1];
            ill2=PIll[2];
            ill3=PIll[3];
            ill4=PIll[4];
            ill5=PIll[5];

            /*改变事件描述*/
            String eventText = zhucd.getJSONObject("1006").get("eventName").toString();
            tv_dscb.setText(eventText);

            /*钱数*/
            final Float money = Float.parseFloat(resource.getJSONObject("money").get("count").toString());

            // This is the 1007 object inside zhucd itself. Setting its eventName changes the saved
            // tree, so the outcome text reaches the follow-up screen once zhucd is written.
            final JSONObject bfev1007 = zhucd.getJSONObject("1007");

            /*点击监听事件*/
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除事件
                    arr.remove(0);
                    try {
                        //如果钱数小于100，就直接榨干
                        if(money<100){
                            resource.getJSONObject("money").put("count","0");
                            // round(random × min(n, 10)) gives 0..min(n, 10). For example, 4
                            // healthy people give 0..4, so healthy[t] never goes past the array
                            // end. Rounding gives the two end values half the weight of the
                            // others.
                            int dispatchNum = (int) Math.round(Math.random()* Math.min(healthy.length,10));
                            if(dispatchNum>0){
                                for(int t=0;t<dispatchNum;t++){
                                    // Replaces the character at position 1 of that person's string
                                    // with "1" and keeps the rest. For example, "a0bc" becomes
                                    // "a1bc". This is the change the outcome text counts as
                                    // hurting someone.
                                    People.put(healthy[t],People.get(healthy[t]).toString().substring(0,1)+"1"+People.get(healthy[t]).toString().substring(2));
                                }
                                bfev1007.put("eventName","劫匪抢走了所有的银元，并且打伤了"+dispatchNum+"个人。");

                            }else {
                                bfev1007.put("eventName","劫匪抢走了所有的银元。");
                            }
                        }else{
                            // Float concatenation stores a decimal string. For example, money 250
                            // is saved as "150.0".
                            resource.getJSONObject("money").put("count",money-100+"");
                            bfev1007.put("eventName","劫匪抢走了100银元。");
                        }
                        //排序
                        new ArraySort().Sort(arr,file.getPath()+"/cd/jdcunzhang.json");
                        arr.add(0,"1007");
                        //时间处理
                        if(hours%24<5){
                            zhucd.put("hours",(hours+1)+"");
                        }else {
                            // Otherwise the clock snaps to at least hour 6 of the same day. For
                            // example, 53 (hour 5) becomes 48 + 6 = 54, and 60 (hour 12) stays 60.
                            zhucd.put("hours",24*(int)(hours/24)+Math.max(hours%24, 6)+"");
                        }
                        // One write saves money, People, the 1007 text and hours, because they are
                        // all nested inside zhucd.
                        new FileFunctions().WriteFile(file.getPath()+"/cd/jdcunzhang.json",zhucd.toString());
                        // The head of arr is now "1007". ArrayCase.TriEvent maps that id to the
                        // activity class to start, and the list travels with the intent.
                        Intent intent = new Intent(E1006Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        intent.putExtra("arr",arr);
                        startActivity(intent);
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            /*点击监听事件*/
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除事件
                    arr.remove(0);
                    //随机生成一定的钱数
                    int realMoney = 75+new Random().nextInt(50);
                    try {
                        //如果钱数小于上面随机生成的值，就直接榨干
                        if(money<realMoney){
                            resource.getJSONObject("money").put("count","0");
                            int dispatchNum = (int) Math.round(Math.random()* Math.min(healthy.length,10));
                            if(dispatchNum>0){
                                for(int t=0;t<dispatchNum;t++){
                                    People.put(healthy[t],People.get(healthy[t]).toString().substring(0,1)+"1"+People.get(healthy[t]).toString().substring(2));
                                }
                                bfev1007.put("eventName","劫匪抢走了所有的银元，并且打伤了"+dispatchNum+"个人。");

                            }else {
                                bfev1007.put("eventName","劫匪抢走了所有的银元。");
                            }
                        }else{
                            resource.getJSONObject("money").put("count",money-realMoney+"");
                            bfev1007.put("eventName","劫匪抢走了"+realMoney+"银元。");
                        }
                        //排序
                        new ArraySort().Sort(arr,file.getPath()+"/cd/jdcunzhang.json");
                        arr.add(0,"1007");
                        //时间处理
                        if(hours%24<5){
                            zhucd.put("hours",(hours+1)+"");
                        }else {
                            zhucd.put("hours",24*(int)(hours/24)+Math.max(hours%24, 6)+"");
                        }
                        new FileFunctions().WriteFile(file.getPath()+"/cd/jdcunzhang.json",zhucd.toString());
                        Intent intent = new Intent(E1006Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        intent.putExtra("arr",arr);
                        startActivity(intent);
                        finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            /*点击监听事件*/
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //删除事件
                        arr.remove(0);
                        // Chance of scaring them off = min(weapons, healthy) / 5, capped at 1. For
                        // example, 3 weapons and 8 healthy people give 0.6, and 5 or more of both
                        // give certainty.
                        Float probability = Float.valueOf(Math.min((float) Math.min(weaponAmount,healthy.length)/5,1));
                        //判定力量对比这边下不下手
                        if (probability>Math.random()){
                            //劫匪逃跑，事件1006的概率改为0
                            zhucd.getJSONObject("1006").put("prob","0");
                            bfev1007.put("eventName","劫匪认识到了力量对比的悬殊，逃跑了。");
                        }else {
                            //改成10
                            zhucd.getJSONObject("1006").put("prob","10");
                            //如果钱数小于500，就直接榨干
                            if(money<500){
                                resource.getJSONObject("money").put("count","0");
                                int dispatchNum = (int) Math.round(Math.random()* Math.min(healthy.length,50));
                                if(dispatchNum>0){
                                    for(int t=0;t<dispatchNum;t++){
                                        People.put(healthy[t],People.get(healthy[t]).toString().substring(0,1)+"1"+People.get(healthy[t]).toString().substring(2));
                                    }
                                    bfev1007.put("eventName","你们势单力薄，劫匪抢走了所有的钱，并且打伤了"+dispatchNum+"个人");

                                }else {
                                    bfev1007.put("eventName","你们势单力薄，劫匪抢走了所有的钱。");
                                }
                            }else{
                                resource.getJSONObject("money").put("count",money-500+"");
                                // The injury roll uses the same rounding as above, so the count
                                // never exceeds healthy.length.
                                int dispatchNum = (int) Math.round(Math.random()* Math.min(healthy.length,10));
                                if(dispatchNum>0){
                                    for(int t=0;t<dispatchNum;t++){
                                        People.put(healthy[t],People.get(healthy[t]).toString().substring(0,1)+"1"+People.get(healthy[t]).toString().substring(2));
                                    }
                                    bfev1007.put("eventName","你们势单力薄，劫匪抢走了500银元，并且打伤了。"+dispatchNum+"个人");

                                }else {
                                    bfev1007.put("eventName","你们势单力薄，劫匪抢走了500银元。");
                                }
                            }
                        }
                        //排序
                        new ArraySort().Sort(arr,file.getPath()+"/cd/jdcunzhang.json");
                        arr.add(0,"1007");
                        //时间处理
                        if(hours%24<5){
                            zhucd.put("hours",(hours+1)+"");
                        }else {
                            zhucd.put("hours",24*(int)(hours/24)+Math.max(hours%24, 6)+"");
                        }
                        new FileFunctions().WriteFile(file.getPath()+"/cd/jdcunzhang.json",zhucd.toString());
                        Intent intent = new Intent(E1006Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        intent.putExtra("arr",arr);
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
