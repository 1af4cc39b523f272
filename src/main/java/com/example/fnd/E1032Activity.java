/*
 * Shows event 1032 with attack and surrender choices, both decided from state read once in
 * onCreate: event 1017's chosen flag, the weapon count and the PopulationData states array. Attack
 * succeeds only when all three conditions hold. It then converts a random batch of people whose
 * state digit is "0" to "2" and adds 20 weapons. Otherwise, and always on surrender, every
 * person's state digit becomes "2" and event 1999 is pushed to the head with a new eventName. Each
 * branch saves the JSON, runs ArraySort.Sort and opens the activity for the new head.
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

public class E1032Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File dir = getFilesDir();
        ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1032"+eventArray);

        try {
            FileFunctions fileFunctions = new FileFunctions();
            JSONObject jsonObject = fileFunctions.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");
            // Every one of these keys must exist in the file, or JSONException skips the whole
            // screen setup and no buttons appear.
            JSONArray People = jsonObject.getJSONObject("Population").getJSONArray("People");
            JSONObject resource = jsonObject.getJSONObject("resource");
            JSONObject event1032 = jsonObject.getJSONObject("1032");
            JSONObject event1017 = jsonObject.getJSONObject("1017");
            JSONObject event1021 = jsonObject.getJSONObject("1021");
            JSONObject event1999 = jsonObject.getJSONObject("1999");


            JSONObject jdcz = jsonObject.getJSONObject("1017");
            // Only a chosen value whose text is "true" gives the red background; this same flag is
            // one of the attack conditions below.
            if(jdcz.get("chosen").toString().equals("true")){
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.red);
            }
            else {
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.village);
            }

            // The weapon count is read once here, so the attack check uses this value even if the
            // file changes before the click.
            int weapon = Integer.parseInt(resource.getJSONObject("weapon").get("count").toString());


            TextView tv_dscb = findViewById(R.id.tv_dscb);
            LinearLayout linearLayout = findViewById(R.id.ll_bts);


            tv_dscb.setText(event1032.get("eventName").toString());
            Button bt_man = new Button(this);
            bt_man.setText("攻击");
            Button bt_woman = new Button(this);
            bt_woman.setText("投降");
            bt_man.setBackgroundResource(R.drawable.bt_selector);
            bt_woman.setBackgroundResource(R.drawable.bt_selector);
            linearLayout.addView(bt_man);
            linearLayout.addView(bt_woman);

            // statesdata[0] is computed once from People before any click and is not refreshed
            // after People is edited.
            int[] statesdata = new PopulationData().GetStatesData(People);


            bt_man.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventArray.remove(0);
                    System.out.println(eventArray);

                    try {
                        // prob is stored here as the number 0, while event 1029's listeners store
                        // the string "0".
                        event1032.put("prob", 0);
                        // The single & operator evaluates all three tests every time. Attack
                        // succeeds only if chosen is "true", weapons exceed 50 and statesdata[0]
                        // exceeds 50.
                        if((event1017.get("chosen").toString().equals("true"))&(weapon >50)&(statesdata[0] >50)){
                            Random r = new Random();
                            // statesdata[0] is above 50, so the bound is at least 1 and n ranges
                            // from 49 to statesdata[0] minus 2. For example, 60 gives nextInt(10)
                            // of 0 to 9, so n is 49 to 58.
                            int n =(r.nextInt(statesdata[0]-50))+49;
                            // set the state digit of up to n people from "0" to "2"
                            for(int i=0; i<People.length(); i++){
                                // Index 1 of each entry is the state digit tested here. If fewer
                                // than n entries have "0" there, the loop converts all of them and
                                // ends at the array's end instead of at the break.
                                if(People.get(i).toString().substring(1, 2).equals("0")){
                                    // The rebuilt entry keeps char 0, puts 2 at index 1, then
                                    // chars 2 to 4, so "10341" becomes "12341". Entries shorter
                                    // than five characters throw StringIndexOutOfBoundsException,
                                    // which is not caught, and characters past index 4 are
                                    // dropped.
                                    People.put(i, People.get(i).toString().substring(0, 1) + 2 + People.get(i).toString().substring(2, 5));
                                    n--;
                                }
                                if(n<=0){
                                    break;
                                }
                            }
                            resource.getJSONObject("weapon").put("count",""+(Integer.parseInt(resource.getJSONObject("weapon").get("count").toString())+20));

                        }

                        else{
                            // On the losing branch every entry not already at state "2" is set to
                            // "2", so the whole population ends in that state.
                            for(int i=0; i<People.length(); i++){
                                if(!People.get(i).toString().substring(1, 2).equals("2")){
                                    People.put(i, People.get(i).toString().substring(0, 1) + 2 + People.get(i).toString().substring(2, 5));
                                }
                            }

                            // 1999 goes to the head so it runs next, and its eventName is
                            // overwritten with the failure text that screen will show.
                            eventArray.add(0, "1999");
                            event1999.put("eventName","和强大的敌人正面对抗不是一个明智的选择。即使民兵拼死抵抗，也难逃全军覆没的结局。你失败了。");
                        }

                        // chosen is set to "true" on both attack outcomes but never by the
                        // surrender choice.
                        jsonObject.getJSONObject("1032").put("chosen", "true");

                        FileFunctions fileFunctions1 = new FileFunctions();
                        fileFunctions1.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    // This runs outside the try, so the screen still moves on with the already
                    // shortened list even when the JSON edits or the save failed.
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");

                    Intent intent = new Intent(E1032Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    finish();
                }
            });
            bt_woman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    eventArray.remove(0);
                    System.out.println(eventArray);

                    try {
                        event1032.put("prob",0);

                        // Surrender takes the same path as a failed attack: every state digit
                        // becomes "2" and 1999 becomes the next event, with its own failure text.
                        for(int i=0; i<People.length(); i++){
                            if(!People.get(i).toString().substring(1, 2).equals("2")){
                                People.put(i, People.get(i).toString().substring(0, 1) + 2 + People.get(i).toString().substring(2, 5));
                            }
                        }

                        eventArray.add(0, "1999");
                        event1999.put("eventName","丧心病狂的敌人并没有放过你们。你失败了。");
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jsonObject.toString());
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }

                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // If the list is empty here, get(0) throws IndexOutOfBoundsException, which
                    // nothing catches.
                    Intent intent = new Intent(E1032Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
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
