/*
 * Shows the event stored under key "1037" in the save file, zeroes that event's "prob", and offers
 * one button that moves on to the next event. The event queue arrives as the "arr" string list in
 * the launching intent, and its head is this event. The click drops the head and passes the rest,
 * with the save path, to ArraySort.Sort. It then starts whichever activity ArrayCase.TriEvent
 * returns for the new head, forwarding the list.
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

public class E1037Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1037" + eventArray);
        try {
            JSONObject src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            final JSONObject event1037 = src.getJSONObject("1037");
            setContentView(R.layout.activity_event);
            TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(event1037.get("eventName").toString());
            // event1037 is the nested object held inside src, so serialising src on the next line is
            // what puts this "0" on disk.
            event1037.put("prob", "0");
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
            LinearLayout lnl = findViewById(R.id.ll_bts);
            // The flag is compared as text, so only the string "true" picks the red background and
            // any other value picks the village one. A save without a "1017" entry throws
            // JSONException and ends setup here.
            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }
            Button accept = new Button(E1037Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("继续");
            lnl.addView(accept);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件已经点击,将其移除事件数组
                    eventArray.remove(0);
                    // At least one id must remain after the removal above, or get(0) below throws
                    // IndexOutOfBoundsException.
                    System.out.println(eventArray);
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1037Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    next.putExtra("arr", eventArray);
                    startActivity(next);
                    // finish closes this screen, so going back does not return to an event that
                    // has already been consumed.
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
