/*
 * Shows event 1012 from the save file cd/jdcunzhang.json under the app's files directory. The
 * event name goes into tv_dscb. The background is red only when event 1017's chosen field is the
 * string true, and village otherwise. The event queue arrives as the "arr" string-list extra. A
 * single 继续 button drops the queue's head and lets ArraySort reorder the rest against the same
 * save file. It then opens the screen ArrayCase.TriEvent maps the new head to, hands the queue on
 * under the same key, and closes this screen.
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

/**
 * 事件1012
 * 事件1011之后的后续
 */

public class E1012Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        final File dir = getFilesDir();
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1012" + eventArray);

        TextView tv_dscb = findViewById(R.id.tv_dscb);
        LinearLayout ll_bts = findViewById(R.id.ll_bts);
        LinearLayout layout = findViewById(R.id.main);
        try {
            JSONObject cunzhang = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            tv_dscb.setText(cunzhang.getJSONObject("1012").get("eventName").toString());
            // This is read after 1012's name, so a missing 1012 entry throws first and leaves the
            // layout's default background in place.
            if (cunzhang.getJSONObject("1017").get("chosen").toString().equals("true"))
                layout.setBackgroundResource(R.mipmap.red);
            else
                layout.setBackgroundResource(R.mipmap.village);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Button bt1 = new Button(this);
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt1.setText("继续");
        ll_bts.addView(bt1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventArray.remove(0);
                new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                Intent intent = new Intent(E1012Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                intent.putExtra("arr", eventArray);
                startActivity(intent);
                finish();
            }
        });
    }
}
