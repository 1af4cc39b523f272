/*
 * Resolves a random food event that has no stored event text. It reads the save file, changes
 * resource.food.count, writes the file back and shows a message built from the change. Unlike the
 * other event screens, it drops the head of the "arr" queue as soon as it is created, before the
 * file is read. The continue button therefore only sorts the remaining ids through ArraySort.Sort
 * and opens the activity ArrayCase.TriEvent picks for the new head.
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

import org.json.JSONException;
import org.json.JSONObject;

public class E1038Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1038" + eventArray);
        JSONObject src;
        String ans;
        // The removal sits before the try, so the queue is shortened even when reading or parsing
        // the save file fails.
        eventArray.remove(0);
        try {
            src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            JSONObject resource = src.getJSONObject("resource");
            final JSONObject food = resource.getJSONObject("food");
            int count = Integer.parseInt(food.get("count").toString());
            // Counts above 10 lose a random share, and counts of 10 or less gain one. Example:
            // count 30 draws nextInt(15), which is 0 to 14, and a draw of 9 stores "21". The draw
            // is always below count/2, so the count stays above half. The cap of 100 can only
            // apply once count reaches 204.
            if (count > 10) {
                int lost = Math.min(new Random().nextInt(count / 2), 100);
                int newCount = Integer.parseInt(food.get("count").toString()) - lost;
                // Counts are stored as strings in the JSON, so they are parsed on read and written
                // back through concatenation with "".
                food.put("count", "" + newCount);
                ans = "村子爆发鼠患，失去了" + lost + "份食物。";

            } else {
                int newCount = Integer.parseInt(food.get("count").toString()) + 1;
                food.put("count", "" + newCount);
                ans = "村民逮到了一只饥肠辘辘的老鼠，并做成了一份食物。";
            }


            // The file is written before any view work, so the changed food count persists even if
            // the layout steps below fail.
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
            setContentView(R.layout.activity_event);

            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln=findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            }
            else{
                LinearLayout ln=findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }

            TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(ans);
            LinearLayout lnl = findViewById(R.id.ll_bts);
            Button accept = new Button(E1038Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("继续。");
            lnl.addView(accept);
            accept.setOnClickListener(new View.OnClickListener() {
                // This handler relies on the removal already done in onCreate, so index 0 is the
                // next event. An empty list makes get(0) throw.
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    System.out.println(eventArray);
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1038Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    next.putExtra("arr", eventArray);
                    startActivity(next);
                    finish();
                }
            });
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
}
