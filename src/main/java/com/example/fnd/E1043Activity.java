/*
 * Shows event 1043 as a single screen with one continue button, then moves the player on to the
 * next queued event. The save file is read once for two things: the background, which depends on
 * whether event 1017 was chosen, and the event text. Nothing is written back. The ordered list of
 * event ids arrives in the "arr" extra, with this event at its head. The button drops that head,
 * has ArraySort reorder the rest against the save file, asks ArrayCase for the Activity class of
 * the new head, and starts it with the list before finishing.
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
import java.util.ArrayList;

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class E1043Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileFunctions FF = new FileFunctions();
        File dir = getFilesDir();   // 拿到应用文件夹
        JSONObject jsonObject = null;
        Intent intentE = getIntent();
        // 取出之前传递的数组
        final ArrayList<String> eventArray = intentE.getStringArrayListExtra("arr");
        System.out.println("1043"+eventArray);
        try {
            // The read comes before setContentView, so if it or a later lookup throws
            // JSONException, the screen is left with no layout and no button.
            jsonObject = FF.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");  // 读取本地存储的jdcunzhang.json文件
            setContentView(R.layout.activity_event);
            // 根据1017事件是否已选设置背景
            if(jsonObject.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.red);  // 更改背景为图片
            }
            else {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.village);  // 更改背景为图片
            }
            TextView EventText = findViewById(R.id.tv_dscb);  // 获取布局控件编号
            JSONObject eventOne = jsonObject.getJSONObject("1043");
            String eventName = eventOne.get("eventName").toString();
            EventText.setText(eventName);
            LinearLayout LLButtons = findViewById(R.id.ll_bts);  // 动态按钮放置区域编号
            Button BT_Continue = new Button(this);   // 继续按钮
            BT_Continue.setBackgroundResource(R.drawable.bt_selector);  // 更改按钮背景为图片
            BT_Continue.setText("继续");
            LLButtons.addView(BT_Continue); // 将bt添加到LinearLayout中
            BT_Continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);   // 从数组中删除本场景
                    System.out.println(eventArray.toString());
                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序

                    // 获取场景
                    ArrayCase AC = new ArrayCase();
                    // get(0) needs the list left after removal and sorting to hold at least one
                    // id.
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());

                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1043Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
                    startActivity(intent);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
