/*
 * Presents event "1041" as a three-way choice and sets up event "1042". Entry "1042" gets prob
 * "100", and each choice decides its "n". The first button spends 50 drug and the second spends 50
 * material; either is disabled when its resource count is below 50. The third button spends
 * nothing. All three handlers share the final src tree and the counts drugCount and
 * materialCount read at creation. Each writes src to the save file, then drops the queue head,
 * hands the rest to ArraySort.Sort and opens the activity ArrayCase.TriEvent picks for the new
 * head.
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

public class E1041Activity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1041" + eventArray);
        try {
            // The handlers keep editing and saving this same tree. Nothing reloads the file
            // between creation and the click.
            final JSONObject src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            JSONObject populationData = src.getJSONObject("Population");
            // The People array is fetched and discarded, so a save lacking Population or People
            // stops setup with a JSONException.
            populationData.getJSONArray("People");
            JSONObject source = src.getJSONObject("resource");
            setContentView(R.layout.activity_event);
            TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(src.getJSONObject("1041").get("eventName").toString());
            LinearLayout lnl = findViewById(R.id.ll_bts);
            Button accept = new Button(E1041Activity.this);
            Button accept2 = new Button(E1041Activity.this);
            Button reject = new Button(E1041Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept2.setBackgroundResource(R.drawable.bt_selector);
            reject.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("制作并使用杀虫药。（需要消耗50份药品）");
            accept2.setText("制造防虫带。（需要消耗50份材料）");
            reject.setText("无视。");
            lnl.addView(accept);
            lnl.addView(accept2);
            lnl.addView(reject);
            // Both counts are read once here, and the handlers subtract from these snapshots
            // instead of reading the JSON again.
            int drugCount = Integer.parseInt(source.getJSONObject("drug").get("count").toString());
            int materialCount = Integer.parseInt(source.getJSONObject("material").get("count").toString());
            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }
            // Threshold example: a drug count of 49 disables the first button, while 50 leaves it
            // enabled and a click then stores "0". The handler subtracts 50 without checking, so
            // disabling the button is what keeps the count from going below zero.
            if (drugCount < 50)
                accept.setEnabled(false);

            if (materialCount < 50)
                accept2.setEnabled(false);

            JSONObject event1042 = src.getJSONObject("1042");
            // This change exists only in memory until one of the handlers below writes src, and
            // every one of them does, including reject.
            event1042.put("prob", "100");

            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件点击,将其移除事件数组
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    try {
                        //判定是否有1022
                        if (src.getJSONObject("1022").get("chosen").toString().equals("true")) {
                            // The two branches differ only in n: 20 when "1022" is chosen,
                            // otherwise 40. E1042 later draws the number of new sick below n.
                            JSONObject tmp = src.getJSONObject("1042");
                            tmp.put("n", "20");
                        } else {
                            JSONObject tmp = src.getJSONObject("1042");
                            tmp.put("n", "40");
                        }
                        JSONObject tmp2 = source.getJSONObject("drug");
                        // Example: with drug at 70 this stores "20", because the value comes from
                        // the creation-time snapshot drugCount.
                        tmp2.put("count", "" + (drugCount - 50));
                        // A write failure is only printed, and the queue still advances below with
                        // whatever is on disk.
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1041Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    next.putExtra("arr", eventArray);
                    startActivity(next);
                    finish();
                }
            });

            accept2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件点击,将其移除事件数组
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    try {
                        //判定是否有1026
                        if (src.getJSONObject("1026").get("chosen").toString().equals("true")) {
                            // On the material route n becomes 10 when "1026" is chosen, otherwise
                            // 80. With 80, E1042 can draw up to 79 sick and uses its
                            // larger-outbreak wording, because n is 50 or more.
                            JSONObject tmp = src.getJSONObject("1042");
                            tmp.put("n", "10");
                        } else {
                            JSONObject tmp = src.getJSONObject("1042");
                            tmp.put("n", "80");
                        }
                        JSONObject tmp2 = source.getJSONObject("material");
                        // The same snapshot rule applies: material at 120 becomes "70".
                        tmp2.put("count", "" + (materialCount - 50));
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1041Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    next.putExtra("arr", eventArray);
                    startActivity(next);
                    finish();
                }
            });
            reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件点击,将其移除事件数组
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    try {
                        // Rejecting still saves, because src carries the prob "100" set on "1042"
                        // at creation. n keeps whatever value the file already held.
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    //取下一个事件
                    Intent next = new Intent(E1041Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    // As in the other handlers, at least one id must remain after the removal for
                    // get(0) to succeed.
                    next.putExtra("arr", eventArray);
                    startActivity(next);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
