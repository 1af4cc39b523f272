/*
 * Resolves event 1002, the return of the party sent to the market from E1001. All of the work
 * happens in onCreate. It reads the save, marks the dispatched people
 * back home, and spends the money they carried on randomly sized purchases in tiers set by that
 * amount. It then adds the goods and leftover money to the resources, saves, and shows a summary.
 * The continue button turns 1002 off, saves again and hands the queue to the next event activity.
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;
import myClass.PopulationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E1002Activity extends AppCompatActivity {
    /**
     * Counts copied from PopulationData in onCreate: indices 1 to 5 for the tiered hungry, thirsty
     * and ill arrays, and index 1 for busy and injured.
     */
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
     * Summary text built by whichever spending tier runs. It is shown in tv_dscb only after the
     * save is written.
     */
    private String tvDscbString;

    /**
     * Stock counts and unit costs loaded from resource, plus money_take and people_take from the
     * 1002 entry. money_take is reduced as each purchase is made, so at the end it holds the
     * leftover money.
     */
    private Float money;
    private int food;
    private int water;
    private int drug;
    private int material;
    private Float money_take;
    private Float food_cost;
    private Float water_cost;
    private Float drug_cost;
    private Float material_cost;
    private Float hours;
    private int people_take;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final File dir = getFilesDir();
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1002" + eventArray);

        setContentView(R.layout.activity_event);
        //读取文件
        try {
            // Read once here. Every change below edits this tree and goes out in the single write
            // after the tiers.
            JSONObject data = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            JSONObject resource = data.getJSONObject("resource");
            JSONObject People = data.getJSONObject("Population");
            JSONArray peopleArray = People.getJSONArray("People");

            int busyData[] = new PopulationData().GetBusyData(peopleArray);
            int injuredData[] = new PopulationData().GetInjuredData(peopleArray);
            int hungryData[] = new PopulationData().GetHungryData(peopleArray);
            int thirstyData[] = new PopulationData().GetThirstyData(peopleArray);
            int illData[] = new PopulationData().GetIllData(peopleArray);
            new PopulationData().GetStatesData(peopleArray);
            busy = busyData[1];
            injured = injuredData[1];
            hungry1 = hungryData[1];
            hungry2 = hungryData[2];
            hungry3 = hungryData[3];
            hungry4 = hungryData[4];
            hungry5 = hungryData[5];
            thirsty1 = thirstyData[1];
            thirsty2 = thirstyData[2];
            thirsty3 = thirstyData[3];
            thirsty4 = thirstyData[4];
            thirsty5 = thirstyData[5];
            ill1 = illData[1];
            ill2 = illData[2];
            ill3 = illData[3];
            ill4 = illData[4];
            ill5 = illData[5];
            // money is parsed as a decimal, while the other counts go through Integer.parseInt, so
            // a stored value like "3.0" for food would throw here.
            money = Float.parseFloat(resource.getJSONObject("money").get("count").toString());
            food = Integer.parseInt(resource.getJSONObject("food").get("count").toString());
            water = Integer.parseInt(resource.getJSONObject("water").get("count").toString());
            drug = Integer.parseInt(resource.getJSONObject("drug").get("count").toString());
            material = Integer.parseInt(resource.getJSONObject("material").get("count").toString());
            money_take = Float.parseFloat(data.getJSONObject("1002").get("money_take").toString());
            food_cost = Float.parseFloat(resource.getJSONObject("food").get("food_cost").toString());
            water_cost = Float.parseFloat(resource.getJSONObject("water").get("water_cost").toString());
            drug_cost = Float.parseFloat(resource.getJSONObject("drug").get("drug_cost").toString());
            material_cost = Float.parseFloat(resource.getJSONObject("material").get("material_cost").toString());
            hours = Float.parseFloat(data.get("hours").toString());
            people_take = Integer.parseInt(data.getJSONObject("1002").get("people_take").toString());

            //派队员
            for (int i = 0; i < peopleArray.length() && people_take > 0; i++) {
                if (peopleArray.get(i).toString().substring(0, 1).equals("1")) {
                    peopleArray.put(i, "0" + peopleArray.get(i).toString().substring(1));
                    people_take--;
                }
                if (people_take == 0) {
                    break;
                }
            }
            // Reset to "0" now that the party is back, so nothing is returned or spent twice.
            data.getJSONObject("1002").put("people_take", "0");
            data.getJSONObject("1002").put("money_take", "0");

            // Below 10, nothing is bought and the carried money goes straight back into count.
            if (money_take < 10) {
                resource.getJSONObject("money").put("count", money + money_take);

                tvDscbString = "没有可以购买的东西，去集市的人空手而归";

            } else if (money_take < 100) {
                int foodNum = 0;
                // This is the most units the money can buy, truncated. nextInt then picks from 0
                // to one less than that. For example, money_take 50 and food_cost 5 give 10; a
                // pick of 4 costs 20 and leaves 30.
                foodNum = (int) (money_take / food_cost) / 1;
                Random r1 = new Random();
                if (foodNum > 0) {
                    foodNum = r1.nextInt(foodNum);
                    // The subtraction runs on BigDecimals built from the floats' string forms, so
                    // it works on the decimal digits printed, for example 50.0 - 20.0 = 30.0.
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(food_cost * foodNum))).floatValue();
                }

                int waterNum = 0;
                // Water is priced against what is left after food, so food always gets the first
                // claim on the money.
                waterNum = (int) (money_take / water_cost) / 1;
                Random r2 = new Random();
                if (waterNum > 0) {
                    waterNum = r2.nextInt(waterNum);
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(water_cost * waterNum))).floatValue();
                }

                // Leftover carried money returns to count; E1001 already took it out of count when
                // the party left.
                resource.getJSONObject("money").put("count", "" +(money + money_take));
                resource.getJSONObject("food").put("count", "" + (food + foodNum));
                resource.getJSONObject("water").put("count", "" + (water + waterNum));
                System.out.println("剩余银元" + money_take);
                // The summary shows the quantities actually picked and the money left after both
                // purchases.
                tvDscbString = "去集市的人回来了，带回了一些东西："
                        + "\n食物：" + foodNum + "份"
                        + "\n水  ：" + waterNum + "份"
                        + "\n剩余银元：" + money_take;
            } else {
                // From 100 up, food, water, material and drug are bought in that order, each from
                // what the earlier purchases left.
                int foodNum = 0;
                foodNum = (int) (money_take / food_cost) / 1;
                Random r1 = new Random();
                if (foodNum > 0) {
                    foodNum = r1.nextInt(foodNum);
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(food_cost * foodNum))).floatValue();
                }

                int waterNum = 0;
                waterNum = (int) (money_take / water_cost) / 1;
                Random r2 = new Random();
                if (waterNum > 0) {
                    waterNum = r2.nextInt(waterNum);
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(water_cost * waterNum))).floatValue();
                }

                int materialNum = 0;
                // Material is priced against the money left after food and water.
                materialNum = (int) (money_take / material_cost) / 1;
                Random r3 = new Random();
                if (materialNum > 0) {
                    materialNum = r3.nextInt(materialNum);
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(material_cost * materialNum))).floatValue();
                }

                int drugNum = 0;
                // Drug comes last, so it only gets what the other three purchases left.
                drugNum = (int) (money_take / drug_cost) / 1;
                Random r4 = new Random();
                if (drugNum > 0) {
                    drugNum = r4.nextInt(drugNum);
                    money_take = new BigDecimal(Float.toString(money_take))
                            .subtract(new BigDecimal(Float.toString(drug_cost * drugNum))).floatValue();
                }

                // All five counts are written back as strings with the purchases added.
                resource.getJSONObject("money").put("count", "" +(money + money_take));
                resource.getJSONObject("food").put("count", "" + (food + foodNum));
                resource.getJSONObject("water").put("count", "" + (water + waterNum));
                resource.getJSONObject("drug").put("count", "" + (drug + drugNum));
                resource.getJSONObject("material").put("count", "" + (material + materialNum));

                tvDscbString = "去集市的人回来了，带回了一些东西："
                        + "\n食物：" + foodNum + "份"
                        + "\n水  ：" + waterNum + "份"
                        + "\n药品：" + drugNum + "份"
                        + "\n材料：" + materialNum + "份"
                        + "\n剩余银元：" + money_take;
            }

            FileFunctions fileFunctions = new FileFunctions();
            // The file is written before the screen is built, and the continue handler reads it
            // back.
            fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", data.toString());

            // The summary is shown only here, after a tier has filled tvDscbString, so it stays
            // empty when the try fails.
            TextView tvDscb = this.findViewById(R.id.tv_dscb);
            tvDscb.setText(tvDscbString);


        } catch (JSONException e) {
            // If the save can't be read or a key is missing, the return, the purchases and the
            // write are all skipped.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The layout is set before the try, so these lookups work even when it fails.
        LinearLayout root = this.findViewById(R.id.ll_bts);
        LinearLayout mainLayout = this.findViewById(R.id.main);
        mainLayout.setBackgroundResource(R.mipmap.village2);

        Button bt1 = new Button(E1002Activity.this);
        bt1.setText("继续");
        bt1.setBackgroundResource(R.drawable.bt_selector);
        root.addView(bt1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops 1002 from the head of the queue before the next event is picked.
                eventArray.remove(0);
                try {
                    // Re-read so the flag change is applied to the file as onCreate saved it.
                    JSONObject data = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
                    JSONObject evt1002 = data.getJSONObject("1002");
                    JSONObject People = data.getJSONObject("Population");
                    JSONObject resource = data.getJSONObject("resource");

                    // 1002 stays off until a later dispatch in E1001 sets its prob back to "100".
                    evt1002.put("prob", "0");

                    FileFunctions fileFunctions = new FileFunctions();
                    fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json", data.toString());

                    // Sort gets the path after the write, so anything it reads there already has
                    // 1002 at "0".
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    final Intent intent = new Intent(E1002Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    // On a read or write failure the handler stops after printing. The screen
                    // stays open, and the queue has already been shortened by one.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
