/*
 * Presents event 1024 as an allow-or-refuse choice. It reads the shared save file, shows the event
 * name and sets the background from event 1017. Allow opens a MyDialog picker for how many people
 * to send. On confirm it marks that many people as taken, schedules event 1025, lowers 1024's
 * prob, appends 1025 to the queue, saves the file and moves to the next queued event. Refuse drops
 * 1024 from the queue without writing the file and moves on the same way.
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;
import main.MyDialog;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1024Activity extends AppCompatActivity {


    /**
     * The spinner listener sets this to position+1. The confirm handler then counts it down while
     * marking people, after first recording it as people_take.
     */
    private  int dispatchNum=0;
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
    protected void onCreate(Bundle instanceState){
        super.onCreate(instanceState);
        setContentView(R.layout.activity_event);

        File fd = this.getFilesDir();
        Intent intent=this.getIntent();
        ArrayList<String> arr =intent.getStringArrayListExtra("arr");

        System.out.println("1024"+arr);

        try {
            TextView TV=findViewById(R.id.tv_dscb);
            LinearLayout ll=findViewById(R.id.ll_bts);
            Button bt_p=new Button(this);
            // Both buttons go into ll_bts in order, allow first and then refuse.
            Button bt_n=new Button(this);

            bt_p.setBackgroundResource(R.drawable.bt_selector);

            bt_n.setBackgroundResource(R.drawable.bt_selector);

            bt_p.setText("允许");
            bt_n.setText("拒绝");


            ll.addView(bt_p);
            ll.addView(bt_n);

            FileFunctions fileFunctions = new FileFunctions();
            JSONObject json = fileFunctions.ReadFile(fd.getPath()+"/cd/jdcunzhang.json");
            JSONObject json_1024=json.getJSONObject("1024");
            JSONObject json_1025=json.getJSONObject("1025");
            JSONObject json_Population=json.getJSONObject("Population");
            JSONObject json_resource=json.getJSONObject("resource");


            JSONArray People=json_Population.getJSONArray("People");
            PopulationData populationData=new PopulationData();
            int[] busyData=populationData.GetBusyData(People);
            int[] injuredData=populationData.GetInjuredData(People);
            int[] hungryData=populationData.GetHungryData(People);
            int[] thirstyData=populationData.GetThirstyData(People);
            int[] illData=populationData.GetIllData(People);
            // statesArray[0] sizes the picker and gates the dispatch. It is read once here, so
            // later dialogs use this creation-time count.
            int[] statesArray=populationData.GetStatesData(People);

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


            if(!json.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout rl=findViewById(R.id.main);
                rl.setBackgroundResource(R.mipmap.village);
            }else{
                LinearLayout rl=findViewById(R.id.main);

                rl.setBackgroundResource((R.mipmap.red));
            }

            // The prompt text comes from the save file rather than from a resource.
            TV.setText(json.getJSONObject("1024").get("eventName").toString());

            // The current hours value is captured once. It is used later to set event 1025's
            // startTime.
            String hours =json.get("hours").toString();




            bt_p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] peopleId;
                    // Options are the strings "1" to "n", so picker position p means p+1 people.
                    // With a count of 0 the picker shows a single message entry instead.
                    if(statesArray[0]>0){

                        peopleId=new String [statesArray[0]];

                        for(int j=0;j<statesArray[0];j++){
                            peopleId[j]=j+1+"";
                        }

                    }else{
                        peopleId=new String[] { "没有足够的人数完成此项目"};
                    }
                    MyDialog MDialog=new MyDialog(E1024Activity.this);
                    MDialog.SetNumDialog("","选择去学校的人数",peopleId);




                    MDialog.setMyDialogSpClickListener(new MyDialog.OnDialogSpClickListener() {
                        @Override
                        public void onItemSelected(MyDialog dialog, int position) throws JSONException, IOException {
                            // Position 0 maps to 1 person, which matches the labels built above.
                            dispatchNum = position + 1;

                        }

                        @Override
                        public void onNothingSelected(MyDialog dialog) throws JSONException, IOException {
                        }
                    });


                    MDialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                        @Override
                        public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {

                            // This check repeats the creation-time count, so with 0 people only
                            // the error dialog appears.
                            if(statesArray[0]>0){


                                // The head is removed only on a confirmed dispatch. Cancelling
                                // leaves the queue unchanged.
                                arr.remove(0);
                                Random random = new Random();
                                int dItem = random.nextInt(20);

                                DecimalFormat df = new DecimalFormat("0.0");
                                json_1025.put("people_take",""+dispatchNum);
                                for (int i = 0; i < People.length(); i++) {


                                    // Each People entry is a string whose first character is a
                                    // state flag. An entry starting with "0" is rewritten to start
                                    // with "1" and keeps the rest, so "0xyz" becomes "1xyz".
                                    // Entries are taken in list order.
                                    if (People.get(i).toString().substring(0,1).equals("0")) {
                                        People.put(i, "1" + People.get(i).toString().substring(1));
                                        dispatchNum--;
                                    }

                                    if(dispatchNum==0){
                                        break;
                                    }
                                }
                                // Both prob values are stored as strings.
                                json_1024.put("prob","20");


                                json_1025.put("prob","100");
                                // startTime is hours mod 24 plus 6. For example, hours 30.5 gives
                                // 12.5, and hours 20 gives 26.0, which is not wrapped again.
                                json_1025.put("startTime",""+((Float.parseFloat(hours))%24+6));

                                // 1025 is appended before the write and sort. Sort reads the saved
                                // file, so it sees 1025's new prob of 100.
                                arr.add("1025");

                                fileFunctions.WriteFile(fd.getPath()+"/cd/jdcunzhang.json",json.toString());


                                ArraySort arraySort=new ArraySort();
                                //更新events数组，排除已经完成的事件
                                arraySort.Sort(arr,fd.getPath()+"/cd/jdcunzhang.json");




                                ArrayCase arrayCase=new ArrayCase();
                                // The next activity is picked from the head of the queue after
                                // sorting.
                                Intent intent=new Intent(E1024Activity.this,arrayCase.TriEvent(arr.get(0).toString()));
                                intent.putExtra("arr",arr);



                                startActivity(intent);



                                //关闭对话框窗口
                                MDialog.dismiss();

                                // Finishing ends this event, so back does not return to it.
                                E1024Activity.this.finish();
                            }else{
                                MyDialog MDialog2=new MyDialog(E1024Activity.this);
                                // This error dialog is shown on top of the picker, which stays
                                // open.
                                MDialog2.SetStatesDialog("错误","没有足够的人完成此活动");

                                MDialog2.show();
                            }






                        }

                        @Override
                        public void onNegativeButtonClick(MyDialog dialog) {
                            // Cancel only closes the picker. The activity stays, so the player can
                            // choose again.
                            MDialog.dismiss();
                        }
                    });

                    // Each press of allow builds and shows a new dialog with new listeners.
                    MDialog.show();

                }

            });


            bt_n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Refusing removes the head without writing the file, so 1024's stored fields
                    // remain as they were read.
                    arr.remove(0);


                    ArraySort arraySort=new ArraySort();
                    //更新events数组，排除已经完成的事件
                    arraySort.Sort(arr,fd.getPath()+"/cd/jdcunzhang.json");




                    ArrayCase arrayCase=new ArrayCase();
                    // As in the allow path, the sorted queue must be non-empty for get(0).
                    Intent intent=new Intent(E1024Activity.this,arrayCase.TriEvent(arr.get(0).toString()));
                    intent.putExtra("arr",arr);



                    startActivity(intent);

                    E1024Activity.this.finish();



                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }




    }
}
