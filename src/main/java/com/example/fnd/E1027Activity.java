/*
 * Presents the attack event with two choices, each leading to a follow-up event: 1028 for
 * attacking, 1029 for leaving them alone. onCreate loads the save file, shows the eventName under
 * key 1027 and picks the background from event 1017's chosen value. Each click handler sets 1027's
 * prob to "0" in the loaded JSON and replaces the head of the event list with the follow-up id. It
 * then saves the file, passes the list to ArraySort and starts the activity ArrayCase gives for
 * the list's first id.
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
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 攻击
 */
public class E1027Activity extends AppCompatActivity {
    private int dispatchNum=0;

    int busy=0,injured=0;

    int thirsty1=0,thirsty2=0,thirsty3=0,thirsty4=0,thirsty5=0;

    int hungry1=0,hungry2=0,hungry3=0,hungry4=0,hungry5=0;

    int ill1=0,ill2=0,ill3=0,ill4=0,ill5=0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        final File dir = this.getFilesDir();
        final ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");
        System.out.println("1027"+arr);
        final TextView tvDscb = findViewById(R.id.tv_dscb);
        final LinearLayout ll_bts = findViewById(R.id.ll_bts);
        // Buttons go in before the try, so if loading fails they show without click handlers.
        final Button button1 = new Button(this);
        final Button button2 =new Button(this);
        button1.setBackgroundResource(R.drawable.bt_selector);
        button2.setBackgroundResource(R.drawable.bt_selector);
        button1.setText("攻击他们。");
        button2.setText("不管。");
        ll_bts.addView(button1);
        ll_bts.addView(button2);
        try {
            // Nothing is written during loading; the file is only saved from the click handlers.
            JSONObject eventProb = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            JSONObject cases = eventProb.getJSONObject("1027");
            JSONObject Population = eventProb.getJSONObject("Population");
            JSONObject resource = eventProb.getJSONObject("resource");
            JSONObject money = resource.getJSONObject("money");
            JSONArray People=Population.getJSONArray("People");

            // Index 1 is read from the busy and injured arrays and indexes 1 to 5 from the hungry,
            // thirsty and ill arrays, so they need at least two and six entries.
            int[] busyArray=new PopulationData().GetBusyData(People);
            int[] injuredArray=new PopulationData().GetInjuredData(People);
            int[] hungryArray=new PopulationData().GetHungryData(People);
            int[] thirstyArray=new PopulationData().GetThirstyData(People);
            int[] illArray=new PopulationData().GetIllData(People);
            new PopulationData().GetStatesData(People);

            busy=busyArray[1];
            injured=injuredArray[1];

            hungry1=hungryArray[1];
            hungry2=hungryArray[2];
            hungry3=hungryArray[3];
            hungry4=hungryArray[4];
            hungry5=hungryArray[5];

            thirsty1=thirstyArray[1];
            thirsty2=thirstyArray[2];
            thirsty3=thirstyArray[3];
            thirsty4=thirstyArray[4];
            thirsty5=thirstyArray[5];

            ill1=illArray[1];
            ill2=illArray[2];
            ill3=illArray[3];
            ill4=illArray[4];
            ill5=illArray[5];
            tvDscb.setText(cases.get("eventName").toString());

            // chosen is compared through toString, so both the string "true" and a stored boolean
            // true select the red background.
            boolean isChosen1 = eventProb.getJSONObject("1017").get("chosen").toString().equals("true");
            if (isChosen1) {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            } else {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }

            //攻击==》进入1028事件
            button1.setOnClickListener(new View.OnClickListener(){
                //点击之后进入下一个事件
                @Override
                public void onClick(View v) {
                    try{
                        // The handlers edit the eventProb loaded in onCreate, so the saved file
                        // holds the state at the time this screen opened plus this change.
                        eventProb.getJSONObject("1027").put("prob","0");
                        // Removing and then inserting at 0 swaps this event's id for 1028 and
                        // keeps the rest, e.g. a list starting 1027 then 1030 becomes 1028 then
                        // 1030 before sorting.
                        arr.remove(0);
                        arr.add(0,"1028");
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", eventProb.toString());
                        new ArraySort().Sort(arr,dir.getPath() + "/cd/jdcunzhang.json");
                        // The activity launched is the one for whatever id is at index 0 after
                        // ArraySort returns.
                        Intent vintent = new Intent(E1027Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        vintent.putExtra("arr", arr);
                        startActivity(vintent);
                        // finish() drops this screen so Back does not reopen an event whose choice
                        // is already saved.
                        finish();
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            //不管==》进入1029事件
            button2.setOnClickListener(new View.OnClickListener(){
                //点击之后进入下一个事件
                @Override
                public void onClick(View v) {
                    try {
                        // Same steps as the attack path but queues 1029; neither choice changes
                        // anything else in the save.
                        eventProb.getJSONObject("1027").put("prob","0");
                        arr.remove(0);
                        arr.add(0,"1029");
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", eventProb.toString());
                        new ArraySort().Sort(arr,dir.getPath() + "/cd/jdcunzhang.json");
                        Intent vintent = new Intent(E1027Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        vintent.putExtra("arr", arr);
                        startActivity(vintent);
                        finish();
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
