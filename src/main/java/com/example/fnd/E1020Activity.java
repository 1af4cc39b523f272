/*
 * Resolves the market trip set up by event 1019 as soon as the screen opens. It reads the save
 * JSON and loads the resource counts, the people and weapons sent, and the "safe" percentage
 * stored on 1020, then rolls the outcome. A safe trip or a won fight returns the people sent with
 * random supplies; a lost fight returns nothing. The outcome updates people states, resource
 * counts and the next safe percentage, and is written to the file before the text is shown. The
 * continue button then sorts the remaining queue and opens the next event's activity.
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

public class E1020Activity extends AppCompatActivity {
    /**
     * The number of people sent, read from the 1020 entry; the fight branch lowers it by the
     * casualties and then counts it down while restoring states.
     */
    private int people_take;
    private Float hours;
    private Float money;
    private int drug;
    private int food;
    private int water;
    private int weapon;
    private int material;
    /**
     * Weapons carried on the trip, later added back to the stock: unchanged after a safe trip,
     * raised by enemy_number after a win, and 0 after a loss.
     */
    private int weapon_take;
    private Float drug_cost;
    private Float food_cost;
    private Float water_cost;
    private Float material_cost;
    /**
     * Outcome text built during the roll and shown once the layout is set.
     */
    private String tvDscbString;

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

    @Override

        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getFilesDir();
        Intent intent = getIntent();
        ArrayList<String> eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1020" + eventArray);
        // This activity removes its own id from the head of the queue here at start, so the
        // continue handler below does not remove it again.
        eventArray.remove(0);
        try {
            JSONObject root = new FileFunctions().ReadFile(dir.getPath()+"/cd/jdcunzhang.json");


            JSONObject resource = root.getJSONObject("resource");//获取资源部分内容
            JSONObject population = root.getJSONObject("Population");//获取人口部分内容
            JSONArray People = population.getJSONArray("People");//获取人口数组部分内容
            JSONObject e1020 = root.getJSONObject("1020");
            JSONObject e1021 = root.getJSONObject("1021");
            {
                //人口属性状态的数据
                int[] busydata = new PopulationData().GetBusyData(People);
                int[] injurydata = new PopulationData().GetInjuredData(People);
                int[] hungrydata = new PopulationData().GetHungryData(People);
                int[] thirstydata = new PopulationData().GetThirstyData(People);
                int[] illdata = new PopulationData().GetIllData(People);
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
            }
            {//资源部分读取全局变量
                money =Float.parseFloat(resource.getJSONObject("money").get("count").toString());
                food =Integer.parseInt(resource.getJSONObject("food").get("count").toString());
                water =Integer.parseInt(resource.getJSONObject("water").get("count").toString());
                drug =Integer.parseInt(resource.getJSONObject("drug").get("count").toString());
                material =Integer.parseInt(resource.getJSONObject("material").get("count").toString());
                weapon =Integer.parseInt(resource.getJSONObject("weapon").get("count").toString());
                weapon_take =Integer.parseInt(root.getJSONObject("1020").get("weapon_take").toString());
                food_cost =Float.parseFloat(resource.getJSONObject("food").get("food_cost").toString());
                water_cost =Float.parseFloat(resource.getJSONObject("water").get("water_cost").toString());
                drug_cost =Float.parseFloat(resource.getJSONObject("drug").get("drug_cost").toString());
                material_cost =Float.parseFloat(resource.getJSONObject("material").get("material_cost").toString());

            }
            {//其他部分
                hours =Float.parseFloat(root.get("hours").toString());
                people_take =Integer.parseInt(root.getJSONObject("1020").get("people_take").toString());
            }
            {
                //ToDo 集市的抉择
                e1020.put("prob","0");

                Random r = new Random();
                // n is uniform over 0..99, so the trip is safe with chance1 percent probability;
                // for example, safe "70" means n from 0 to 69 succeeds.
                int n = r.nextInt(100);
                int chance1 = Integer.parseInt(e1020.get("safe").toString());
                int foodAdd;
                int waterAdd;
                int drugAdd;
                int materialAdd;
                if(n<chance1){
                    // Each returning person adds 10 to the supply budget; 3 people give 30.
                    int peopleReturn = people_take*10;
                    int e1020peopleTake = people_take;
                    // Sets the first people_take entries whose state character is "1" back to "0",
                    // stopping once that many are done.
                    for(int i = 0;i<People.length();i++){
                        if (People.get(i).toString().substring(0, 1).equals("1"))
                        {
                            String p = "0"+People.get(i).toString().substring(1);
                            People.put(i,p);
                            e1020peopleTake--;
                        }
                        if(e1020peopleTake==0){break;}
                    }
                    Random r1 = new Random();
                    // nextInt needs a positive bound, so people_take must be at least 1. With a
                    // budget of 30, food and water each roll 0..14. The remainder, for example
                    // 30-10-5=15, gives round(7.5)=8, so drug and material each roll 0..7. The
                    // remainder is at least 2 because each earlier roll is at most 5p-1, so the
                    // later bounds stay positive.
                    foodAdd = r1.nextInt((int) Math.round(peopleReturn*0.5));
                    Random r2 = new Random();
                    waterAdd = r2.nextInt((int) Math.round(peopleReturn*0.5));
                    peopleReturn = peopleReturn - foodAdd - waterAdd;
                    Random r3 = new Random();
                    drugAdd = r3.nextInt((int) Math.round(peopleReturn*0.5));
                    materialAdd = new Random().nextInt((int) Math.round(peopleReturn*0.5));
                    tvDscbString = "去集市的人回来了，带回了一些东西：";
                    tvDscbString += "\n食物：" + foodAdd + "份";
                    tvDscbString += "\n水  ：" + waterAdd +"份";
                    tvDscbString += "\n药品：" +drugAdd+"份";
                    tvDscbString += "\n材料：" +materialAdd +"份";
                    // Each safe trip lowers the next trip's chance by 10 points, never below 0.
                    e1020.put("safe", Math.max(chance1 - 10, 0) + "");

                }
                else{
                    // enemy_number is 10 to 15, and only a weapon count strictly above it wins.
                    int enemy_number = new Random().nextInt(6)+10;//10-15只队伍
                    if(weapon_take>enemy_number){
                        //战斗力 谁大谁赢的被减去数值
                        int cannonFodder = weapon_take - enemy_number;
                        cannonFodder = 10 - cannonFodder;
                        cannonFodder = Math.max(cannonFodder,0);
                        people_take = people_take - cannonFodder;
                        int peopleReturn = 10*people_take;
                        // Entries with state "1" are rewritten in order. The first cannonFodder of
                        // them get the prefix "02", replacing two characters, and the rest get
                        // "0". Only the latter count down people_take, so the original number of
                        // people sent is processed in total.
                        for(int i = 0;i<People.length();i++){
                            if (People.get(i).toString().substring(0, 1).equals("1"))
                            {
                                if(cannonFodder>0){
                                    String p = "02"+People.get(i).toString().substring(2);
                                    People.put(i,p);
                                    cannonFodder--;
                                }else{
                                    String p = "0"+People.get(i).toString().substring(1);
                                    People.put(i,p);
                                    people_take--;
                                }
                            }
                            if(people_take==0){break;}
                        }
                        Random r1 = new Random();
                        foodAdd = r1.nextInt((int) Math.round(peopleReturn*0.5));
                        Random r2 = new Random();
                        waterAdd = r2.nextInt((int) Math.round(peopleReturn*0.5));
                        peopleReturn = peopleReturn - foodAdd - waterAdd;
                        Random r3 = new Random();
                        drugAdd = r3.nextInt((int) Math.round(peopleReturn*0.5));
                        materialAdd = new Random().nextInt((int) Math.round(peopleReturn*0.5));
                        // The survivors bring back their own weapons plus one per enemy, which is
                        // also the weapons figure in the message.
                        weapon_take = weapon_take + enemy_number;
                        tvDscbString = "去集市的人击溃了敌军的小分队，在敌人增援到来前撤回了村子，并带回了一些东西：";
                        tvDscbString += "\n食物：" + foodAdd + "份";
                        tvDscbString += "\n水  ：" + waterAdd +"份";
                        tvDscbString += "\n药品：" +drugAdd+"份";
                        tvDscbString += "\n材料：" +materialAdd +"份";
                        tvDscbString += "\n武器：" +enemy_number +"份";
                        // A won fight lowers safe by 30 points, floored at 0.
                        e1020.put("safe", Math.max(chance1 - 30, 0) + "");
                    }else{
                        //去的人没有回来，武器丢光
                        weapon_take = 0;
                        // On a loss no resources are added. The carried weapons, already taken
                        // from stock by 1019, are not returned, and people entries keep state "1".
                        // Safe drops by 50 points, floored at 0.
                        tvDscbString = "去集市的人没有回来，可能遭遇了不测。";
                        waterAdd = 0;
                        e1020.put("safe", Math.max(chance1 - 50, 0) + "");
                        foodAdd = 0;
                        materialAdd =0;
                        drugAdd = 0;
                    }
                }
                // Clears the trip fields so their values do not carry into a later trip.
                e1020.put("weapon_take", "0");
                e1020.put("people_take","0");
                // Every count is stored back as a string, and weapons get the carried amount added
                // back; a safe trip with 2 taken and 3 in stock stores "5".
                resource.getJSONObject("food").put("count",(food+foodAdd)+"");
                resource.getJSONObject("water").put("count",(water+waterAdd)+"");
                resource.getJSONObject("drug").put("count",(drug+drugAdd)+"");
                resource.getJSONObject("material").put("count",(material+materialAdd)+"");
                resource.getJSONObject("weapon").put("count",(weapon+weapon_take)+"");
                // This tests chance1 as read before this roll's reduction, so 1021 gets
                // probability 50 only when the trip began with safe at 0.
                if(chance1==0){
                    e1021.put("prob", 50);
                }

                // The outcome is saved before the layout is shown, so the roll has already taken
                // effect whatever the player does next.
                new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json", root.toString());
            }


            setContentView(R.layout.activity_event);
            JSONObject  e1017 = root.getJSONObject("1017");
            String chosen = e1017.get("chosen").toString();//返回字符串
            if (chosen.equals("true")){
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            }else{
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }

            TextView tv_dscb = findViewById(R.id.tv_dscb);
            tv_dscb.setText(tvDscbString);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LinearLayout ll_bts = findViewById(R.id.ll_bts);
        Button bt1 = new Button(E1020Activity.this);
        bt1.setText("继续");
        bt1.setBackgroundResource(R.drawable.bt_selector);
        ll_bts.addView(bt1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    JSONObject root = new FileFunctions().ReadFile(dir.getPath()+"/cd/jdcunzhang.json");
                    JSONObject population = root.getJSONObject("Population");
                    JSONObject resource = root.getJSONObject("resource");

                    //写入root
                    new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",root.toString());

                    // The queue head was already removed in onCreate, so Sort and dispatch work on
                    // the remaining ids; the list must hold at least one id afterwards, or get(0)
                    // throws.
                    new ArraySort().Sort(eventArray, dir.getPath()+"/cd/jdcunzhang.json");
                    //跳转
                    Intent intent2 = new Intent(E1020Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent2.putExtra("arr",eventArray);
                    E1020Activity.this.startActivity(intent2);
                    E1020Activity.this.finish();


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
