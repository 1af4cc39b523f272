/*
 * Shows event 1017 on a red background with a continue button, and the click applies its effects
 * to the save before moving on. It appends 20 entries to the People array, sets event 1006's
 * probability to 0, marks 1017 as chosen, adds 20 to the weapon count, and writes the JSON back.
 * It then drops the current head of the event list, runs ArraySort.Sort with the save path, and
 * opens the screen TriEvent returns for the new head.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1017Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir=getFilesDir();
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1017"+eventArray);
        try {
            final JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            // People and res are references into myJson, so changing them in the click changes
            // what myJson.toString() writes.
            final JSONArray People=myJson.getJSONObject("Population").getJSONArray("People");
            final JSONObject res=myJson.getJSONObject("resource");
            setContentView(R.layout.activity_event);
            TextView tv_dscb= findViewById(R.id.tv_dscb);
            LinearLayout ll_bts=findViewById(R.id.ll_bts);
            LinearLayout linearLayout=findViewById(R.id.main);
            linearLayout.setBackgroundResource(R.mipmap.red);
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.bt_selector);
            button.setText("继续");
            ll_bts.addView(button);
            tv_dscb.setText(myJson.getJSONObject("1017").get("eventName").toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    // These appends sit outside the try, so they are already in myJson even if a
                    // later step throws.
                    for(int i=0;i<20;i++)
                    {
                        People.put("00000");
                    }
                    try {
                        myJson.getJSONObject("1006").put("prob",0);
                        myJson.getJSONObject("1017").put("chosen","true");
                        // The count is parsed, raised by 20 and stored back as a string, so "5"
                        // becomes "25". A non-numeric count throws NumberFormatException, which
                        // this catch does not cover.
                        res.getJSONObject("weapon").put("count",Integer.parseInt(res.getJSONObject("weapon").get("count").toString())+20+"");
                        new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());
                    } catch (JSONException|IOException e) {
                        e.printStackTrace();
                    }

                    // Sort runs after the write, so the file at the path it receives already holds
                    // the new population and weapon values. If the write failed, Sort still runs.
                    new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                    ArrayCase arrayCase=new ArrayCase();
                    Intent intent=new Intent(E1017Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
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
