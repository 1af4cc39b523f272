/*
 * Shows event 1016 as a two-way choice whose answers lead to 1017 or 1018; the save is read only
 * for the event's name and is not changed here. Either click removes the current head of the event
 * list, puts its follow-up id at index 0, hands the list and save path to ArraySort.Sort, and
 * opens the screen TriEvent returns for the resulting head, with the list in the "arr" extra.
 * Unlike 1013, Sort runs after the follow-up is inserted, so the next screen depends on what Sort
 * leaves at index 0.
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
import java.util.ArrayList;

import main.ArrayCase;
import main.ArraySort;

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class E1016Activity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir=getFilesDir();
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1016"+eventArray);
        try {
            JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            setContentView(R.layout.activity_event);
            TextView tv_dscb= findViewById(R.id.tv_dscb);
            LinearLayout ll_bts=findViewById(R.id.ll_bts);
            LinearLayout linearLayout=findViewById(R.id.main);
            linearLayout.setBackgroundResource(R.mipmap.village);
            // This button is added to the layout before button1 is created, so it appears first;
            // its background is only set a few lines later.
            Button button = new Button(this);//同意邀请
            button.setText("同意成为民兵武装的根据地。");
            ll_bts.addView(button);
            Button button1 = new Button(this);//拒绝邀请
            button.setBackgroundResource(R.drawable.bt_selector);
            button1.setBackgroundResource(R.drawable.bt_selector);
            button1.setText("“实在抱歉，我们小村子没法再接收人了。”");
            ll_bts.addView(button1);

            tv_dscb.setText(myJson.getJSONObject("1016").get("eventName").toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);
                    // Removing and then inserting keeps the list length the same while swapping
                    // the current id for its follow-up.
                    eventArray.add(0,"1017");
                    System.out.println(eventArray);
                    new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                    ArrayCase arrayCase=new ArrayCase();
                    Intent intent=new Intent(E1016Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    finish();
                }
            });
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);
                    // Same steps as the other button, with 1018 as the follow-up.
                    eventArray.add(0,"1018");
                    System.out.println(eventArray);
                    new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                    ArrayCase arrayCase=new ArrayCase();
                    Intent intent=new Intent(E1016Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
                    finish();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
