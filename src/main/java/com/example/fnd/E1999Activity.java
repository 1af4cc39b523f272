/*
 * Runs one overnight step of the village save stored in cd/jdcunzhang.json. It reads the save and
 * moves the clock to the next whole day. It then runs well and farmland output, raises each
 * resident's hunger and thirst, and hands out food and water. After that it applies a random
 * illness change, hands out drugs, and writes the save back. Each resident is a string whose
 * characters at index 2, 3 and 4 hold the hunger, thirst and illness digits. Finally it shows a
 * loss or win screen, or queues follow-up events, saves again and starts the activity for the
 * first event in the list.
 */
package com.example.fnd;

import static java.lang.Integer.parseInt;
import static java.lang.Math.PI;
import static java.lang.Math.cos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;
import main.CdActivity;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1999Activity extends AppCompatActivity {
    /**
     * Group counts copied from entries 1 to 5 of the PopulationData arrays; only ill1 to ill5 are
     * read again, summed to set the odds of illness getting worse.
     */
    int busy = 0,injured = 0, thirsty1 = 0,thirsty2 = 0, thirsty3 = 0,thirsty4 = 0,thirsty5 = 0,  hungry1 = 0, hungry2 = 0, hungry3 = 0,hungry4 = 0,hungry5 = 0, ill1= 0, ill2= 0,ill3= 0,ill4= 0,ill5= 0;
    /**
     * Working stock counts: read from resource at the start, spent during the handouts, then
     * written back as strings.
     */
    private int food, water, drug;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getFilesDir();
        Intent intent = getIntent();
        //arr事件序列
        ArrayList eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1999"+eventArray);
        try {
            //读取jdcunzhang.json文件
            FileFunctions ff = new FileFunctions();
            JSONObject jdcunzhang = ff.ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            //更新游戏时间（推进到下一天的整点）
            int hours = (int) (Float.parseFloat(String.valueOf(jdcunzhang.get("hours"))) / 24f) + 1;
            hours = hours*24;
            jdcunzhang.put("hours",hours+"");
            //资源部分描述（包括几个资源数量）
            JSONObject Population = jdcunzhang.getJSONObject("Population");
            JSONObject resource = jdcunzhang.getJSONObject("resource");
            //居民指数状态
            JSONArray People = Population.getJSONArray("People");
            //设施部分描述
            JSONObject facility = jdcunzhang.getJSONObject("facility");
            //水井
            JSONObject well = facility.getJSONObject("well");
            //农田
            JSONObject farmland = facility.getJSONObject("farmland");
            //城墙
            facility.getJSONObject("wall");
            //获取随机事件参数
            JSONObject E1999 = jdcunzhang.getJSONObject("1999");
            JSONObject E1036 = jdcunzhang.getJSONObject("1036");
            JSONObject E1003 = jdcunzhang.getJSONObject("1003");
            //获取人群数据
            int[] busy_injured = new PopulationData().GetBusyData(People);
            int[] injuredData = new PopulationData().GetInjuredData(People);
            int[] hungry = new PopulationData().GetHungryData(People);
            int[] thirsty = new PopulationData().GetThirstyData(People);
            int[] ill = new PopulationData().GetIllData(People);
            //保存人群数据
            this.busy = busy_injured[1];
            this.injured = injuredData[1];
            this.hungry1=hungry[1];
            this.hungry2=hungry[2];
            this.hungry3=hungry[3];
            this.hungry4=hungry[4];
            this.hungry5=hungry[5];
            this.thirsty1=thirsty[1];
            this.thirsty2=thirsty[2];
            this.thirsty3=thirsty[3];
            this.thirsty4=thirsty[4];
            this.thirsty5=thirsty[5];
            this.ill1=ill[1];
            this.ill2=ill[2];
            this.ill3=ill[3];
            this.ill4=ill[4];
            this.ill5=ill[5];
            //获取资源数量
            JSONObject food = resource.getJSONObject("food");
            JSONObject water = resource.getJSONObject("water");
            JSONObject drug = resource.getJSONObject("drug");
            // Adding "" to the value lets the count parse whether the save stores it as a string
            // or a number.
            this.food = Integer.parseInt(food.get("count") + "");
            this.water = Integer.parseInt(water.get("count") + "");
            this.drug = Integer.parseInt(drug.get("count") + "");
            //解决水井造水逻辑
            //时间点一过就造水
            well.put("time_remaining",Float.parseFloat(well.get("time_remaining")+"") - 24f);
            // The well produces only when the countdown has reached zero and durability is above
            // zero. Example: time_remaining 24 becomes 0, so the countdown resets to time_cost and
            // output is added to water. With durability 0 the countdown keeps dropping below zero.
            boolean if_well_produce = (Float.parseFloat(well.get("time_remaining")+"") <= 0)&(Integer.parseInt(String.valueOf(well.get("durability"))) > 0);
            if (if_well_produce){
                well.put("time_remaining", well.get("time_cost")+"");
                //水井产出的水计入资源
                this.water += Integer.parseInt(well.get("output")+"");
            }
            //解决农田产食物逻辑
            //时间点一过就产食物
            farmland.put("time_remaining",Float.parseFloat(farmland.get("time_remaining")+"") - 24f);
            // Same countdown rule as the well, but durability is tested in the if below; output
            // goes to food.
            boolean if_farmland_produce = (Float.parseFloat(farmland.get("time_remaining")+"") <= 0);
            if ((Integer.parseInt(String.valueOf(farmland.get("durability"))) > 0)&if_farmland_produce){
                farmland.put("time_remaining", farmland.get("time_cost")+"");
                this.food += Integer.parseInt(farmland.get("output")+"");
            }



            //居民饮食作息模拟
            for (int i=0;i<People.length();i++){
                String tmp = People.get(i)+"";
                //一夜过后，饥饿和口渴指数各加一
                tmp = tmp.substring(0,2)+(parseInt(tmp.substring(2,3)) + 1) + (parseInt(tmp.substring(3,4)) + 1) + tmp.substring(4);
                People.put(i, tmp);
            }
            //一夜过后，大家都饿起来，按饥饿指数从高往低分配食物
            for (int i = 6;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(2,3).equals(i+"")) & (this.food > 0)){
                        tmp = tmp.substring(0,2)+(parseInt(tmp.substring(2,3)) - 1) + tmp.substring(3);
                        People.put(j, tmp);
                        this.food--;
                    }
                    if (this.food <= 0){
                        break;
                    }
                }
                if (this.food <= 0){
                    break;
                }
            }

            //第二轮从５开始继续分配食物
            for (int i = 5;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(2,3).equals(i+"")) & (this.food > 0)){
                        tmp = tmp.substring(0,2)+(parseInt(tmp.substring(2,3)) - 1) + tmp.substring(3);
                        People.put(j, tmp);
                        this.food--;
                    }
                    if (this.food <= 0){
                        break;
                    }
                }
                if (this.food <= 0){
                    break;
                }
            }

            //一夜过后，大家都渴起来，按口渴指数从高往低分配水
            for (int i = 6;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(3,4).equals(i+"")) & (this.water > 0)){
                        tmp = tmp.substring(0,3)+(parseInt(tmp.substring(3,4)) - 1) + tmp.substring(4);
                        People.put(j, tmp);
                        this.water--;
                    }
                    if (this.water <= 0){
                        break;
                    }
                }
                if (this.water <= 0){
                    break;
                }
            }

            //第二轮从５开始继续分配水
            for (int i = 5;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(3,4).equals(i+"")) & (this.water > 0)){
                        tmp = tmp.substring(0,3)+(parseInt(tmp.substring(3,4)) - 1) + tmp.substring(4);
                        People.put(j, tmp);
                        this.water--;
                    }
                    if (this.water <= 0){
                        break;
                    }
                }
                if (this.water <= 0){
                    break;
                }
            }
            //一夜过后，病痛指数随机变化，患病人数占比越高越容易恶化
            int standard = ill1+ill2+ill3+ill4+ill5;
            for (int i = 0 ;i < People.length();i++){
                String tmp = People.get(i)+"";
                Random rdm_up= new Random();
                Random rdm_down= new Random();
                if (!tmp.substring(4,5).equals("0")){
                    // Only residents with a non-zero illness digit change. Worsening chance is
                    // (1.25 - cos(rπ)) * 0.25: 0.0625 at r=0, 0.3125 at r=0.5 and 0.5625 at r=1.
                    // Improving is tried only when the worsening roll fails, with chance (cos(rπ)
                    // + 1.25) * 0.25, which is 0.5625 at r=0 and 0.0625 at r=1. The rebuilt string
                    // keeps only the first five characters.
                    if (rdm_up.nextDouble()<=(-cos(((float) standard/People.length()) * PI)+1.25)*0.25){
                        tmp = tmp.substring(0, 4) + (parseInt(tmp.substring(4, 5)) + 1);
                        People.put(i,tmp);
                    } else if (rdm_down.nextDouble()<=(cos(((float) standard/People.length()) * PI)+1.25)*0.25){
                        tmp = tmp.substring(0, 4) + (parseInt(tmp.substring(4, 5)) - 1);
                        People.put(i,tmp);
                    }
                }
            }

            //按病痛指数从高往低分配药品
            for (int i = 6;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(4,5).equals(i+"")) & (this.drug > 0)){
                        tmp = tmp.substring(0,4)+(parseInt(tmp.substring(4,5)) - 1);
                        People.put(j, tmp);
                        this.drug--;
                    }
                    if (this.drug <= 0){
                        break;
                    }
                }
                if (this.drug <= 0){
                    break;
                }
            }

            //第二轮继续从高往低分配药品
            for (int i = 6;i>0;i--) {
                for (int j = 0; j < People.length(); j++) {
                    String tmp = People.get(j)+"";
                    if ((tmp.substring(4,5).equals(i+"")) & (this.drug > 0)){
                        tmp = tmp.substring(0,4)+(parseInt(tmp.substring(4,5)) - 1);
                        People.put(j, tmp);
                        this.drug--;
                    }
                    if (this.drug <= 0){
                        break;
                    }
                }
                if (this.drug <= 0){
                    break;
                }
            }


            //使效果作用于资源池
            resource.getJSONObject("food").put("count", this.food +"");
            resource.getJSONObject("water").put("count", this.water+"");
            resource.getJSONObject("drug").put("count", this.drug +"");

            FileFunctions ff1 = new FileFunctions();
            ff1.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jdcunzhang.toString());

            // Entry 0 of the health data decides the outcome: zero or below is a loss, checked
            // before the day limit.
            int[] healthData = new PopulationData().GetHealthData(People);
            int tmp1 = healthData[0];
            //跳转
            setContentView(R.layout.activity_e1999);
            LinearLayout mainLayout = findViewById(R.id.main);
            if (tmp1 <= 0) {//失败
                mainLayout.setBackgroundResource(R.mipmap.ruins);
                TextView title = findViewById(R.id.tv_dscb);
                title.setText(E1999.get("eventName").toString());
            }else if (hours>=1176){//胜利（剧情结束）
                mainLayout.setBackgroundResource(R.mipmap.win);
                TextView title = findViewById(R.id.tv_dscb);
                title.setText("胜利");
            }else {//延续
                // Index 0 is the event being handled now. Because the checks below are chained,
                // only the first match adds an event. At 120 hours only 1008 is added, not 1048.
                // At 960 hours, if E1036 was not chosen, the check falls through to the
                // every-120-hours case and adds 1048.
                eventArray.remove(0);//移除当前事件
                if (hours == 120){
                    eventArray.add("1008");
                }else if (hours == 144){
                    eventArray.add("1009");
                }else if (hours == 168) {
                    eventArray.add("1010");
                }else if (hours == 192){
                    eventArray.add("1044");
                }else if (hours == 240){
                    eventArray.add("1022");
                }else if (hours == 288){
                    eventArray.add("1026");
                }else if (hours == 408){
                    eventArray.add("1027");
                }else if (hours == 960&E1036.get("chosen").toString().equals("true")){
                    eventArray.add("1039");
                } else if (hours%120==0) {//每五天行商来一次
                    eventArray.add("1048");
                }
                // Raises the E1003 prob by 10, capped at 100, so 95 becomes 100. The value is
                // stored as a string, like the other fields.
                E1003.put("prob", String.valueOf(Math.min(Integer.parseInt(E1003.get("prob").toString())+10,100)));
                FileFunctions ff3 = new FileFunctions();
                // Saves again so the file holds the raised prob before the calls that take the
                // file path run.
                ff3.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", jdcunzhang.toString());
                new CdActivity().Affect("1", eventArray , dir.getPath() + "/cd/jdcunzhang.json");
                new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                // Maps the first id of the sorted list to an activity class. The list is passed on
                // as "arr", and finish() removes this screen from the back stack.
                Class nextEvent = new ArrayCase().TriEvent(eventArray.get(0).toString());
                Intent intent1 = new Intent(E1999Activity.this, nextEvent);
                intent1.putExtra("arr",eventArray);
                startActivity(intent1);
                finish();
            }
        }catch (JSONException j){
            j.printStackTrace();
        }catch (IOException j){
            j.printStackTrace();}
    }
}
