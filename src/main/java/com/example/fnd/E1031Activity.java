/*
 * Shows event 1031 with a single continue button that adds two to the weapon count and ten to the
 * money count in the saved JSON file. It then moves to the next queued event. This screen does not
 * rerun ArraySort.Sort: it just drops the head and opens the activity ArrayCase.TriEvent returns
 * for the next id.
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

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class E1031Activity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        File dir = getFilesDir();
        // The queue's head is taken to be 1031, because the click discards index 0 before reading
        // the new head.
        ArrayList<String> eventArray = getIntent().getStringArrayListExtra("arr");
        System.out.println("1031"+eventArray);

        try {
            FileFunctions fileFunctions = new FileFunctions();
            JSONObject jsonObject = fileFunctions.ReadFile(dir.getPath()+"/cd/jdcunzhang.json");


            JSONObject jdcz = jsonObject.getJSONObject("1017");
            // The text comparison makes the string "true" and a boolean true behave the same;
            // anything else gives the village background.
            if(jdcz.get("chosen").toString().equals("true")){
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.red);
            }
            else {
                LinearLayout ll_main = findViewById(R.id.main);
                ll_main.setBackgroundResource(R.mipmap.village);
            }


            TextView tv_dscb = findViewById(R.id.tv_dscb);
            LinearLayout linearLayout = findViewById(R.id.ll_bts);


            // If the file has no "1031" entry, JSONException skips the button setup below, so no
            // continue button is added.
            tv_dscb.setText(jsonObject.getJSONObject("1031").get("eventName").toString());
            Button bt_man = new Button(this);
            bt_man.setBackgroundResource(R.drawable.bt_selector);
            bt_man.setText("继续");

            linearLayout.addView(bt_man);

            bt_man.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal happens before the try, so the list is already shortened even if
                    // reading or writing the file fails.
                    eventArray.remove(0);
                    try {
                        // The file is read again at click time instead of reusing the onCreate
                        // object, so the increments apply to whatever is on disk at that moment.
                        JSONObject jsonObject = new FileFunctions().ReadFile(dir.getPath()+"/cd/jdcunzhang.json");
                        JSONObject resource = jsonObject.getJSONObject("resource");

                        // Counts are stored as strings; weapon is parsed as an integer, so "3" is
                        // saved as "5", and a non-integer value throws NumberFormatException,
                        // which the catch does not handle.
                        resource.getJSONObject("weapon").put("count",""+(Integer.parseInt(resource.getJSONObject("weapon").get("count").toString())+2));
                        // Money is parsed as a float, so "100" is saved as "110.0" with a decimal
                        // part.
                        resource.getJSONObject("money").put("count",""+(Float.parseFloat(resource.getJSONObject("money").get("count").toString())+10));
                        new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json", jsonObject.toString());

                        // If the list held only 1031, get(0) now throws IndexOutOfBoundsException,
                        // which is not caught.
                        Intent intent = new Intent(E1031Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                        intent.putExtra("arr",eventArray);
                        startActivity(intent);
                        finish();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
