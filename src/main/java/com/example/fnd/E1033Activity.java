/*
 * Shows event 1033 with two buttons. One opens a two-spinner dialog for choosing how many people
 * and weapons to send; the other skips the event. Both paths remove the head of the event id list
 * passed in the "arr" extra, let ArraySort reorder it against the save file, and start the
 * activity that ArrayCase maps the new head to, passing the list on. The save file
 * cd/jdcunzhang.json under the app files dir is read once in onCreate, and the dialog callbacks
 * change those same JSON objects and write the whole root back. Confirming a dispatch marks that
 * many People entries and arms event 1034 with the counts.
 */
package com.example.fnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import main.ArrayCase;
import main.ArraySort;
import main.MyDialog;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1033Activity extends AppCompatActivity {
    /**
     * Person count from the first spinner. The position equals the count because index 0 of that
     * list is a prompt. It is decremented while people are marked, so after a confirmed dispatch
     * it no longer holds the chosen count.
     */
    private int dispatchNum=0;
    /**
     * Weapon count from the second spinner. Its entries start at "0", so the position is the
     * count.
     */
    private int dispatchNum2=0;
    /**
     * Filled in onCreate from index 1 (busy, injured) or indexes 1 to 5 (thirsty, hungry, ill) of
     * the PopulationData arrays.
     */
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
    /**
     * Gate for the first spinner's callback. It starts at -1, so the first selection event after
     * the dialog opens only raises it to 0 and is otherwise ignored. Later selections rebuild the
     * weapon list, and cancel resets the gate to -1.
     */
    int onItemSelectedNum=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File filesDir = getFilesDir();
        ArrayList<String> eventArray2 = getIntent().getStringArrayListExtra("arr");
        System.out.println("1033"+eventArray2);

        TextView textView=findViewById(R.id.tv_dscb);
        LinearLayout linearLayout=findViewById(R.id.ll_bts);
        Button bt_start=new Button(this);
        Button bt_ignore=new Button(this);
        bt_start.setBackgroundResource(R.drawable.bt_selector);
        bt_ignore.setBackgroundResource(R.drawable.bt_selector);
        bt_start.setText("组织进攻");
        bt_ignore.setText("忽略");
        linearLayout.addView(bt_start);
        linearLayout.addView(bt_ignore);
        try {
            FileFunctions ff=new FileFunctions();
            // Root of the save file. Every JSONObject taken from it below is a live child, so puts
            // on them change this root and reach disk whenever the root is written.
            JSONObject cunzhang=ff.ReadFile(filesDir.getPath()+"/cd/jdcunzhang.json");
            JSONObject event1033=cunzhang.getJSONObject("1033");
            JSONObject event1034=cunzhang.getJSONObject("1034");
            JSONObject popl=cunzhang.getJSONObject("Population");
            JSONObject resource =cunzhang.getJSONObject("resource");
            JSONArray People =popl.getJSONArray("People");

            int[] busyData=new PopulationData().GetBusyData(People);
            int[] injuredData=new PopulationData().GetInjuredData(People);
            int[] hungryData=new PopulationData().GetHungryData(People);
            int[] thirstyData=new PopulationData().GetThirstyData(People);
            int[] illData=new PopulationData().GetIllData(People);
            // statesArray[0] is used below as the number of people that can be sent, and it bounds
            // the people spinner.
            int[] statesArray = new PopulationData().GetStatesData(People);

            busy=busyData[1];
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
            // The background is red only when event 1017 has chosen equal to the string "true";
            // any other value gives the village image.
            if(cunzhang.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.red);
            }
            else{
                LinearLayout layout= findViewById(R.id.main);
                layout.setBackgroundResource(R.mipmap.village);
            }
            textView.setText(cunzhang.getJSONObject("1033").get("eventName").toString());
            // Zeroing prob and saving at once stores the change even if the player leaves without
            // pressing either button.
            event1033.put("prob","0");
            ff.WriteFile(filesDir.getPath()+"/cd/jdcunzhang.json",cunzhang.toString());
            // weapon and hours are read once here and captured by the listeners, so the dialog
            // works from the counts as they were when the activity opened.
            int weapon=Integer.parseInt(resource.getJSONObject("weapon").get("count").toString());
            String hours = cunzhang.get("hours").toString();

            bt_start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String[] people;
                    // Index 0 holds a prompt and index i holds the string i, so the position
                    // equals the count: with statesArray[0] = 3 the list is the prompt, "1", "2",
                    // "3". With no one available, the single message entry keeps the position at
                    // 0, which the confirm handler treats as nothing chosen.
                    if(statesArray[0]>0){
                        people=new String[statesArray[0]+1];
                        people[0]="请选择人数";
                        for(int i=1;i<statesArray[0]+1;i++){
                            people[i]=i+"";
                        }
                    }
                    else{
                        people=new String[]{"没有足够的人数完成此项目"};

                    }
                    // Placeholder for the second spinner until a person count is picked.
                    String[] people2 = new String[]{"请先选择人数"};
                    //自定义dialog导入自定义布局，也可以用系统自带的dialog弹框
                    MyDialog spDialog = new MyDialog(E1033Activity.this);

                    //设置dialog标题，选择列表
                    spDialog.SetTwoNumsDialog("","选择去集市的人数以及携带的武器",people,people2);
                    spDialog.setMyDialogSpClickListener(new MyDialog.OnDialogSpClickListener() {
                        @Override
                        public void onItemSelected(MyDialog myDialog, int position) throws JSONException, IOException {
                            if (onItemSelectedNum >= 0) {
                                    dispatchNum = position;
                                String[] people2;
                                // The weapon list runs from "0" to the smaller of people and
                                // weapons. For example, 3 people and 5 weapons give "0" to "3",
                                // and 4 people and 2 weapons give "0" to "2". With no weapons,
                                // only "0" is offered.
                                if (weapon >0) {
                                    people2 = new String[Math.min(dispatchNum,weapon)+1];
                                    for (int i = 0; i < Math.min(dispatchNum,weapon)+1; i++) {
                                        people2[i] = i+"";
                                    }
                                }
                                else{
                                    people2 = new String[]{"0"};
                                }
                                // Replaces the second spinner's entries each time a person count
                                // is picked.
                                spDialog.SetSp2(people2);
                            }
                            else{
                                onItemSelectedNum ++;
                            }
                        }

                        @Override
                        public void onNothingSelected(MyDialog myDialog) throws JSONException, IOException {

                        }
                    });
                    spDialog.setMyDialogSp2ClickListener(new MyDialog.OnDialogSp2ClickListener() {
                        @Override
                        public void onItemSelected(MyDialog myDialog, int position) throws JSONException, IOException {
                            // The position maps straight to the weapon count because the list
                            // starts at "0".
                            dispatchNum2=position;

                        }

                        @Override
                        public void onNothingSelected(MyDialog myDialog) throws JSONException, IOException {

                        }
                    });
                    Context context = E1033Activity.this;
                    spDialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick(MyDialog myDialog) throws JSONException, IOException {
                            // Position 0, the prompt, means no one was picked, so the dialog just
                            // closes.
                            if(dispatchNum>0){
                                if(statesArray[0]>0) {
                                    // Drops the current event, which is the head of the list,
                                    // before queuing 1034.
                                    eventArray2.remove(0);
                                    DecimalFormat df = new DecimalFormat("0.0");

                                    // Clamping to weapon keeps the stored weapon count from going
                                    // below zero.
                                    int use_weapon = Math.min(dispatchNum2, weapon);
                                    eventArray2.add("1034");
                                    JSONObject res=resource.getJSONObject("weapon");
                                    res.put("count", weapon-use_weapon+"");
                                    event1034.put("prob", "100");
                                    // The start time is six plus hours modulo 24, stored as a
                                    // float string. For example, hours "30" gives 6 + 6.0 =
                                    // "12.0". The sum is not wrapped again, so hours "20" gives
                                    // "26.0".
                                    event1034.put("startTime", 6+Float.parseFloat(hours)%24 + "");
                                    event1034.put("people_take", dispatchNum+ "");
                                    event1034.put("weapon_take", use_weapon + "");

                                    // Marks the first dispatchNum entries whose first character is
                                    // "0" by replacing that character with "1" and keeping the
                                    // rest; E1034 turns the same number of "1" entries back to
                                    // "0". The loop stops once the count reaches zero, or ends
                                    // with fewer entries marked if too few start with "0".
                                    for (int i = 0; i < People.length(); i++) {
                                        if (People.get(i).toString().substring(0, 1).equals("0")) {
                                            People.put(i, "1" + People.get(i).toString().substring(1));
                                            dispatchNum--;
                                        }
                                        if (dispatchNum == 0) {
                                            break;
                                        }
                                    }
                                    FileFunctions ff = new FileFunctions();
                                    // One write stores the weapon count, the event 1034 fields and
                                    // the People changes together.
                                    ff.WriteFile(filesDir.getPath() + "/cd/jdcunzhang.json", cunzhang.toString());
                                    ArraySort as2 = new ArraySort();
                                    // The list is sorted before the head is read, because the next
                                    // activity is chosen from element 0.
                                    as2.Sort(eventArray2, filesDir.getPath() + "/cd/jdcunzhang.json");

                                    // TriEvent resolves the head id to the activity class to
                                    // start, and the same list is passed on so the next event
                                    // continues from it.
                                    Intent intent2 = new Intent(E1033Activity.this, new ArrayCase().TriEvent(eventArray2.get(0).toString()));
                                    intent2.putExtra("arr", eventArray2);
                                    startActivity(intent2);
                                    spDialog.dismiss();
                                    finish();
                                }
                                else{
                                    // Shows an error dialog over the selection dialog, which stays
                                    // open.
                                    MyDialog _myDialog = new MyDialog(context);
                                    _myDialog.SetStatesDialog("错误","没有足够的人完成此活动");
                                    _myDialog.show();//显示弹框
                                }
                            }
                            else{
                                spDialog.dismiss();
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(MyDialog myDialog) {
                            // Resetting the gate makes the next opening ignore its first selection
                            // event again.
                            onItemSelectedNum=-1;
                            spDialog.dismiss();
                        }
                    });
                    spDialog.show();//dialog显示
                }
            });

            bt_ignore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping drops the current event without touching the save beyond the prob
                    // write already made in onCreate.
                    eventArray2.remove(0);
                    System.out.println(eventArray2);
                    ArraySort as2=new ArraySort();
                    as2.Sort(eventArray2,filesDir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent2=new Intent(E1033Activity.this,new  ArrayCase().TriEvent(eventArray2.get(0).toString()));
                    intent2.putExtra("arr",eventArray2);
                    startActivity(intent2);
                    finish();
                }
            });

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

}
