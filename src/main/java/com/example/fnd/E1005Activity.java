/*
 * Runs event 1005 as soon as it opens. It reads the save file jdcunzhang.json, tallies the People
 * array through PopulationData, sets this event's prob to 0 and event 1006's to 50, and writes the
 * save back before building any view. It then shows the event name on the village2 background with
 * one continue button. The button drops the current event from the "arr" queue list, passes the
 * list and save path to ArraySort, and starts the Activity that ArrayCase picks for the new head.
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

public class E1005Activity extends AppCompatActivity {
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
        File myFile = this.getFilesDir();// File类型

//      获取事件列表
        Intent get = getIntent();
        // The queue of event ids comes from the previous screen. Index 0 is treated as this event
        // and is removed on continue.
        ArrayList<String> arrayList = get.getStringArrayListExtra("arr");
        System.out.println("1005" + arrayList);

        try {
//          数据处理
//          1.获取JSON文件
            JSONObject root = new FileFunctions().ReadFile(myFile.getPath() + "/cd/jdcunzhang.json");
//          2.获取相应的对象
            JSONObject event1005 = root.getJSONObject("1005");
            JSONObject event1006 = root.getJSONObject("1006");
            JSONArray peopleArr = root.getJSONObject("Population").getJSONArray("People");
//          3.声明一个PopulationData对象以获取相应的属性
            PopulationData populationData = new PopulationData();
//          4.获取各种状态
            int[] busyAndInjured = populationData.GetBusyData(peopleArr);
            int[] injuredAndBusy = populationData.GetInjuredData(peopleArr);
            int[] hungryArr = populationData.GetHungryData(peopleArr);
            int[] thirstyArr = populationData.GetThirstyData(peopleArr);
            int[] illArr = populationData.GetIllData(peopleArr);
            populationData.GetStatesData(peopleArr);
//          5.赋值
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
//          本事件概率置0，1006事件概率设为50
            event1005.put("prob","0");
            event1006.put("prob","50");
            // The write happens before the view is built. If reading or writing throws, the catch
            // blocks run and setContentView is never reached.
            new FileFunctions().WriteFile(myFile.getPath() + "/cd/jdcunzhang.json", root.toString());

            setContentView(R.layout.activity_event);

            TextView tv_dscb = findViewById(R.id.tv_dscb);
            tv_dscb.setText(root.getJSONObject("1005").get("eventName").toString());

            LinearLayout linearLayout = findViewById(R.id.ll_bts);
            Button bt1 = new Button(this);
            bt1.setBackgroundResource(R.drawable.bt_selector);
            bt1.setText("继续");
            linearLayout.addView(bt1);
//          背景改变
            LinearLayout main = findViewById(R.id.main);
            main.setBackgroundResource(R.mipmap.village2);
//          跳转，入队
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing index 0 drops this event, and get(0) below names the next one. The
                    // list therefore needs at least one more entry when the button is clicked.
                    arrayList.remove(0);
                    System.out.println(arrayList);
                    new ArraySort().Sort(arrayList,myFile.getPath()+"/cd/jdcunzhang.json");
//                  获取下一个事件的Activity
                    Intent intent = new Intent(E1005Activity.this,new ArrayCase().TriEvent(arrayList.get(0).toString()));
                    intent.putExtra("arr",arrayList);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
