/*
 * Runs event 1003 as soon as it opens. It reads the save file jdcunzhang.json from app storage,
 * tallies the People array through PopulationData, and flips the fifth state digit from 0 to 1 for
 * a random share of healthy people. It then sets the event's prob to 0, adds 10 water and writes
 * the save back. Only after that does it show the event name, a background picked from event 1017
 * and the hours value, and one continue button that moves to the next queued event.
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

public class E1003Activity extends AppCompatActivity {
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
        // The queue of event ids comes from the previous screen under "arr". Index 0 is treated as
        // this event.
        ArrayList<String> arrayList = get.getStringArrayListExtra("arr");
        System.out.println("1003"+arrayList);

        try {
//          数据预处理
//          1.读取JSON文件
            JSONObject root = new FileFunctions().ReadFile(myFile.getPath() + "/cd/jdcunzhang.json");
//          2.获取相应的对象
            JSONObject event1003 = root.getJSONObject("1003");
            JSONObject population = root.getJSONObject("Population");
            JSONObject resource = root.getJSONObject("resource");
//          3.获取相应的属性数组
            JSONArray peopleArr = population.getJSONArray("People");
//          4.声明一个PopulationData对象以获取相应的属性
            PopulationData populationData = new PopulationData();
//          5.获取各种状态
            int[] busyAndInjured = populationData.GetBusyData(peopleArr);
            int[] injuredAndBusy = populationData.GetInjuredData(peopleArr);
            int[] hungryArr = populationData.GetHungryData(peopleArr);
            int[] thirstyArr = populationData.GetThirstyData(peopleArr);
            int[] illArr = populationData.GetIllData(peopleArr);
            populationData.GetStatesData(peopleArr);
//          6.赋值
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
//          数据处理:病人、患病人数，依据状态码
            int health = peopleArr.length() - ill1 - ill2 - ill3 - ill4 - ill5 - injured;
//          生病的在0%到10%以内
            int cure=health*new Random().nextInt(10)/100;
            // Draws repeat until cure people have changed. A draw that lands on a fifth digit that
            // is not 0 does not count, so the same index may be drawn again.
            while(cure>0){
//              随机选取一个人，第5位状态码为0时改为1
                int p = new Random().nextInt(peopleArr.length());
                // substring(4, 5) is the fifth character of the state code. The replacement keeps
                // the first four characters and puts 1 in fifth place.
                if(peopleArr.get(p).toString().substring(4, 5).equals("0")){
                    peopleArr.put(p,peopleArr.get(p).toString().substring(0, 4)+"1");
                    cure--;
                }

            }
            event1003.put("prob","0");
            // Water count is stored as a string, so it is parsed, raised by 10 and stored back as
            // a string. For example, "5" becomes "15".
            resource.getJSONObject("water").put("count",
                    "" + (Integer.parseInt(resource.getJSONObject("water").get("count").toString()) + 10));
            // The save is written before any view is set up. If reading or writing throws, the
            // catch blocks run and setContentView is never reached.
            new FileFunctions().WriteFile(myFile.getPath() + "/cd/jdcunzhang.json", root.toString());

            setContentView(R.layout.activity_event);

            TextView tv_dscb = findViewById(R.id.tv_dscb);
            tv_dscb.setText(root.getJSONObject("1003").get("eventName").toString());



            LinearLayout linearLayout = findViewById(R.id.ll_bts);
//          根据参数显示背景
            if(root.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout main = findViewById(R.id.main);
                main.setBackgroundResource(R.mipmap.red);
            }else{
                LinearLayout main = findViewById(R.id.main);
                if (Float.parseFloat(root.get("hours").toString())<168) {
                    main.setBackgroundResource(R.mipmap.village2);
                }else {
                    main.setBackgroundResource(R.mipmap.village);
                }
            }
            Button bt1 = new Button(this);
            bt1.setText("继续");
            bt1.setBackgroundResource(R.drawable.bt_selector);
            linearLayout.addView(bt1);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(arrayList);
                    // Removing index 0 drops this event, and get(0) below then names the next one.
                    // The list therefore needs at least one more entry when the button is clicked.
                    arrayList.remove(0);
                    new ArraySort().Sort(arrayList,myFile.getPath()+"/cd/jdcunzhang.json");
//                  获取下一个事件的Activity
                    Intent intent = new Intent(E1003Activity.this,new ArrayCase().TriEvent(arrayList.get(0).toString()));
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
