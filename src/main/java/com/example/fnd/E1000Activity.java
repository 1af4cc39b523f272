/*
 * Shows event 1000, a village-chief introduction with a single continue button. Pressing it drops
 * this event from the head of the queue that arrives in the "arr" extra. It then moves the game
 * clock in the save file on by 6 hours and turns event 1000 off and event 1001 on through their
 * prob values. Finally it saves, reorders the queue and launches the activity for the new head
 * event, handing the same list on.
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

public class E1000Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        final File dir = getFilesDir();
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1000" + eventArray);

        TextView tvDscb = this.findViewById(R.id.tv_dscb);
        tvDscb.setText("你是村长。\n带领村民活下去，并尽可能地救助有求于你的人！");

        LinearLayout root = this.findViewById(R.id.ll_bts);
        LinearLayout mainLayout = this.findViewById(R.id.main);
        mainLayout.setBackgroundResource(R.mipmap.village2);
        final LinearLayout llFragment = this.findViewById(R.id.ll_fragment);
        // The fragment area is hidden, so only the description and the button row are shown.
        llFragment.setVisibility(View.GONE);

        Button bt1 = new Button(E1000Activity.this);
        bt1.setText("继续");
        bt1.setBackgroundResource(R.drawable.bt_selector);
        root.addView(bt1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is this event. Removing it lets the next queued ID become the head once
                // the list is sorted.
                eventArray.remove(0);
                try {
                    //读取文件
                    JSONObject data = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
                    JSONObject evt1000 = data.getJSONObject("1000");
                    JSONObject evt1001 = data.getJSONObject("1001");

                    // hours is stored as a string; for example "12.0" becomes 18.0 and is written
                    // back as "18.0".
                    float hours = Float.parseFloat(data.get("hours").toString()) + 6;
                    data.put("hours", "" + hours);
                    // prob values are strings as well: 1000 is set to "0" and 1001 to "100".
                    evt1000.put("prob", "0");
                    evt1001.put("prob", "100");

                    FileFunctions fileFunctions = new FileFunctions();
                    // The file is written before Sort is given its path, so anything Sort reads
                    // from that path already holds the new hours and prob values.
                    fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", data.toString());
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // TriEvent maps the head ID to an activity class. The list must still hold at
                    // least one ID at this point, or get(0) throws.
                    final  Intent intent = new Intent(E1000Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    // Finishing keeps finished event screens from piling up on the back stack.
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }


}
