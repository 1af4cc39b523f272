/*
 * Shows the battle event under key 1028 with one continue button. Clicking it sets event 1030's
 * prob to "100", adds 1 weapon and 5 money, saves the file, removes the current id from the list
 * and starts the activity ArrayCase gives for the new first id. Unlike the other event screens
 * here, the list is not passed to ArraySort before the next id is taken.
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

/**
 * 战斗
 */
public class E1028Activity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final File dir = this.getFilesDir();
        final ArrayList<String> arr = getIntent().getStringArrayListExtra("arr");
        System.out.println("1028"+arr);
        try {
            JSONObject eventProb = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            // The layout is set only after the file is read, so a failed read or parse leaves the
            // screen without this layout and without a button.
            setContentView(R.layout.activity_event);
            JSONObject eventProb1 = eventProb;
            JSONObject getNewHomeEvent = eventProb1.getJSONObject("1017");
            boolean isChosen = getNewHomeEvent.get("chosen").toString().equals("true");
            if (isChosen) {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.red);
            } else {
                findViewById(R.id.main).setBackgroundResource(R.mipmap.village);
            }
            TextView tvDscb = findViewById(R.id.tv_dscb);
            tvDscb.setText(eventProb.getJSONObject("1028").get("eventName").toString());
            LinearLayout ll_bts = findViewById(R.id.ll_bts);
            final Button button = new Button(this);
            button.setBackgroundResource(R.drawable.bt_selector);
            button.setText("继续");
            ll_bts.addView(button);

            button.setOnClickListener(new View.OnClickListener() {
                //点击之后进入下一个事件
                @Override
                public void onClick(View v) {
                    // This runs before the try, so the head is removed even if saving fails.
                    arr.remove(0);
                    try {
                        // Uses the JSON loaded in onCreate; weapon and money are nested in it, so
                        // saving eventProb1 writes their new counts.
                        JSONObject eventProb1 = eventProb;
                        JSONObject cases = eventProb1.getJSONObject("1030");
                        cases.put("prob", "100");

                        JSONObject resource = eventProb1.getJSONObject("resource");
                        JSONObject weapon = resource.getJSONObject("weapon");
                        JSONObject money = resource.getJSONObject("money");
                        int getweapon = 1;
                        int getmoney = 5;
                        // Counts are parsed and written back as strings, e.g. weapon "2" becomes
                        // "3" and money "150.0" becomes "155.0"; weapon must hold a whole number
                        // because it goes through parseInt.
                        weapon.put("count", "" + ((Integer.parseInt(weapon.get("count").toString())) + getweapon));
                        money.put("count", "" + ((Float.parseFloat(money.get("count").toString())) + getmoney));
                        new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", eventProb1.toString());

                        // arr.get(0) needs another id left after the removal, and the list is used
                        // in its current order.
                        Intent vintent = new Intent(E1028Activity.this, new ArrayCase().TriEvent(arr.get(0).toString()));
                        vintent.putExtra("arr", arr);
                        startActivity(vintent);
                        finish();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
