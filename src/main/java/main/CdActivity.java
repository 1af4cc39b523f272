/*
 * Lists the saves in the app's cd folder by their cdName and starts play from the first one.
 * onCreate reads each file once, filling the lists of file names and titles. Tapping the first row
 * runs Affect on that file to roll which type-1 events happen. It then opens the activity that
 * ArrayCase.TriEvent picks for the first rolled key, passing the rolled keys as the "arr" extra.
 */
package main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fnd.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class CdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cd);
        final ListView lv_cd = findViewById(R.id.lv_cd);
        final File dir = getFilesDir();
        final ArrayList fileNames = new ArrayList();
        final ArrayList cdNames = new ArrayList();
        final ArrayList events = new ArrayList();
        List names = new FileFunctions().getAllFileNames(dir.getPath() + "/cd");
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i).toString();
            fileNames.add(name);
            try {
                // A file whose JSON fails to parse is logged and gets no title entry.
                cdNames.add(new FileFunctions().ReadFile(dir.getPath() + "/cd/" + name).get("cdName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ArrayAdapter adapter = new ArrayAdapter(CdActivity.this, android.R.layout.simple_list_item_1, cdNames);
        lv_cd.setAdapter(adapter);
        lv_cd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only position 0 is handled; taps on any other row do nothing.
                switch (i) {
                    case 0:
                        Affect("1", events, dir.getPath() + "/cd/" + fileNames.get(0));
                        // events.get(0) needs at least one event to have passed its roll in
                        // Affect.
                        Intent intent = new Intent(CdActivity.this, new ArrayCase().TriEvent(events.get(0).toString()));
                        intent.putExtra("arr", events);
                        startActivity(intent);
                        // finish drops this list from the back stack, so going back from the game
                        // skips it.
                        finish();
                }
            }
        });
    }

    /**
     * Keys are type plus a three-digit number, "1000" to "1999" for type "1". Each present key is
     * added to arr when its prob exceeds a random integer from 0 to 99, so prob 30 passes for 30
     * of the 100 values.
     */
    public void Affect(String type, ArrayList arr, String path) {
        try {
            JSONObject CdJson = new FileFunctions().ReadFile(path);
            int count = 0;
            for (int m = 0; m < 1000; m++) {
                String event = type + String.format("%03d", m);
                if (CdJson.has(event)) {
                    Float rate = Float.parseFloat(CdJson.getJSONObject(event).get("prob").toString());
                    int random = new Random().nextInt(100);
                    System.out.println(event + ": prob" + rate + ", random" + random);
                    if (rate > random) {
                        arr.add(event);
                    }
                    count++;
                }
                // Scanning stops once the keys seen plus five equal the object's key count. With
                // 12 keys in total, it stops at the seventh event found.
                if (count + 5 == CdJson.length()) {
                    break;
                }
            }
            // The object goes back to the file exactly as read; this method never alters it.
            new FileFunctions().WriteFile(path, CdJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
