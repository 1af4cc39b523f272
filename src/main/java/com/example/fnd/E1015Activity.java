/*
 * Shows event 1015 with a continue button and leaves the save file untouched, reading it only for
 * the event's name. Because setContentView sits inside the try after the read, a JSONException
 * leaves the screen without a layout. On click, the current id leaves the head of the event list,
 * ArraySort.Sort gets the list and save path, and TriEvent's result for the new head becomes the
 * next screen, which receives the list through "arr".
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

public class E1015Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the click listener can still reach it.
        final File dir=getFilesDir();
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1015"+eventArray);
        try {
            JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            setContentView(R.layout.activity_event);
            TextView tv_dscb= findViewById(R.id.tv_dscb);
            LinearLayout ll_bts=findViewById(R.id.ll_bts);
            LinearLayout linearLayout=findViewById(R.id.main);
            linearLayout.setBackgroundResource(R.mipmap.village);
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.bt_selector);
            button.setText("继续");
            ll_bts.addView(button);
            tv_dscb.setText(myJson.getJSONObject("1015").get("eventName").toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty list after this removal, get(0) below throws
                    // IndexOutOfBoundsException.
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                    ArrayCase arrayCase=new ArrayCase();
                    Intent intent=new Intent(E1015Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    finish();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
