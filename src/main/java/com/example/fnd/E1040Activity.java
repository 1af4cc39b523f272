/*
 * Shows event "1040" and moves the chain on to event "1041". In the loaded save tree it sets
 * "1040"'s prob to "0" and its chosen to "true", and sets "1041"'s prob to "100". It writes the
 * file, and only then builds the screen with "1040"'s eventName and a continue button. The button
 * drops the queue head, passes the remaining ids and the save path to ArraySort.Sort, and starts
 * the activity ArrayCase.TriEvent gives for the new head, forwarding the list as "arr".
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

public class E1040Activity extends AppCompatActivity {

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
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1040" + eventArray);
        try {
            JSONObject src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            // The result is discarded. The call only makes setup stop with a JSONException when
            // the save has no "resource" object.
            src.getJSONObject("resource");
            final JSONObject event1040 = src.getJSONObject("1040");
            final JSONObject event1041 = src.getJSONObject("1041");
            event1040.put("prob", "0");
            // chosen is kept as the string "true", the same form that the event screens compare
            // against with equals("true").
            event1040.put("chosen", "true");
            event1041.put("prob", "100");
            // Saving comes before setContentView, so a failure in the layout steps below still
            // leaves these flags on disk.
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
            //界面重置
            setContentView(R.layout.activity_event);
            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }
            TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(event1040.get("eventName").toString());
            LinearLayout lnl = findViewById(R.id.ll_bts);
            Button accept = new Button(E1040Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("继续");
            lnl.addView(accept);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件点击,将其移除事件数组
                    System.out.println(eventArray);
                    // The list needs at least two ids when the click happens: one removed here and
                    // one read by get(0) below.
                    eventArray.remove(0);
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1040Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    next.putExtra("arr", eventArray);
                    startActivity(next);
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
