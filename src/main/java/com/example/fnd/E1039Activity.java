/*
 * Shows event "1039" and chains it to event "1040". In the loaded save tree it sets "1039"'s prob
 * to "0" and "1040"'s prob to "100", then writes the whole tree back. It then displays "1039"'s
 * eventName with one continue button. The button consumes the head of the "arr" queue, hands the
 * rest and the save path to ArraySort.Sort, and opens the activity ArrayCase.TriEvent maps the new
 * head to, passing the queue along.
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

public class E1039Activity extends AppCompatActivity {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1039" + eventArray);
        try {
            JSONObject src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            // event1039 and event1040 are nested objects inside src, so the puts below change src
            // itself and reach the file through src.toString().
            final JSONObject event1039 = src.getJSONObject("1039");
            final JSONObject event1040 = src.getJSONObject("1040");
            setContentView(R.layout.activity_event);
            // The background follows the text flag of entry "1017": "true" gives red and anything
            // else gives village.
            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }
            event1039.put("prob", "0");
            event1040.put("prob", "100");
            // The new probabilities are on disk before the click hands ArraySort.Sort the same
            // save path.
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());

            TextView tv = findViewById(R.id.tv_dscb);
            // Reading the name through src reaches the same object as event1039.
            tv.setText(src.getJSONObject("1039").get("eventName").toString());
            LinearLayout lnl = findViewById(R.id.ll_bts);
            Button accept = new Button(E1039Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("继续");
            lnl.addView(accept);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件已经点击,将其移除事件数组
                    eventArray.remove(0);
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1039Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    // The queue must still hold an id after the removal, or get(0) above throws.
                    // The shortened list is what the next screen receives as "arr".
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
