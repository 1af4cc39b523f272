/*
 * Shows the outcome text that the bandit event stored under event 1007 in the save file, then
 * moves on. onCreate reads the save, displays the text, writes it back and calls ArraySort.Sort on
 * the event list. The continue button drops the head of the list and starts the screen for the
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
 * 事件1007
 * 显示劫匪事件的结果
 */

public class E1007Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File file = getFilesDir();

        /*获取事件列表*/
        Intent intent = getIntent();
        final ArrayList<String> arr = intent.getStringArrayListExtra("arr");
        System.out.println("1007"+arr);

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
            // The description shown here is the eventName that E1006Activity wrote just before
            // starting this screen.
            JSONObject zhucd = new FileFunctions().ReadFile(file.getPath()+"/cd/jdcunzhang.json");
            /*获取事件的描述文本*/
            String eventText = zhucd.getJSONObject("1007").get("eventName").toString();
            tv_dscb.setText(eventText);
            // The tree is written back exactly as it was read. Sort then runs while "1007" is
            // still at index 0 of arr.
            new FileFunctions().WriteFile(file.getPath()+"/cd/jdcunzhang.json",zhucd.toString());
            new ArraySort().Sort(arr,file.getPath()+"/cd/jdcunzhang.json");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /*监听事件*/
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing this event makes the next pending id the head. arr.get(0) needs at
                // least one id to remain.
                arr.remove(0);
                Intent intent = new Intent(E1007Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                intent.putExtra("arr",arr);
                startActivity(intent);
                finish();
            }
        });
    }
}
