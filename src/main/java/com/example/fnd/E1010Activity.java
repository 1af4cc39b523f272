/*
 * Shows event 1010 with one continue button. As soon as the screen is created, it rewrites the
 * save file: it changes the probabilities of events 1001, 1011, 1013 and 1019, raises the food,
 * water and drug costs, and writes the whole JSON back. The pending event ids arrive in the "arr"
 * extra. The click drops the head of that list, passes the rest and the save path to
 * ArraySort.Sort, and opens whatever screen ArrayCase.TriEvent returns for the new head, handing
 * the list on.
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

import org.json.JSONException;
import org.json.JSONObject;

public class E1010Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File dir=getFilesDir();
        // Queue of pending event ids; element 0 is this event, and the click removes it.
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1010"+eventArray);
        TextView tv_dscb=findViewById(R.id.tv_dscb);
        LinearLayout ll_bts=findViewById(R.id.ll_bts);
        LinearLayout linearLayout=findViewById(R.id.main);
        linearLayout.setBackgroundResource(R.mipmap.village);
        Button button = new Button(this);
        button.setBackgroundResource(R.drawable.bt_selector);
        ll_bts.addView(button);
        button.setText("继续");
        try {
            // Every lookup below uses getJSONObject, which throws JSONException when a key is
            // missing, so one absent event skips all the changes and the write.
            JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            JSONObject res=myJson.getJSONObject("resource");
            JSONObject event1010=myJson.getJSONObject("1010");
            JSONObject event1001=myJson.getJSONObject("1001");
            JSONObject event1019=myJson.getJSONObject("1019");
            JSONObject event1011=myJson.getJSONObject("1011");
            JSONObject event1013=myJson.getJSONObject("1013");

            tv_dscb.setText(event1010.get("eventName").toString());

            event1001.put("prob","0");
            event1019.put("prob","100");
            // Subtracts 80 and then caps the result at 50. The stored prob is parsed through
            // toString, so this works whether it is held as a string or a number. For example, 150
            // gives min(70, 50) = 50, and 100 gives 20.
            event1011.put("prob",Math.min (Float.parseFloat(event1011.get("prob").toString())-80f,50f));
            event1013.put("prob","100");

            JSONObject res_food=res.getJSONObject("food");
            float food=Float.parseFloat(res_food.get("food_cost").toString());
            // Each cost rises by a fixed step and is capped: a food cost of 97 becomes min(102,
            // 100) = 100. The drug cost below uses a step of 20 and a cap of 200.
            res_food.put("food_cost",Math.min(food+5f,100f));

            JSONObject res_water=res.getJSONObject("water");
            float water=Float.parseFloat(res_water.get("water_cost").toString());
            res_water.put("water_cost",Math.min(water+5f,100f));

            JSONObject res_drug=res.getJSONObject("drug");
            float drug=Float.parseFloat(res_drug.get("drug_cost").toString());
            res_drug.put("drug_cost",Math.min(drug+20f,200f));
            // The save is written here in onCreate, before any click, so the file already holds
            // these values when Sort later gets the same path.
            new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Drops this event; if no ids remain, the get(0) below
                                          // throws IndexOutOfBoundsException.
                                          eventArray.remove(0);
                                          new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                                          ArrayCase arrayCase=new ArrayCase();
                                          Intent intent=new Intent(E1010Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                                          intent.putExtra("arr",eventArray);
                                          startActivity(intent);
                                          finish();
                                      }
                                  });



    }
}
