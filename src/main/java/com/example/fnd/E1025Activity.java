/*
 * Resolves the event where students come back with supplies. It loads the shared save file and
 * adds a random haul to the resource counts, with the haul's size growing with the people_take
 * count stored under key 1025. It then sets that many outgoing people back to home state, clears
 * the count and saves the file before showing the result. A single continue button reloads the
 * file, zeroes this event's prob, and hands the remaining event list to ArraySort before starting
 * the activity that ArrayCase maps to the list's new first id.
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
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生们带回物资。
 */
public class E1025Activity extends AppCompatActivity {
    /**
     * Result text built in onCreate; if reading or parsing fails it stays null and the description
     * view is never set.
     */
    private String tvDscbString;

    private int people_take,food,water,drug,material;
    /**
     * money is a Float because this code writes money back as a float string such as "150.0",
     * which parseInt would reject.
     */
    private Float money,hours;

    /**
     * These counts come from index 1 of the busy and injured arrays and indexes 1 to 5 of the
     * hungry, thirsty and ill arrays, so those arrays need at least two and six entries.
     */
    int busy=0,injured=0;

    int thirsty1=0,thirsty2=0,thirsty3=0,thirsty4=0,thirsty5=0;

    int hungry1=0,hungry2=0,hungry3=0,hungry4=0,hungry5=0;

    int ill1=0,ill2=0,ill3=0,ill4=0,ill5=0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir = this.getFilesDir();
        final ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");
        System.out.println("1025"+arr);
        setContentView(R.layout.activity_event);
        try {
            // Every read and write in this activity uses this same path under the app's private
            // files directory.
            JSONObject eventProb = new FileFunctions().ReadFile(dir.getPath()+"/cd/jdcunzhang.json");
            JSONObject resource = eventProb.getJSONObject("resource");
            JSONArray People = eventProb.getJSONObject("Population").getJSONArray("People");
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

            money = Float.parseFloat(resource.getJSONObject("money").get("count").toString());
            food = Integer.parseInt(resource.getJSONObject("food").get("count").toString());
            water = Integer.parseInt(resource.getJSONObject("water").get("count").toString());
            drug = Integer.parseInt(resource.getJSONObject("drug").get("count").toString());
            material = Integer.parseInt(resource.getJSONObject("material").get("count").toString());
            hours = Float.parseFloat(eventProb.get("hours").toString());
            //根据外出的人数确定搜集的资源
            people_take = Integer.parseInt(eventProb.getJSONObject("1025").get("people_take").toString());
            // Haul budget: people_take 4 gives round(1.04 × 50) = 52, and 0 gives 50, so each
            // extra person adds half a unit.
            int getSum = (int) Math.round((1+(double)people_take/100)*50);
            // Money is 50 plus a value below getSum, so with getSum 52 it falls between 50 and
            // 101.
            int getMoney = new Random().nextInt(getSum)+50;
            // nextInt(19)+1 gives 1 to 19 for food and water, and nextInt(9)+1 gives 1 to 9 for
            // drugs.
            int getFood = new Random().nextInt(19)+1;
            int getWater = new Random().nextInt(19)+1;
            int getDrug = new Random().nextInt(9)+1;
            // Material takes what is left of the budget, e.g. 52 − 10 − 12 − 5 = 25; food, water
            // and drugs add up to at most 47, so a getSum of 50 or more always leaves at least 3.
            int getMaterial = getSum-getFood-getWater-getDrug;
            if(getMaterial<=0){
                getMaterial=0;
            }

            // Counts go back as strings; money becomes a float string like "175.0", while the
            // other sums stay integer strings that parseInt can read next time.
            resource.getJSONObject("money").put("count",""+(money+getMoney));
            resource.getJSONObject("food").put("count",""+(food+getFood));
            resource.getJSONObject("water").put("count",""+(water+getWater));
            resource.getJSONObject("drug").put("count",""+(drug+getDrug));
            resource.getJSONObject("material").put("count",""+(material+getMaterial));
            tvDscbString = "学生们回来了，带回了"+getMoney+"银元、"+getFood+"份食物、"+getWater+"份水、"+getDrug+"份药物和"+getMaterial+"份材料。";

            //将外出的人恢复为在家状态
            for(int i=0;i<People.length()&&people_take>0;i++){
                if(People.get(i).toString().substring(0,1).equals("1")){
                    People.put(i,"0"+People.get(i).toString().substring(1));
                    people_take = people_take-1;
                }
                if(people_take==0){
                    break;
                }
            }
            // Resetting people_take to "0" keeps a later read of this event from counting the same
            // people as still out.
            eventProb.getJSONObject("1025").put("people_take","0");

            // The file is saved before the background lookup, so the new counts persist even if
            // reading key 1017 then fails.
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", eventProb.toString());
            JSONObject eventProb1 = eventProb;
            JSONObject getNewHomeEvent = eventProb1.getJSONObject("1017");
            // Event 1017's chosen value, compared as the string "true", selects the red
            // background; any other value gives the village one.
            boolean isChosen = getNewHomeEvent.get("chosen").toString().equals("true");

            //判断新家园事件是否触发，改变背景
            if (isChosen) {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            } else {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }
            TextView tvDscb = findViewById(R.id.tv_dscb);
            tvDscb.setText(tvDscbString);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The button is added outside the try, so it appears even when loading failed.
        LinearLayout ll_bts = findViewById(R.id.ll_bts);
        final Button button = new Button(this);
        button.setBackgroundResource(R.drawable.bt_selector);
        button.setText("继续");
        ll_bts.addView(button);

        button.setOnClickListener(new View.OnClickListener(){
            //点击之后进入下一个事件
            @Override
            public void onClick(View v) {
                // Drops the current event id from the head of the list; at least one id must
                // remain, since arr.get(0) picks the next screen.
                arr.remove(0);
                try {
                    // The file is read again because the objects from onCreate were local to that
                    // try block.
                    JSONObject eventProb = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
                    JSONObject cases;
                    JSONObject Population = eventProb.getJSONObject("Population");
                    JSONObject resource = eventProb.getJSONObject("resource");
                    cases=eventProb.getJSONObject("1025");
                    // Saved before ArraySort is given the file path, so the file it receives
                    // already has this event's prob at "0".
                    cases.put("prob","0");
                    new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", eventProb.toString());

                    new ArraySort().Sort(arr,dir.getPath() + "/cd/jdcunzhang.json");
                    Intent vintent = new Intent(E1025Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                    vintent.putExtra("arr", arr);
                    startActivity(vintent);
                    // finish() removes this screen so Back does not return to an event whose haul
                    // is already saved.
                    finish();
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (IOException e) {
                    e.printStackTrace();
                }



            }
        });
    }
}
