/*
 * Runs a shop event in which the player buys one of three randomly drawn offers with the money
 * held in the saved game state. The state is read from the JSON save file at onCreate, and the
 * offers are priced from each resource's stored cost and the current money. A purchase adds to the
 * resource counts, subtracts the money and writes a summary into event 1049's name. It then saves
 * the file and puts "1049" at the head of the event list. The list travels between activities in
 * the "arr" extra, and the head entry, mapped through ArrayCase.TriEvent, picks the next activity.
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

public class E1048Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base directory for the save file; every read and write here uses its
        // "/cd/jdcunzhang.json" path.
        final File dir = this.getFilesDir();
        // Event queue handed over by the previous activity, where the head entry is the event
        // being shown. The listeners below mutate this same list before forwarding it.
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1048"+eventArray);
        // One-element final arrays let the anonymous click listeners add to these totals, which
        // plain locals could not allow.
        final int[] weapon = {0};
        final int[] food = {0};
        final int[] water = {0};
        final int[] drug = {0};
        final int[] material = {0};
        // Running result message, starting with the shared prefix; the purchase handlers append to
        // it and copy it into event 1049's name.
        final String[] str = {"获得了"};
        try {
            // Every JSONObject taken from dataJson below is a live child of it, so edits made
            // through Food, Money, Case_1049 and the rest are saved when dataJson.toString() is
            // written back.
            JSONObject dataJson  = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            final JSONObject PopulationJson = dataJson.getJSONObject("Population");
            final JSONArray People = PopulationJson.getJSONArray("People");
            final JSONObject Resource = dataJson.getJSONObject("resource");
            JSONObject Case_1048 = dataJson.getJSONObject("1048");
            JSONObject Case_1049 = dataJson.getJSONObject("1049");
            final JSONObject Food = Resource.getJSONObject("food");
            final JSONObject Water = Resource.getJSONObject("water");
            final JSONObject Drug = Resource.getJSONObject("drug");
            final JSONObject Material = Resource.getJSONObject("material");
            final JSONObject Weapon = Resource.getJSONObject("weapon");
            final JSONObject Money = Resource.getJSONObject("money");
            // Money is read once here to price the offers, while the click handlers re-read the
            // current count before subtracting.
            float money = Float.parseFloat(Money.get("count").toString());
            setContentView(R.layout.activity_event);
            final TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(Case_1048.get("eventName").toString());
            final LinearLayout layout = findViewById(R.id.ll_bts);
            final JSONObject Case_1017 = dataJson.getJSONObject("1017");
            // The background depends on whether event 1017 was chosen earlier; the flag is
            // compared as the string "true".
            if (Case_1017.get("chosen").toString().equals("true")){
                LinearLayout main = findViewById(R.id.main);
                main.setBackgroundResource(R.mipmap.red);
            }else {
                LinearLayout main = findViewById(R.id.main);
                main.setBackgroundResource(R.mipmap.village);
            }
            Button btReturn = new Button(this);
            final Button btFood = new Button(this);
            Button btWater = new Button(this);
            Button btDrug = new Button(this);
            Button btMaterial = new Button(this);
            Button btBox = new Button(this);

            btReturn.setBackgroundResource(R.drawable.bt_selector);
            btFood.setBackgroundResource(R.drawable.bt_selector);
            btWater.setBackgroundResource(R.drawable.bt_selector);
            btDrug.setBackgroundResource(R.drawable.bt_selector);
            btMaterial.setBackgroundResource(R.drawable.bt_selector);
            btBox.setBackgroundResource(R.drawable.bt_selector);

            btReturn.setText("离开");

            // Drops the head entry, the event now being shown, so the list holds only later events
            // before a purchase pushes "1049" in front.
            eventArray.remove(0);
            // Pool of offer codes: 2 food, 3 water, 4 drug, 5 material, 6 blind box; n is how many
            // remain undrawn in its first n slots.
            int result[] = {2,3,4,5,6};
            int n = 5;
            int foodNum = 0;
            int waterNum = 0;
            int drugNum = 0;
            int materialNum = 0;
            float foodPrice = 0;
            float waterPrice = 0;
            float drugPrice = 0;
            float materialPrice = 0;
            //从五种商品中随机抽取三种不重复的展示
            for (int i = 0;i < 3; i++){
                int item = new Random().nextInt(n);

                if (result[item] == 2){
                    int p = new Random().nextInt(11);
                    // p in 0..10 scales the stored cost by 0.5 to 1.5. For example, cost 10 with p
                    // 7 gives 10 × 1.2 = 12.
                    foodPrice = Float.parseFloat(Food.get("food_cost").toString()) * (1 + (p - 5) / 10.0f);
                    // With m = (int)(money / price), the quantity is m/4 plus a random 0..(m-1)/2,
                    // which always stays below m, so the total is within the money held. For money
                    // 1000 and price 12, m is 83 and the count is 20 plus 0..41. If money is below
                    // the price, m is 0, Math.max keeps nextInt's bound at 1, and the count is 0.
                    foodNum = (int) (money / foodPrice) / 4 + (int) (new Random().nextInt(Math.max(1, (int)(money / foodPrice)))/2);
                    btFood.setText("军粮物资箱（" + (foodNum * foodPrice) +"银元)");
                    layout.addView(btFood);
                } else if (result[item] == 3){
                    int p = new Random().nextInt(11);
                    waterPrice = Float.parseFloat(Water.get("water_cost").toString()) * (1 + (p - 5) / 10.0f);
                    waterNum = (int) (money / waterPrice) / 4+(int) (new Random().nextInt(Math.max(1, (int)(money / waterPrice)))/2);
                    btWater.setText("纯净水物资箱（" + (waterNum * waterPrice) +"银元)");
                    layout.addView(btWater);
                } else if (result[item] == 4){

                    int p = new Random().nextInt(11);
                    drugPrice = Float.parseFloat(Drug.get("drug_cost").toString()) * (1 + (p - 5) / 10.0f);
                    drugNum = (int) (money / drugPrice) / 4+(int) (new Random().nextInt(Math.max(1, (int)(money / drugPrice)))/2);
                    btDrug.setText("医疗包（" + (drugNum * drugPrice) +"银元)");
                    layout.addView(btDrug);
                } else if (result[item] == 5){
                    int p = new Random().nextInt(11);
                    materialPrice = Float.parseFloat(Material.get("material_cost").toString()) * (1 + (p - 5) / 10.0f);
                    materialNum = (int) (money / materialPrice) / 4+(int) (new Random().nextInt(Math.max(1, (int)(money / materialPrice)))/2);
                    btMaterial.setText("材料大礼包（" + (materialNum * materialPrice) +"银元)");
                    layout.addView(btMaterial);
                } else if (result[item] == 6){
                    btBox.setText("盲盒（1000银元）");
                    // The blind box costs a fixed 1000, so it is offered but disabled when money
                    // is below that.
                    if (money < 1000)
                        btBox.setEnabled(false);
                    layout.addView(btBox);
                }else System.out.println("error" + result[item]);
                // Moves the last undrawn code into the picked slot before shrinking n, which keeps
                // the undrawn codes in slots 0..n-1.
                result[item] = result[n-1];
                n--;
            }

            // The leave button is added after the three offers, so it always sits at the bottom.
            layout.addView(btReturn);

            PopulationData populationData = new PopulationData();
            populationData.GetStatesData(People);

            // Resets event 1048's prob in memory; it reaches the file only when a purchase handler
            // writes dataJson.
            Case_1048.put("prob",0);
           // One ArrayCase instance is shared by all listeners to map an event code to the
           // activity class to start.
           final ArrayCase arrayCase = new ArrayCase();
            btReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArraySort arraySort = new ArraySort();
                    // Sorts the remaining event list, given the save file path, before its head
                    // picks the next activity. The current activity is then finished, so back
                    // navigation does not return to this shop.
                    arraySort.Sort(eventArray,dir.getPath() + "/cd/jdcunzhang.json");
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    finish();
                }
            });

            // Final copies let the food listener capture the loop's values; for an offer that was
            // not drawn, its count and price stay 0 and its button is never added to the layout.
            final int finalFoodNum = foodNum;
            final float finalFoodPrice = foodPrice;

            btFood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Pushing "1049" to the head makes the intent below open the result event
                        // instead of the next queued one.
                        eventArray.add(0,"1049");                               //下一个事件为1049
                        // Counts are stored as strings, so each update parses the value, adds to
                        // it and stores it back as a string.
                        Food.put("count",""+(Integer.parseInt(Food.get("count").toString()) + finalFoodNum));
                        Money.put("count",""+(Float.parseFloat(Money.get("count").toString()) - finalFoodPrice * finalFoodNum));
                        // The summary is built from the quantity bought, and Case_1049's name is
                        // what the 1049 screen displays.
                        str[0] =str[0]+finalFoodNum+"份食物。";
                        Case_1049.put("eventName",str[0]);

                        FileFunctions fileFunctions = new FileFunctions();
                        fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // The head is now "1049". This activity is not finished, and the button is
                    // disabled after the intent starts, so pressing it again on return does
                    // nothing.
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    btFood.setEnabled(false);
                }
            });

            final int finalWaterNum = waterNum;
            final float finalWaterPrice = waterPrice;
            // Same flow as the food handler, applied to water with its own captured quantity and
            // price.
            btWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.add(0,"1049");                               //下一个事件为1049

                        Water.put("count",""+(Integer.parseInt(Water.get("count").toString()) + finalWaterNum));
                        Money.put("count",""+(Float.parseFloat(Money.get("count").toString()) - finalWaterPrice * finalWaterNum));
                        str[0] =str[0]+finalWaterNum+"份水。";
                        Case_1049.put("eventName",str[0]);

                        FileFunctions fileFunctions = new FileFunctions();
                        fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    btWater.setEnabled(false);
                }
            });

            final int finalDrugNum = drugNum;
            final float finalDrugPrice = drugPrice;
            // Same flow as the food handler, applied to the drug resource.
            btDrug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.add(0,"1049");                               //下一个事件为1049

                        Drug.put("count",""+(Integer.parseInt(Drug.get("count").toString()) + finalDrugNum));
                        Money.put("count",""+(Float.parseFloat(Money.get("count").toString()) - finalDrugPrice * finalDrugNum));
                        str[0] =str[0]+finalDrugNum+"份药品。";
                        Case_1049.put("eventName",str[0]);

                        FileFunctions fileFunctions = new FileFunctions();
                        fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    btDrug.setEnabled(false);
                }
            });

            final int finalMaterialNum = materialNum;
            final float finalMaterialPrice = materialPrice;

            // Same flow as the food handler, applied to materials.
            btMaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.add(0,"1049");                               //下一个事件为1049

                        Material.put("count",""+(Integer.parseInt(Material.get("count").toString()) + finalMaterialNum));
                        Money.put("count",""+(Float.parseFloat(Money.get("count").toString()) - finalMaterialPrice * finalMaterialNum));
                        str[0] =str[0]+finalMaterialNum+"个材料。";
                        Case_1049.put("eventName",str[0]);

                        FileFunctions fileFunctions = new FileFunctions();
                        fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    btMaterial.setEnabled(false);
                }
            });
            btBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        eventArray.add(0,"1049");                               //下一个事件为1049
                        // The blind box charges a flat 1000 instead of a quantity times a price.
                        Money.put("count",""+(Float.parseFloat(Money.get("count").toString()) - 1000));

                        // Three independent draws, each picking one of five resources, so one
                        // resource can be won more than once and its gains add up.
                        for (int i = 0; i < 3; i ++){
                            int p = new Random().nextInt(5);
                            if (p == 0) {
                                // Gain ranges by draw: weapon 10..49, food 100..499, water
                                // 10..409, drug and material 20..99 each.
                                int gain = 10 + new Random().nextInt(40);
                                weapon[0] += gain;
                                Weapon.put("count",""+(Integer.parseInt(Weapon.get("count").toString()) + gain));
                            }else if (p == 1){
                                int gain = 100 + new Random().nextInt(400);
                                food[0] += gain;
                                Food.put("count",""+(Integer.parseInt(Food.get("count").toString()) + gain));
                            }else if (p == 2){
                                int gain = 10 + new Random().nextInt(400);
                                water[0] += gain;
                                Water.put("count",""+(Integer.parseInt(Water.get("count").toString()) + gain));
                            }else if (p == 3){
                                int gain = 20 + new Random().nextInt(80);
                                drug[0] += gain;
                                Drug.put("count",""+(Integer.parseInt(Drug.get("count").toString()) + gain));
                            }else if (p == 4){
                                int gain = 20 + new Random().nextInt(80);
                                material[0] += gain;
                                Material.put("count",""+(Integer.parseInt(Material.get("count").toString()) + gain));
                            }
                        }
                        // Debug print of the totals; the string concatenation joins the digits
                        // with no separator.
                        System.out.println(""+weapon[0] + food[0] + water[0] + drug[0] + material[0] +weapon[0]);
                        // Each resource with a nonzero total is appended with a trailing
                        // separator. Since every draw adds at least 10, at least one resource is
                        // always appended.
                        if (weapon[0] != 0)
                            str[0] =str[0] + weapon[0] + "套武器、";
                        if (food[0] != 0)
                            str[0] = str[0] + food[0] + "份食物、";
                        if (water[0] != 0)
                            str[0] = str[0] + water[0] + "份水、";
                        if (drug[0] != 0)
                            str[0] = str[0] + drug[0] + "份药物、";
                        if (material[0] != 0)
                            str[0] = str[0] + material[0] + "个材料、";

                        // Cuts off the final trailing separator so the period can be added. For
                        // example, weapon 15 and food 200 produce two items, and only the last
                        // item's separator is removed.
                        str[0] = str[0].substring(0,str[0].length() - 1);
                        System.out.println(str[0]);
                        str[0] = str[0] + "。";
                        System.out.println(str[0]);
                        Case_1049.put("eventName",str[0]);

                        FileFunctions fileFunctions = new FileFunctions();
                        fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                    // Opens the 1049 result screen, like the other purchase handlers.
                    Intent intent = new Intent(E1048Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    btBox.setEnabled(false);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
