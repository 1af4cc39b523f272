/*
 * Applies event 1009 to the save file, in the same way as event 1008 but with larger effects. It
 * lowers the chance of 1001 by 20 with a floor of 0 and sets 1011's chance to its cap. It raises
 * food and water costs by 2 up to 10, and drug cost by 10 up to 50. Everything is saved in
 * onCreate. The continue button drops this event, sorts what remains and starts the screen for the
 * next id.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件1009
 */

public class E1009Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        final File file = getFilesDir();

        /*获取事件列表*/
        Intent intent = getIntent();
        final ArrayList<String> arr = intent.getStringArrayListExtra("arr");
        System.out.println("1009"+arr);

        /*控件*/
        TextView tv_dscb = findViewById(R.id.tv_dscb);
        LinearLayout lin_bts = findViewById(R.id.ll_bts);
        LinearLayout ll_main = findViewById(R.id.main);
        ll_main.setBackgroundResource(R.mipmap.village2);

        /*对话选项按钮*/
        Button bt1 = new Button(this);  //继续
        bt1.setBackgroundResource(R.drawable.bt_selector);
        lin_bts.addView(bt1);
        bt1.setText("继续");

        try {
            /*读文件，整理数据*/
            JSONObject zhucd = new FileFunctions().ReadFile(file.getPath()+"/cd/jdcunzhang.json");
            JSONObject resource = zhucd.getJSONObject("resource");
            JSONObject ev1009 = zhucd.getJSONObject("1009");
            JSONObject ev1011 = zhucd.getJSONObject("1011");
            JSONObject ev1001 = zhucd.getJSONObject("1001");

            /*改变事件描述*/
            String eventText = ev1009.get("eventName").toString();
            tv_dscb.setText(eventText);

            //改变1001和1011事件的概率
            ev1001.put("prob", Math.max(Float.parseFloat(ev1001.get("prob").toString())-20,0));
            // Adding 100 and capping at 100 makes the chance exactly 100 whenever the stored value
            // is 0 or more.
            ev1011.put("prob", Math.min(Float.parseFloat(ev1011.get("prob").toString())+100,100));

            //增加消耗
            resource.getJSONObject("food").put("food_cost",Math.min(Float.parseFloat(resource.getJSONObject("food").get("food_cost").toString())+2,10));
            resource.getJSONObject("water").put("water_cost",Math.min(Float.parseFloat(resource.getJSONObject("water").get("water_cost").toString())+2,10));//水消耗加2
            resource.getJSONObject("drug").put("drug_cost",Math.min(Float.parseFloat(resource.getJSONObject("drug").get("drug_cost").toString())+10,50));//药物消耗加10

            //写入数据
            new FileFunctions().WriteFile(file.getPath()+"/cd/jdcunzhang.json",zhucd.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /*监听继续*/
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arr.remove(0);
                // The list is sorted after this event is removed. The new head then picks the
                // activity through ArrayCase.TriEvent.
                new ArraySort().Sort(arr,file.getPath()+"/cd/jdcunzhang.json");
                Intent intent = new Intent(E1009Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                intent.putExtra("arr",arr);
                startActivity(intent);
                finish();
            }
        });
    }
}
