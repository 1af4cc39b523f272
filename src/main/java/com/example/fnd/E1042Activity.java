/*
 * Applies event "1042" as an outbreak. It reads the population's People array, counts people by
 * state through PopulationData, draws a random number of new sick below the stored n, and marks
 * that many healthy people as ill. The changed array stays inside src, which is written back
 * together with "1042"'s prob set to n. The message and a continue button are shown after that.
 * The button drops the queue head, passes the rest to ArraySort.Sort and starts the activity
 * ArrayCase.TriEvent returns for the new head.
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

public class E1042Activity extends AppCompatActivity {

    /**
     * These counters are filled in onCreate from the PopulationData arrays: index 1 for busy and
     * injured, and indices 1 to 5 for the hungry, thirsty and ill levels.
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

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 环境准备
        ArrayList eventArray;
        final File dir = getFilesDir();
        Intent intent = getIntent();
        //获得arr
        eventArray = intent.getStringArrayListExtra("arr");
        System.out.println("1042" + eventArray);
        JSONObject src;
        String ans;
        try {
            src = new FileFunctions().ReadFile(dir.getPath() + "/cd/jdcunzhang.json");
            JSONObject event1042 = src.getJSONObject("1042");
            JSONObject populationData = src.getJSONObject("Population");
            src.getJSONObject("resource");
            final JSONArray People = populationData.getJSONArray("People");
            // Only index 1 is read from the busy and injured arrays. The hungry, thirsty and ill
            // arrays must have at least six entries, so that indices 1 to 5 exist.
            busy = new PopulationData().GetBusyData(People)[1];
            injured = new PopulationData().GetInjuredData(People)[1];
            int[] hungry = new PopulationData().GetHungryData(People);
            hungry1 = hungry[1];
            hungry2 = hungry[2];
            hungry3 = hungry[3];
            hungry4 = hungry[4];
            hungry5 = hungry[5];
            int[] thirsty = new PopulationData().GetThirstyData(People);
            thirsty1 = thirsty[1];
            thirsty2 = thirsty[2];
            thirsty3 = thirsty[3];
            thirsty4 = thirsty[4];
            thirsty5 = thirsty[5];
            int[] ill = new PopulationData().GetIllData(People);
            ill1 = ill[1];
            ill2 = ill[2];
            ill3 = ill[3];
            ill4 = ill[4];
            ill5 = ill[5];
            new PopulationData().GetStatesData(People);
            // n is stored as text in the "1042" entry. Random.nextInt(n) below throws
            // IllegalArgumentException unless n is positive.
            int n = Integer.parseInt(event1042.get("n").toString());
            // The candidates are the people counted in none of ill levels 1 to 5, minus the
            // injured. Example: 30 people, 5 ill and 2 injured give 23. With n 40 and a draw of
            // 31, sickCount becomes 23.
            int candidates = (People.length() - ill1 - ill2 - ill3 - ill4 - ill5) - injured;
            int sickCount = Math.min(new Random().nextInt(n), candidates); //生病人数
            int remaining = sickCount;
            // 随机挑选未生病的人，将其标记为生病
            while (remaining > 0) {
                // Indices are drawn with replacement, and only a successful flip decrements
                // remaining. Entries already marked are skipped and the draw is retried until
                // sickCount entries have changed.
                int i = new Random().nextInt(People.length());
                // Each person is a string, and its fifth character is tested. A "0" there is
                // rewritten to "1", and the first four characters are kept.
                if (People.get(i).toString().substring(4, 5).equals("0")) {
                    People.put(i, People.get(i).toString().substring(0, 4) + "1");
                    remaining--;
                }
            }
            setContentView(R.layout.activity_event);
            if (src.getJSONObject("1017").get("chosen").toString().equals("true")) {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.red);
            } else {
                LinearLayout ln = findViewById(R.id.main);
                ln.setBackgroundResource(R.mipmap.village);
            }
            // prob takes n itself, so an n of 40 leaves this entry's prob at "40".
            event1042.put("prob", "" + n);
            new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", src.toString());

            TextView tv = findViewById(R.id.tv_dscb);
            // The wording depends only on n: below 50 it is a plague, and from 50 up a great
            // plague. sickCount is the number of people actually marked.
            if (n < 50) ans = "村子里爆发了瘟疫，有" + sickCount + "人生病了。";
            else ans = "村子里爆发了大瘟疫，有" + sickCount + "人生病了。";
            tv.setText(ans);
            LinearLayout lnl = findViewById(R.id.ll_bts);
            Button accept = new Button(E1042Activity.this);
            accept.setBackgroundResource(R.drawable.bt_selector);
            accept.setText("继续");
            lnl.addView(accept);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 活动逻辑
                    // 本次事件点击,将其移除事件数组
                    System.out.println(eventArray);
                    eventArray.remove(0);
                    // 将下一个事件进行排序
                    new ArraySort().Sort(eventArray, dir.getPath() + "/cd/jdcunzhang.json");
                    // 取下一个事件
                    Intent next = new Intent(E1042Activity.this, new ArrayCase().TriEvent(eventArray.get(0).toString()));
                    // The list must still hold an id after the removal above for get(0) to
                    // succeed.
                    next.putExtra("arr", eventArray);
                    startActivity(next);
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
