/*
 * Runs event 1019, where the player either sends villagers to the market or ignores the event. On
 * load it reads the save JSON, counts people by state through PopulationData, and keeps the weapon
 * count and game hours. The send button opens a two-spinner MyDialog. Picking a head count in the
 * first spinner rebuilds the second with the weapon amounts that may be taken. Confirming edits
 * the save so event 1020 becomes due, switches the sent people's state character from "0" to "1",
 * writes the file and moves on to the next queued event. Ignoring only advances the queue.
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

public class E1019Activity extends AppCompatActivity {
    /**
     * Head count picked in the first spinner; the confirm handler counts it down to zero while
     * changing people's states, so afterwards it no longer holds the picked value.
     */
    private int dispatchNum = 0;
    /**
     * Weapon count picked in the second spinner; it equals the picked index because that list
     * starts at "0".
     */
    private int dispatchNum2 = 0;
    int busy = 0;
    int injured = 0;
    int thirsty1 = 0;
    int thirsty2 = 0;
    int thirsty3 = 0;
    int thirsty4 = 0;
    int thirsty5 = 0;
    int hungry1 = 0;
    int hungry2 = 0;
    int hungry3 = 0;
    int hungry4 = 0;
    int hungry5 = 0;
    int ill1 = 0;
    int ill2 = 0;
    int ill3 = 0;
    int ill4 = 0;
    int ill5 = 0;
    /**
     * Starts at -1, so the first selection callback from the first spinner is ignored and only
     * raises it to 0; later callbacks set dispatchNum. Cancelling resets it to -1.
     */
    int onItemSelectedNum = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File dir = getFilesDir();
        Intent intent = getIntent();
        ArrayList<String> eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1019" + eventArray);


        TextView tv_dscb = findViewById(R.id.tv_dscb);


        LinearLayout ll_bts = findViewById(R.id.ll_bts);
        Button bt1 = new Button(E1019Activity.this);
        Button bt2 = new Button(E1019Activity.this);
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt1.setText("派人去看看");
        bt2.setText("忽略");
        ll_bts.addView(bt1);
        ll_bts.addView(bt2);
        FileFunctions fileFunctions= new FileFunctions();


        try {
            JSONObject root = fileFunctions.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");

            JSONObject e1017 = root.getJSONObject("1017");
            String chosen = e1017.get("chosen").toString();//返回字符串
            if (chosen.equals("true")){
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            }else{
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }

            JSONObject e1019 = root.getJSONObject("1019");
            JSONObject e1020 = root.getJSONObject("1020");
            JSONObject population = root.getJSONObject("Population");
            JSONObject resource = root.getJSONObject("resource");
            JSONArray People = population.getJSONArray("People");
            int[] busydata = new PopulationData().GetBusyData(People);
            int[] injurydata = new PopulationData().GetInjuredData(People);
            int[] hungrydata = new PopulationData().GetHungryData(People);
            int[] thirstydata = new PopulationData().GetThirstyData(People);
            int[] illdata = new PopulationData().GetIllData(People);
            // Element 0 of this array is used below as the upper bound for how many people can be
            // sent and as the check before any change is made.
            int[] peopleStateData = new PopulationData().GetStatesData(People);


            busy = busydata[1];
            injured = injurydata[1];
            hungry1 = hungrydata[1];
            hungry2 = hungrydata[2];
            hungry3 = hungrydata[3];
            hungry4 = hungrydata[4];
            hungry5 = hungrydata[5];
            thirsty1 = thirstydata[1];
            thirsty2 = thirstydata[2];
            thirsty3 = thirstydata[3];
            thirsty4 = thirstydata[4];
            thirsty5 = thirstydata[5];
            ill1 = illdata[1];
            ill2 = illdata[2];
            ill3 = illdata[3];
            ill4 = illdata[4];
            ill5 = illdata[5];

            tv_dscb.setText(e1019.get("eventName").toString());


            // Read once and kept final so the anonymous handlers can use it; the dialog works from
            // this value, not from a fresh read of the file.
            final int weapon = Integer.parseInt(resource.getJSONObject("weapon").get("count").toString());
            final String hours = root.get("hours").toString();

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] items0;
                    // Position 0 holds a prompt, so index i stands for i people; for example, 3
                    // available gives {prompt, "1", "2", "3"}. With nobody available the list
                    // holds only a message, so no positive count can be picked.
                    if(peopleStateData[0]>0){
                        items0 = new String[peopleStateData[0]+1];
                        items0[0] = "请选择人数";
                        for(int i=1;i<peopleStateData[0]+1;i++){
                            items0[i] = i+"";
                        }
                    }else {
                        items0 = new String[]{"没有足够的人数完成此项目"};
                    }
                    String [] items = {"请先选择人数"};
                    MyDialog spDialog = new MyDialog(E1019Activity.this);
                    spDialog.SetTwoNumsDialog("","选择去集市的人数以及携带的武器",items0,items);
                    spDialog.setMyDialogSpClickListener(new MyDialog.OnDialogSpClickListener() {
                        @Override
                        public void onItemSelected(MyDialog myDialog, int i) throws JSONException, IOException {
                            // Rebuilds the weapon spinner with "0" up to min(people, weapons): 3
                            // people and 5 weapons give "0" to "3". With no weapons only "0" is
                            // offered.
                            if(onItemSelectedNum>=0){
                                dispatchNum = i;
                                int weaponEnable = weapon;
                                String items2[];
                                if(weaponEnable>0){
                                    items2 = new String[Math.min(dispatchNum,weaponEnable)+1];
                                    for(int l =0;l<(Math.min(dispatchNum,weaponEnable)+1);l++){
                                        items2[l]=l+"";
                                    }
                                }
                                else {
                                    items2 = new String[]{"0"};
                                }
                                spDialog.SetSp2(items2);
                            }
                            else {
                                onItemSelectedNum++;
                            }
                        }

                        @Override
                        public void onNothingSelected(MyDialog myDialog) throws JSONException, IOException {

                        }
                    });
                    spDialog.setMyDialogSp2ClickListener(new MyDialog.OnDialogSp2ClickListener() {
                        @Override
                        public void onItemSelected(MyDialog myDialog, int i) throws JSONException, IOException {
                            dispatchNum2 = i;
                        }

                        @Override
                        public void onNothingSelected(MyDialog myDialog) throws JSONException, IOException {

                        }
                    });

                    Context context = E1019Activity.this;
                    spDialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {
                            // A count of 0, meaning the prompt is still selected, just closes the
                            // dialog without touching the save.
                            if(dispatchNum>0){
                                if(peopleStateData[0]>0){//ToDo 人的属性里还应添加出行的数据
                                    // Drops 1019 from the head and queues 1020 at the end;
                                    // ArraySort then reorders the list.
                                    eventArray.remove(0);
                                    DecimalFormat df = new DecimalFormat("0.0");

                                    //更新武器数量
                                    int weaponTake = Math.min(dispatchNum2,weapon);
                                    eventArray.add("1020");
                                    // The taken weapons leave the stock now, and E1020 adds back
                                    // whatever returns. For example, taking 2 of 5 stores "3".
                                    resource.getJSONObject("weapon").put("count",(weapon-weaponTake)+"");
                                    // Probabilities are stored as strings: 1019 drops to 20 and
                                    // 1020 is set to 100.
                                    e1019.put("prob","20");//改发生概率
                                    e1020.put("prob","100");
                                    // The start time is the hour of day plus 6, written as a float
                                    // string; hours "30" gives 30 % 24 + 6 = "12.0".
                                    e1020.put("startTime",((Float.parseFloat(hours))%24+6)+"");//设立开始时间
                                    e1020.put("people_take", dispatchNum+"");//设立出行人数
                                    e1020.put("weapon_take", weaponTake+"");//设立携带的武器数



                                    //改人的状态
                                    for(int i = 0;i<People.length();i++){
                                        // Each People entry is a string whose first character is a
                                        // state. The first dispatchNum entries starting with "0"
                                        // are rewritten to start with "1"; if there are fewer such
                                        // entries, the loop just ends with dispatchNum still above
                                        // zero.
                                        if (People.get(i).toString().substring(0, 1).equals("0"))
                                        {
                                            String p = "1"+People.get(i).toString().substring(1);
                                            People.put(i,p);
                                            dispatchNum--;
                                        }
                                        if(dispatchNum==0){break;}
                                    }
                                    //写入root
                                    FileFunctions fileFunctions = new FileFunctions();
                                    // The file is written before Sort is called with the same
                                    // path, so anything Sort reads from there already includes
                                    // these changes.
                                    fileFunctions.WriteFile(dir.getPath()+"/cd/jdcunzhang.json",root.toString());
                                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                                    //跳转
                                    Intent intent2 = new Intent(E1019Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                                    intent2.putExtra("arr",eventArray);
                                    E1019Activity.this.startActivity(intent2);
                                    spDialog.dismiss();
                                    E1019Activity.this.finish();
                                }
                                else{
                                    // Reached only when nobody is available but a positive count
                                    // was picked; the selection dialog stays open behind this
                                    // error.
                                    MyDialog statesDialog = new MyDialog(context);
                                    statesDialog.SetStatesDialog("错误","没有足够的人完成此活动");
                                    statesDialog.show();
                                }
                            }else {
                                spDialog.dismiss();
                            }
                        }
                        @Override
                        public void onNegativeButtonClick(MyDialog dialog) {
                            // Resets the guard, so the next time the dialog opens its first
                            // selection callback is ignored again.
                            onItemSelectedNum = -1;
                            spDialog.dismiss();
                        }
                    });
                    spDialog.show();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignoring leaves the save file unchanged and only advances the queue, in the
                    // same way as E1018.
                    eventArray.remove(0);
                    System.out.println(eventArray);
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1019Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    E1019Activity.this.startActivity(intent);
                    E1019Activity.this.finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
