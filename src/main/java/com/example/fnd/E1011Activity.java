/*
 * Shows event 1011 with a continue button, after first setting that event's probability to 20 in
 * the save file and writing it back. The layout is only inflated after the read and write succeed,
 * so a JSONException or IOException there leaves the screen without text or a button. The click
 * swaps the head of the event list for 1012, hands the list and save path to ArraySort.Sort, and
 * starts the screen TriEvent picks for the resulting head, passing the list in the "arr" extra.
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

public class E1011Activity extends AppCompatActivity {
    int busy=0;//不忙
    int injured=0;//没有受伤
    int thirsty1=0;//1~20不渴
    int thirsty2=0;
    int thirsty3=0;
    int thirsty4=0;
    int thirsty5=0;
    int hungry1=0;
    int hungry2=0;
    int hungry3=0;
    int hungry4=0;
    int hungry5=0;
    int  ill1=0;//生病
    int  ill2=0;//生病
    int  ill3=0;//生病
    int  ill4=0;//生病
    int  ill5=0;//生病

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir=getFilesDir();
        final ArrayList eventArray=getIntent().getStringArrayListExtra("arr");
        System.out.println("1011"+eventArray);
        try {
            JSONObject myJson=new FileFunctions().ReadFile(dir.getPath() +"/cd/jdcunzhang.json");//存档文件的读入
            JSONObject event1011=myJson.getJSONObject("1011");
            event1011.put("prob","20");
            new FileFunctions().WriteFile(dir.getPath()+"/cd/jdcunzhang.json",myJson.toString());
            setContentView(R.layout.activity_event);

            TextView tv_dscb= findViewById(R.id.tv_dscb);
            LinearLayout ll_bts=findViewById(R.id.ll_bts);
            LinearLayout linearLayout=findViewById(R.id.main);
            linearLayout.setBackgroundResource(R.mipmap.village);
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.bt_selector);
            button.setText("继续");
            ll_bts.addView(button);
            // Reads the name from the same in-memory JSON that was just saved.
            tv_dscb.setText(myJson.getJSONObject("1011").get("eventName").toString());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventArray.remove(0);
                    // Removing the current id and then inserting 1012 at index 0 makes the
                    // follow-up the head before Sort runs; which head remains afterwards is up to
                    // ArraySort.
                    eventArray.add(0,"1012");
                    new ArraySort().Sort(eventArray,dir.getPath()+"/cd/jdcunzhang.json");
                    ArrayCase arrayCase=new ArrayCase();
                    Intent intent=new Intent(E1011Activity.this,arrayCase.TriEvent(eventArray.get(0).toString()));
                    intent.putExtra("arr",eventArray);
                    startActivity(intent);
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
