/*
 * Shows event 1049, whose name the shop event wrote as a summary of what the player got, then
 * hands control to the next queued event. On open it resets the event's prob to "0" and saves the
 * state file at once. Its only button drops "1049" from the head of the event list, sorts the rest
 * through ArraySort using the save path, and starts the activity that ArrayCase.TriEvent maps the
 * new head to.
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

public class E1049Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir = this.getFilesDir();
        final ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1049"+eventArray);

        try {
            // Reads the state after the purchase handler saved it, so the name shown includes the
            // latest purchase summary.
            JSONObject dataJson  = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            final JSONObject Case_1049 = dataJson.getJSONObject("1049");
            setContentView(R.layout.activity_event);
            final TextView tv = findViewById(R.id.tv_dscb);
            tv.setText(Case_1049.get("eventName").toString());
            // prob is written as a string here and saved immediately, unlike the shop event, which
            // writes the number 0.
            Case_1049.put("prob","0");
            FileFunctions fileFunctions = new FileFunctions();
            fileFunctions.WriteFile(dir.getPath() + "/cd/jdcunzhang.json",dataJson.toString());
            final LinearLayout layout = findViewById(R.id.ll_bts);
            final JSONObject Case_1017 = dataJson.getJSONObject("1017");
            if (Case_1017.get("chosen").toString().equals("true")){
                LinearLayout main = findViewById(R.id.main);
                main.setBackgroundResource(R.mipmap.red);
            }else {
                LinearLayout main = findViewById(R.id.main);
                main.setBackgroundResource(R.mipmap.village);
            }
            Button btReturn = new Button(this);
            btReturn.setBackgroundResource(R.drawable.bt_selector);
            btReturn.setText("返回");
            layout.addView(btReturn);

           final ArraySort arraySort = new ArraySort();
            btReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    ArrayCase  arrayCase = new ArrayCase();
                    // Assumes "1049" is still the head entry, as pushed by the purchase handler,
                    // so removing index 0 leaves the events queued after it.
                    eventArray.remove(0);//将1049去除之后的新的事件数组。
                    System.out.println(eventArray);
                    // Sorting happens before the head is read, so the next activity is chosen from
                    // the sorted order.
                    arraySort.Sort(eventArray,dir.getPath() + "/cd/jdcunzhang.json");//对事件数组排序
                    Intent intent = new Intent(E1049Activity.this, arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr", eventArray);
                    startActivity(intent);
                    // Finishing keeps this result screen out of the back stack once the next event
                    // opens.
                    finish();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
