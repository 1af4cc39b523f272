/*
 * Resolves event 1023 as soon as the screen is created. It reads the shared save file
 * cd/jdcunzhang.json, drops this event from the head of the "arr" queue, and rolls a number from 0
 * to 99 to choose one outcome: faster or larger farmland or well yields, extra material or drugs,
 * reinforced facilities, or weapons made from material. It writes the whole JSON back to the file.
 * Only after that does it inflate the event layout, show the outcome text and add a single
 * continue button. That button re-sorts the remaining queue against the saved file, starts the
 * activity that ArrayCase maps to the new head, and finishes this one.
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

public class E1023Activity extends AppCompatActivity {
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
        File fd = this.getFilesDir();
        Intent intent=this.getIntent();
        // The queue of pending event ids. Its first entry is this event, and the list is handed on
        // to the next activity in the same "arr" extra.
        ArrayList<String> arr =intent.getStringArrayListExtra("arr");


        System.out.println("1023"+arr);
        // This runs before the try block, so it needs a non-null, non-empty list. Removing the
        // head now means the queue passed on no longer holds 1023.
        arr.remove(0);
        try {
            FileFunctions fileFunctions = new FileFunctions();
            // The same path is read and rewritten by E1024Activity. Changes made below reach the
            // file only through the WriteFile call after the outcome branch.
            JSONObject json = fileFunctions.ReadFile(fd.getPath()+"/cd/jdcunzhang.json");
            JSONObject json_1023=json.getJSONObject("1023");
            JSONObject json_Population=json.getJSONObject("Population");
            JSONObject json_facility=json.getJSONObject("facility");
            JSONObject json_resource=json.getJSONObject("resource");

            JSONArray People=json_Population.getJSONArray("People");
            PopulationData populationData=new PopulationData();
            // Each Get*Data call returns an int array. Only indexes 1 to 5 are copied into the
            // fields, so each array must have at least 6 entries for hungry, thirsty and ill.
            int[] busyData=populationData.GetBusyData(People);
            int[] injuredData=populationData.GetInjuredData(People);
            int[] hungryData=populationData.GetHungryData(People);
            int[] thirstyData=populationData.GetThirstyData(People);
            int[] illData=populationData.GetIllData(People);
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



            Random rd = new Random();
            String str="";
            // re falls into one of these bands. 0–14 raises farmland output, 15–29 raises well
            // output, 30–44 shortens farmland time and 45–59 shortens well time. 60–74 adds
            // material, 75–89 adds drugs, 90–94 reinforces facilities and 95–99 attempts weapons.
            // Each of the first six bands has a 15% chance; reinforcement and weapons have 5%
            // each.
            int re=rd.nextInt(100);
            if(re<15){
                //农田效率提升

                int eff=Integer.parseInt(json_1023.get("farmlandIncrease").toString());
                // add is uniform in 1..eff. With eff 10 it can be anything from 1 to 10 percent.
                int add=new Random().nextInt(eff)+1;

                str+="学生们改造了田地，使得粮食产量增加了" +add+"%。";


                // Each time this outcome fires, the cap shrinks to 80% and is rounded. Starting
                // from 10 it goes 8, 6, 5, 4, 3, 2, and then stays at 2 because 0.8*2 = 1.6 rounds
                // back to 2. All values are stored as strings.
                json_1023.put("farmlandIncrease",""+Math.max(Math.round(0.8*eff),1));

                // Output is scaled by (1 + add/100) and rounded. For example, output 50 with add 7
                // gives 53.5, which rounds to 54.
                json_facility.getJSONObject("farmland").put("output",""+Math.round((1+(double)add/100)*Integer.parseInt(json_facility.getJSONObject("farmland").get("output").toString())));




            }else if(re>=15&re<30){
                //水井效率提升

                int eff=Integer.parseInt(json_1023.get("wellIncrease").toString());
                // This reads the same key as eff, so the bound equals eff.
                int add=new Random().nextInt(Integer.parseInt(json_1023.get("wellIncrease").toString()))+1;

                str+="学生们改造了水井，使得水的产量增加了" +add+"%。";

                // The well bonus cap decays the same way as the farmland cap, with 2 as the
                // effective floor.
                json_1023.put("wellIncrease",""+Math.max(Math.round(0.8*eff),1));

                // Well output is scaled by (1 + add/100) and rounded, in the same way as farmland
                // output.
                json_facility.getJSONObject("well").put("output",""+Math.round((1+(double)add/100)*Integer.parseInt(json_facility.getJSONObject("well").get("output").toString())));



            }else if(re>=30&re<45){
                //农田收获速度


                int eff=Integer.parseInt(json_1023.get("farmlandReduce").toString());
                int add=new Random().nextInt(Integer.parseInt(json_1023.get("farmlandReduce").toString()))+1;

                str+="学生们改造了田地，使得粮食收获时间缩短了" +add+"%。";

                json_1023.put("farmlandReduce",""+Math.max(Math.round(0.8*eff),1));


                // Harvest duration is scaled by (1 - add/100). For example, time_cost 40 with add
                // 5 gives 38.
                json_facility.getJSONObject("farmland").put("time_cost",""+Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("time_cost").toString())*(1-(double)add/100)));
                // time_remaining is scaled by the same factor, so a harvest already in progress
                // also finishes sooner.
                json_facility.getJSONObject("farmland").put("time_remaining",""+Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("time_remaining").toString())*(1-(double)add/100)));


            }else if(re>=45&re<60){
                //水井收获速度


                int eff=Integer.parseInt(json_1023.get("wellReduce").toString());
                int add=new Random().nextInt(Integer.parseInt(json_1023.get("wellReduce").toString()))+1;

                str+="学生们改造了水井，使得水的收获时间缩短了" +add+"%。";

                // This decay only applies to the well time-reduction cap.
                json_1023.put("wellReduce",""+Math.max(Math.round(0.8*eff),1));


                // The well time reduction mirrors the farmland case above.
                json_facility.getJSONObject("well").put("time_cost",""+Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("time_cost").toString())*(1-(double)add/100)));
                json_facility.getJSONObject("well").put("time_remaining",""+Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("time_remaining").toString())*(1-(double)add/100)));



            }else if(re>=60&re<75){
                //材料

                int eff=Integer.parseInt(json_1023.get("materialIncrease").toString());
                int add=new Random().nextInt(Integer.parseInt(json_1023.get("materialIncrease").toString()))+1;

                str+="学生们用废品做成了"+add+"份材料。";

                // The material cap decays after each award.
                json_1023.put("materialIncrease",""+Math.max(Math.round(0.8*eff),1));

                // The count is a plain addition of add. It is parsed from and written back as a
                // string.
                json_resource.getJSONObject("material").put("count",""+(Integer.parseInt(json_resource.getJSONObject("material").get("count").toString())+add));



            }else if(re>=75&re<90){
                //药品

                int eff=Integer.parseInt(json_1023.get("drugIncrease").toString());
                int add=new Random().nextInt(Integer.parseInt(json_1023.get("drugIncrease").toString()))+1;

                str+="学生们采集草药做成了"+add+"份药品。";

                json_1023.put("drugIncrease",""+Math.max(Math.round(0.8*eff),1));

                // Drugs are added the same way as material.
                json_resource.getJSONObject("drug").put("count",""+(Integer.parseInt(json_resource.getJSONObject("drug").get("count").toString())+add));



            }else if(re>=90&re<95){
                //加固设施

                if(!json.getJSONObject("1026").get("chosen").toString().equals("false")) {
                    str += "学生们在工程师的指导下加固了设施。";
                    json_facility.getJSONObject("well").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("material").toString()) + 50));
                    json_facility.getJSONObject("well").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("durability").toString()) + 50));

                    json_facility.getJSONObject("farmland").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("material").toString()) + 20));
                    json_facility.getJSONObject("farmland").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("durability").toString()) + 20));

                    json_facility.getJSONObject("wall").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("wall").get("material").toString()) + 200));
                    json_facility.getJSONObject("wall").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("wall").get("durability").toString()) + 200));
                }else{
                    str += "学生们加固了设施。";

                    json_facility.getJSONObject("well").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("material").toString()) + 25));
                    json_facility.getJSONObject("well").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("well").get("durability").toString()) + 25));

                    json_facility.getJSONObject("farmland").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("material").toString()) + 10));
                    json_facility.getJSONObject("farmland").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("farmland").get("durability").toString()) + 10));

                    json_facility.getJSONObject("wall").put("material", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("wall").get("material").toString()) + 100));
                    json_facility.getJSONObject("wall").put("durability", "" + Math.round(Integer.parseInt(json_facility.getJSONObject("wall").get("durability").toString()) + 100));

                }



            }else if(json.getJSONObject("1026").get("chosen").toString().equals("false")|Integer.parseInt(json_resource.getJSONObject("material").get("count").toString())<10){


                // This message is used when event 1026's chosen flag is "false" or material is
                // below 10. The non-short-circuit | evaluates both tests either way.
                str+="学生们尝试着制造武器，但是失败了。";

            }else{

                // mat is the number of whole 10-unit batches. For example, 37 material gives 3.
                int mat=Integer.parseInt(json_resource.getJSONObject("material").get("count").toString())/10;
                // at least one weapon when only 10..19 materials are available
                int weapon_count=(new Random().nextInt(Math.max(mat-1,1))+1);
                // Each weapon costs exactly 10 material. weapon_count is at most mat-1 when mat ≥
                // 2, so with 37 material at most 20 is spent and the count cannot go negative.
                int mat_count=weapon_count*10;

                str+="学生们在工程师的指导下使用了"+mat_count+"份材料"+"制造了"+weapon_count+"把武器。";

                json_resource.getJSONObject("weapon").put("count",""+(Integer.parseInt(json_resource.getJSONObject("weapon").get("count").toString())+weapon_count));
                // Material is subtracted by the amount actually used, not by the whole batch
                // count.
                json_resource.getJSONObject("material").put("count",""+(Integer.parseInt(json_resource.getJSONObject("material").get("count").toString())-mat_count));


            }

            // The save is written before any UI is set up. A JSONException or IOException earlier
            // skips both the write and setContentView.
            fileFunctions.WriteFile(fd.getPath()+"/cd/jdcunzhang.json",json.toString());


            setContentView(R.layout.activity_event);

            // Event 1017's chosen flag picks the background. Only the exact string "true" gives
            // the red one.
            if(!json.getJSONObject("1017").get("chosen").toString().equals("true")){
                LinearLayout rl=findViewById(R.id.main);
                rl.setBackgroundResource(R.mipmap.village);
            }else{
                LinearLayout rl=findViewById(R.id.main);
                rl.setBackgroundResource((R.mipmap.red));
            }

            TextView tv =findViewById(R.id.tv_dscb);
            tv.setText(str);

            LinearLayout ll=findViewById(R.id.ll_bts);
            // The button is built in code and added to the ll_bts container of the shared event
            // layout.
            Button bt=new Button(this);
            bt.setBackgroundResource(R.drawable.bt_selector);
            bt.setText("继续");
            ll.addView(bt);

            // These local copies give the anonymous listener below references to the queue and
            // directory.
            ArrayList<String> eventArray=arr;
            File dir=fd;



            // 设置Bt监听器
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    System.out.println(eventArray);

                    ArraySort arraySort=new ArraySort();
                    //更新events数组，排除已经完成的事件
                    arraySort.Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");


                    ArrayCase arrayCase=new ArrayCase();
                    // TriEvent maps the new head id to an activity class. The sorted queue must
                    // still hold at least one entry.
                    Intent intent=new Intent(E1023Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);


                    startActivity(intent);
                    // Finishing here keeps the back button from returning to an event that is
                    // already resolved.
                    E1023Activity.this.finish();
                }

            });











        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }




    }
}
