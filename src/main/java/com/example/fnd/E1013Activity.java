/*
 * Shows event 1013 as a three-way choice that routes each answer to its own follow-up event: 1014,
 * 1015 or 1016. On creation it reads the save, gets per-person busy, injury, hunger, thirst and
 * illness tallies through PopulationData, and copies some of their slots into fields. Each button
 * removes the current head of the event list, sets the 1013 probability to 0 in the shared
 * in-memory JSON, puts its follow-up id at the front, writes the save, and starts the screen
 * ArrayCase.TriEvent gives for that id. No ArraySort pass runs here, so the chosen follow-up id is
 * exactly what TriEvent receives.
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

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1013Activity extends AppCompatActivity {

    int busy=0;//不忙
    int injured=0;//没有受伤
    int thirsty1=0;//1~20不渴
    int thirsty2=0;
    int thirsty3=0;
    int thirsty4=0;
    int thirsty5=0;
    int hungry1=0;
    int hungry2=0;
    int hungry3=0;
    int hungry4=0;
    int hungry5=0;
    int  ill1=0;//生病
    int  ill2=0;//生病
    int  ill3=0;//生病
    int  ill4=0;//生病
    int  ill5=0;//生病

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        final File dir=getFilesDir();
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1013"+eventArray);
        TextView tv_dscb= findViewById(R.id.tv_dscb);
        LinearLayout ll_bts=findViewById(R.id.ll_bts);
        LinearLayout linearLayout=findViewById(R.id.main);
        linearLayout.setBackgroundResource(R.mipmap.village);
        // The buttons are created and added before the save is read. If parsing fails, they still
        // appear but never get listeners, so they do nothing.
        final Button button = new Button(this);
        final Button button1 = new Button(this);
        final Button button2 = new Button(this);
        button.setBackgroundResource(R.drawable.bt_selector);
        button1.setBackgroundResource(R.drawable.bt_selector);
        button2.setBackgroundResource(R.drawable.bt_selector);
        button.setText("“现在离收获还有一段时间，实在是拿不出这么多粮啊。”");
        button1.setText("“好啊，一手交钱一手交货”");
        button2.setText("“想得美！”");
        ll_bts.addView(button);
        ll_bts.addView(button1);
        ll_bts.addView(button2);
        try {
            // Made final so all three click handlers share this one parsed object and write it
            // back after their change.
            final JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            final JSONObject event1013=myJson.getJSONObject("1013");
            JSONObject population=myJson.getJSONObject("Population");
            // The result is discarded, but getJSONObject throws JSONException if "resource" is
            // missing, which skips all the listener setup below.
            myJson.getJSONObject("resource");
            JSONArray peopleArr=population.getJSONArray("People");

            // Each array is read at indices 1 to 5 below, so each must have at least six entries.
            // Otherwise an ArrayIndexOutOfBoundsException escapes, since only JSONException is
            // caught.
            int[] temp=new PopulationData().GetBusyData(peopleArr);//忙碌        0-不忙 1-忙
            int[] injuredData=new PopulationData().GetInjuredData(peopleArr);//受伤   0-没有受伤 1-受伤
            int[] hungryData=new PopulationData().GetHungryData(peopleArr);//饿        1~20
            int[] thirstyData=new PopulationData().GetThirstyData(peopleArr);//渴      1~20
            int[] illData=new PopulationData().GetIllData(peopleArr);//生病          0-不生病 1-生病
            new PopulationData().GetStatesData(peopleArr);//状态        1-忠 0-叛


            // Only slot 1 of the busy and injury arrays is kept, while hunger, thirst and illness
            // keep slots 1 to 5; slot 0 of every array is not read.
            busy=temp[1];
            injured=injuredData[1];
            hungry1=hungryData[1];
            hungry2=hungryData[2];
            hungry3=hungryData[3];
            hungry4=hungryData[4];
            hungry5=hungryData[5];

            thirsty1=thirstyData[1];
            thirsty2=thirstyData[2];
            thirsty3=thirstyData[3];
            thirsty4=thirstyData[4];
            thirsty5=thirstyData[5];

            ill1=illData[1];
            ill2=illData[2];
            ill3=illData[3];
            ill4=illData[4];
            ill5=illData[5];


            tv_dscb.setText(myJson.getJSONObject("1013").get("eventName").toString());

            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Removing before inserting at 0 keeps the list length the same and makes
                        // the follow-up the head.
                        eventArray.remove(0);
                        event1013.put("prob","0");
                        eventArray.add(0,"1014");
                        // The write comes before the activity switch. If it throws, the catch
                        // skips starting the next screen, which leaves this one open with the list
                        // already changed.
                        new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());

                        ArrayCase arrayCase=new ArrayCase();
                        Intent intent=new Intent(E1013Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.remove(0);
                        // Same steps as the first button, with 1015 as the follow-up.
                        event1013.put("prob","0");
                        eventArray.add(0,"1015");
                        new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());


                        ArrayCase arrayCase=new ArrayCase();
                        Intent intent=new Intent(E1013Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.remove(0);
                        // Same steps again, with 1016 as the follow-up.
                        event1013.put("prob","0");
                        eventArray.add(0,"1016");
                        new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());


                        ArrayCase arrayCase=new ArrayCase();
                        Intent intent=new Intent(E1013Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private int dispatchNum=  0;
}
