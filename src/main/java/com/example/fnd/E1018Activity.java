/*
 * Shows event 1018 as a screen with one continue button. It reads the saved game JSON from the
 * app's files directory, takes the title from the "1018" entry and picks the background from the
 * "chosen" flag of "1017". Pressing the button does three things in order. It drops the current
 * event id from the head of the incoming list, lets ArraySort reorder the rest against the same
 * save file, and opens the activity ArrayCase maps the new head to, passing the list on.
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

public class E1018Activity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getFilesDir();

        Intent intent = getIntent();
        // Queued event ids, with this event first; the click listener below changes this same
        // list.
        ArrayList<String> eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1018" + eventArray);


        JSONObject root = null;
        try {
            root = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");

            setContentView(R.layout.activity_event);

            TextView tv_dscb = findViewById(R.id.tv_dscb);
            JSONObject event1018 = root.getJSONObject("1018");
            tv_dscb.setText(event1018.get("eventName").toString());
            LinearLayout ll_bts = findViewById(R.id.ll_bts);

            JSONObject  e1017 = root.getJSONObject("1017");
            String chosen = e1017.get("chosen").toString();//返回字符串
            // The flag is compared as text, so only the exact string "true" gives the red
            // background; any other value, including "false", gives the village one.
            if (chosen.equals("true")){
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            }else{
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }


            Button bt1 = new Button(E1018Activity.this);
            bt1.setBackgroundResource(R.drawable.bt_selector);
            bt1.setText("继续");
            ll_bts.addView(bt1);

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // This event is removed before sorting and dispatch, so the next screen is
                    // picked from what remains; the list must still hold an id after Sort, or
                    // get(0) throws.
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent2 = new Intent(E1018Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent2.putExtra("arr",eventArray);
                    E1018Activity.this.startActivity(intent2);

                    E1018Activity.this.finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
