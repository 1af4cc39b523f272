/*
 * Shows event 1035 with one continue button. On opening, it sets event 1011's prob to "20" and its
 * own prob to "0", and writes the save before building the screen. Continue swaps the current head
 * for 1036, sorts the list against the save and starts the activity mapped to the new head.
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

public class E1035Activity extends AppCompatActivity {
    int busy=0;
    int injured=0;
    int thirsty1=0;
    int thirsty2=0;
    int thirsty3=0;
    int thirsty4=0;
    int thirsty5=0;
    int hungry1=0;
    int hungry2=0;
    int hungry3=0;
    int hungry4=0;
    int hungry5=0;
    int ill1=0;
    int ill2=0;
    int ill3=0;
    int ill4=0;
    int ill5=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File filesDir = getFilesDir();
        ArrayList<String> eventArray2 = getIntent().getStringArrayListExtra("arr");
        System.out.println("1035"+eventArray2);
        try {
            FileFunctions ff=new FileFunctions();
            JSONObject cunzhang=ff.ReadFile(filesDir.getPath()+"/cd/jdcunzhang.json");
            JSONObject event1035=cunzhang.getJSONObject("1035");
            JSONObject event1011 =cunzhang.getJSONObject("1011");
            // Both prob changes are saved before any button exists, so they stand however the
            // screen is left.
            event1011.put("prob","20");
            event1035.put("prob","0");
            FileFunctions ff2=new FileFunctions();
            ff2.WriteFile(filesDir.getPath()+"/cd/jdcunzhang.json",cunzhang.toString());
            // setContentView comes after the write, so a JSON or IO failure above leaves the
            // activity without a layout.
            setContentView(R.layout.activity_event);
            TextView textView=findViewById(R.id.tv_dscb);

            textView.setText(cunzhang.getJSONObject("1035").get("eventName").toString());
            LinearLayout linearLayout=findViewById(R.id.ll_bts);
            // The background is red only when event 1017 has chosen equal to "true"; otherwise it
            // is the village image.
            if(cunzhang.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.red);
            }
            else{
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.village);
            }
            Button bt_kaiche=new Button(this);
            bt_kaiche.setBackgroundResource(R.drawable.bt_selector);
            bt_kaiche.setText("继续");
            linearLayout.addView(bt_kaiche);

            bt_kaiche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray2.remove(0);
                    // 1036 takes the head in place of this event, and ArraySort then settles the
                    // final order before the head is used.
                    eventArray2.add(0,"1036");

                    ArraySort as2=new ArraySort();
                    as2.Sort(eventArray2,filesDir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent2=new Intent(E1035Activity.this,new  ArrayCase().TriEvent(eventArray2.get(0).toString()));
                    intent2.putExtra("arr",eventArray2);
                    startActivity(intent2);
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
