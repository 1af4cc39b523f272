/*
 * Shows event 1047 with a single continue button, and changes the save as soon as the screen
 * opens. onCreate reads the save, sets 1047's prob to "0" and 1045's to "100", and writes the file
 * at once. It then shows 1047's text and the background chosen by event 1017. Pressing continue
 * drops this event from the list, sorts the rest through ArraySort with the save path, and starts
 * the Activity ArrayCase gives for the new head.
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

public class E1047Activity extends AppCompatActivity {

    int busy = 0;
    int injured =0;
    int thirsty1 = 0;int thirsty2 = 0;int thirsty3 = 0;int thirsty4 = 0;int thirsty5 = 0;
    int hungry1 = 0;int hungry2 = 0;int hungry3 = 0;int hungry4 = 0;int hungry5 = 0;
    int ill1 = 0;int ill2 = 0;int ill3 = 0;int ill4 = 0;int ill5 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileFunctions FF = new FileFunctions();
        File dir = getFilesDir();   // 拿到应用文件夹
        JSONObject jsonObject = null;
        Intent intentE = getIntent();
        // 取出之前传递的数组
        final ArrayList<String> eventArray = intentE.getStringArrayListExtra("arr");
        System.out.println("1047"+eventArray);
        try {
            jsonObject = FF.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");  // 读取本地存储的jdcunzhang.json文件
            // 调整事件的概率
            JSONObject jevent17 = jsonObject.getJSONObject("1047");
            JSONObject jevent16 = jsonObject.getJSONObject("1045");
            jevent17.put("prob","0");
            jevent16.put("prob","100");
            // If this write throws IOException, the rest of the try is skipped and the screen gets
            // no layout or button.
            FF.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",jsonObject.toString());

            // 开始写文本
            setContentView(R.layout.activity_event);
            TextView EventText = findViewById(R.id.tv_dscb);  // 获取布局控件编号
            String eventName = jsonObject.getJSONObject("1047").get("eventName").toString();
            EventText.setText(eventName);

            // 根据1017事件是否已选设置背景
            if(jsonObject.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.red);  // 更改背景为图片
            }
            else {
                LinearLayout EventLayout = findViewById(R.id.main);  // 获取布局控件编号
                EventLayout.setBackgroundResource(R.mipmap.village);  // 更改背景为图片
            }
            // 得到放置按钮的布局区域
            LinearLayout LLButtons = findViewById(R.id.ll_bts);  // 动态按钮放置区域编号
            Button BT_Continue = new Button(this);   // 继续按钮
            BT_Continue.setBackgroundResource(R.drawable.bt_selector);  // 更改按钮背景为图片
            BT_Continue.setText("继续");
            LLButtons.addView(BT_Continue); // 将bt添加到LinearLayout中
            BT_Continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is written on click; the save already holds the changes made when
                    // the screen opened, and Sort is given that file's path.
                    eventArray.remove(0);   // 从数组中删除本场景
                    ArraySort AS = new ArraySort();
                    AS.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");    // 排序

                    // 获取场景
                    ArrayCase AC = new ArrayCase();
                    // get(0) needs the sorted list to still hold at least one id.
                    Class<?> Scene = AC.TriEvent(eventArray.get(0).toString());

                    // 设置一个Activity到Activity间的跳转
                    Intent intent = new Intent(E1047Activity.this,Scene);
                    intent.putExtra("arr",eventArray);  // 传递数组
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
