/*
 * Shows event 1029 from the saved JSON game file and offers two choices, each of which edits that
 * JSON, saves it, and moves to the next event. The queue of event ids arrives in the "arr" extra
 * with this event at its head. Each choice drops the head and may push a follow-up id. It then
 * hands the list and file path to ArraySort.Sort and starts the activity that ArrayCase.TriEvent
 * returns for the new head, then finishes. Both listeners share the JSON object and People array
 * read in onCreate, so every save writes that snapshot plus their own edits.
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

public class E1029Activity extends AppCompatActivity {

    private int dispatchNum=0;

    /**
     * Set in onCreate from the PopulationData results: busy and injured take element 1 of their
     * arrays, and the hungry, thirsty and ill counters take elements 1 to 5 in order.
     */
    int busy=0;
    int injured=0;
    int thirsty1=0; int thirsty2=0; int thirsty3=0; int thirsty4=0; int thirsty5=0;
    int hungry1=0; int hungry2=0; int hungry3=0; int hungry4=0; int hungry5=0;
    int ill1=0; int ill2=0; int ill3=0; int ill4=0; int ill5=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        File dir = getFilesDir();
        // getStringArrayListExtra returns null when the extra is absent, and the first click would
        // then throw on remove(0).
        ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1029"+eventArray);


        TextView tv_dscb = findViewById(R.id.tv_dscb);
        LinearLayout linearLayout = findViewById(R.id.ll_bts);


        // The buttons are built in code rather than in the layout, so their labels and order come
        // only from the lines below.
        Button bt_man_1 = new Button(this);
        Button bt_man_2 = new Button(this);

        bt_man_1.setBackgroundResource(R.drawable.bt_selector);
        bt_man_2.setBackgroundResource(R.drawable.bt_selector);

        bt_man_1.setText("攻击他们。");
        bt_man_2.setText("抓活的。");
        linearLayout.addView(bt_man_1);
        linearLayout.addView(bt_man_2);


        try {
            FileFunctions fileFunctions = new FileFunctions();
            // Each later getJSONObject throws JSONException when its key is missing. That skips
            // the rest of this block, so the buttons stay on screen with no listeners.
            JSONObject jsonObject = fileFunctions.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");

            JSONObject jdcz = jsonObject.getJSONObject("1017");
            // Comparing toString() lets both a JSON boolean true and the string "true" pick the
            // red background. Any other value, including "false", gives the village one.
            if(jdcz.get("chosen").toString().equals("true")){
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.red);
            }
            else {
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.village);
            }

            JSONObject event = jsonObject.getJSONObject("1029");

            JSONObject population = jsonObject.getJSONObject("Population");
            JSONObject resource = jsonObject.getJSONObject("resource");
            JSONObject money = resource.getJSONObject("money");

            JSONArray People = population.getJSONArray("People");

            // Indices up to 5 are read below, so each returned array needs at least six elements.
            // A shorter one throws ArrayIndexOutOfBoundsException, which the JSONException catch
            // does not handle.
            int[] busydata = new PopulationData().GetBusyData(People);
            int[] injuredata = new PopulationData().GetInjuredData(People);
            int[] hungrydata = new PopulationData().GetHungryData(People);
            int[] thirstdata = new PopulationData().GetThirstyData(People);
            int[] illdata = new PopulationData().GetIllData(People);
            int[] statesdata = new PopulationData().GetStatesData(People);

            this.busy = busydata[1];
            this.injured = injuredata[1];

            this.hungry1=hungrydata[1];
            this.hungry2=hungrydata[2];
            this.hungry3=hungrydata[3];
            this.hungry4=hungrydata[4];
            this.hungry5=hungrydata[5];

            this.thirsty1=thirstdata[1];
            this.thirsty2=thirstdata[2];
            this.thirsty3=thirstdata[3];
            this.thirsty4=thirstdata[4];
            this.thirsty5=thirstdata[5];

            this.ill1=illdata[1];
            this.ill2=illdata[2];
            this.ill3=illdata[3];
            this.ill4=illdata[4];
            this.ill5=illdata[5];

            tv_dscb.setText(jsonObject.getJSONObject("1029").get("eventName").toString());


            bt_man_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // This edits the object read in onCreate, not a fresh read of the file, so
                        // anything saved to the file after onCreate is overwritten here.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("1029");

                        jsonObject1.put("prob", "0");
                        // The head is replaced in place by the follow-up, so a queue [1029, X]
                        // becomes [1031, X].
                        eventArray.remove(0);
                        eventArray.add(0, "1031");
                        FileFunctions fileFunctions1 = new FileFunctions();
                        // The file is saved before its path reaches ArraySort.Sort, and the head
                        // is read only after Sort has run on the list.
                        fileFunctions1.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jsonObject.toString());
                        new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");


                        Intent intent = new Intent(E1029Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            bt_man_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("1029");

                        // Unlike the first choice, nothing is pushed here; the event is only
                        // dropped. Event 1033's prob is raised to "100" in the same JSON so it is
                        // saved with the rest.
                        jsonObject1.put("prob", "0");
                        eventArray.remove(0);
                        JSONObject jsonObject2 = jsonObject.getJSONObject("1033");
                        jsonObject2.put("prob", "100");

                        // People belongs to jsonObject, so the two added "00000" entries are saved
                        // with it; a population of 8 entries becomes 10.
                        People.put("00000");
                        People.put("00000");

                        FileFunctions fileFunctions1 = new FileFunctions();
                        fileFunctions1.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jsonObject.toString());
                        new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");


                        // If the list is empty after Sort, get(0) throws
                        // IndexOutOfBoundsException, which neither catch handles.
                        Intent intent = new Intent(E1029Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
