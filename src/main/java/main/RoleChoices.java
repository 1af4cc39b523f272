/*
 * Role-selection screen. Buttons are created in code and added to the l1 and l2 containers after
 * layout, so each can copy its container's measured size. Tapping the first button starts a new
 * save. It builds a population of 50 entries that are all "00000", puts them into a template JSON
 * read from the app assets, writes the result under the app's files directory in cd, and opens
 * CdActivity. Any failure during that sequence is printed, and the user stays on this screen.
 */
package main;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fnd.R;

import java.io.File;

import myClass.FileFunctions;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleChoices extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_choices);
        File dir = this.getFilesDir();//文件地址
        final LinearLayout l1 = findViewById(R.id.l1);
        final LinearLayout l2 = findViewById(R.id.l2);
        LinearLayout l3 = findViewById(R.id.l3);
        LinearLayout l4 = findViewById(R.id.l4);
        LinearLayout l5 = findViewById(R.id.l5);
        final Button bt1 = new Button(RoleChoices.this);
        final Button bt2 = new Button(RoleChoices.this);
        final Button bt3 = new Button(RoleChoices.this);
        final Button bt4 = new Button(RoleChoices.this);
        final Button bt5 = new Button(RoleChoices.this);
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt3.setBackgroundResource(R.drawable.bt_selector);
        bt4.setBackgroundResource(R.drawable.bt_selector);
        bt5.setBackgroundResource(R.drawable.bt_selector);
        // post defers the work until after layout, when getWidth and getHeight return real sizes
        // instead of 0.
        l1.post(new Runnable() {
            @Override
            public void run() {
                bt1.setText("村长");
                bt1.setWidth(l1.getWidth());
                bt1.setHeight(l1.getHeight());
                l1.addView(bt1);
            }

        });
        // This button gets text but no click listener, so tapping it does nothing.
        l2.post(new Runnable() {
            @Override
            public void run() {
                bt2.setText("暂未开启");
                bt2.setWidth(l2.getWidth());
                bt2.setHeight(l2.getHeight());
                l2.addView(bt2);
            }

        });

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.createFile(dir.getPath() + "/cd/test.json");
                JSONArray People = new JSONArray();
                int i;
                try {
                    // Each of the 50 entries is "00000", which PopulationData's GetStatesData and
                    // GetHealthy count as healthy.
                    for (i = 0; i < 50; i++) {
                        People.put("00000");
                    }
                    AssetManager assets = RoleChoices.this.getAssets();
                    JSONObject RoleChoices = new MainActivity().GetEvent(assets, "jdcunzhang.json");
                    // getJSONObject throws if the template has no Population object. The catch
                    // below then skips the write and the activity start.
                    RoleChoices.getJSONObject("Population").put("People", People);
                    new FileFunctions().WriteFile(dir.getPath() + "/cd/jdcunzhang.json", RoleChoices.toString());
                    Intent intent = new Intent(RoleChoices.this, CdActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
