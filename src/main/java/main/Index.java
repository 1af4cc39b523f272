/*
 * Main menu. onCreate styles four buttons and places three of them in their layouts once those
 * layouts are measured. The buttons lead to a new game, a saved game or the developer screen. Both
 * game paths first check storage permission and create the cd save folder under the app's files
 * directory. After a permission request, if write access is still missing, a dialog closes the
 * app.
 */
package main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fnd.Developer;
import com.example.fnd.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class Index extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // This keeps a reference to the activity for the anonymous listeners, where this means the
        // listener itself.
        final Index index = this;
        final File dir = getFilesDir();
        final LinearLayout l1 = findViewById(R.id.l1);
        final LinearLayout l2 = findViewById(R.id.l2);
        final LinearLayout l3 = findViewById(R.id.l3);
        final LinearLayout l4 = findViewById(R.id.l4);
        final Button bt1 = new Button(this);
        final Button bt2 = new Button(this);
        final Button bt3 = new Button(this);
        final Button bt4 = new Button(this);
        bt1.setBackgroundResource(R.drawable.bt_selector);
        bt2.setBackgroundResource(R.drawable.bt_selector);
        bt3.setBackgroundResource(R.drawable.bt_selector);
        bt4.setBackgroundResource(R.drawable.bt_selector);
        // post defers the sizing until after layout, so getWidth and getHeight return the measured
        // size rather than 0, and each button then fills its container.
        l1.post(new Runnable() {
            @Override
            public void run() {
                // The labels read new game, load save and developer, in that order across the
                // three posted buttons.
                bt1.setText("新游戏");
                bt1.setWidth(l1.getWidth());
                bt1.setHeight(l1.getHeight());
                l1.addView(bt1);
            }
        });
        l2.post(new Runnable() {
            @Override
            public void run() {
                bt2.setText("读取存档");
                bt2.setWidth(l2.getWidth());
                bt2.setHeight(l2.getHeight());
                l2.addView(bt2);
            }
        });
        l4.post(new Runnable() {
            @Override
            public void run() {
                bt4.setText("开发者");
                bt4.setWidth(l4.getWidth());
                bt4.setHeight(l4.getHeight());
                l4.addView(bt4);
            }
        });

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.isGrantExternalRW(index);
                // The cd folder must exist before RoleChoices runs, since saves are read from and
                // listed in it.
                MainActivity.createDir(dir.getPath() + "/cd");
                Intent intent = new Intent(Index.this, RoleChoices.class);
                startActivity(intent);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.isGrantExternalRW(index);
                // CdActivity lists this folder, so creating it first gives it a real directory
                // even when no save exists yet.
                MainActivity.createDir(dir.getPath() + "/cd");
                Intent intent = new Intent(Index.this, CdActivity.class);
                startActivity(intent);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Index.this, Developer.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("requestCode: " + requestCode);
        // This runs for any permission request made from this activity, whatever the requestCode.
        // If write storage is still refused, the dialog says the app will close and asks the user
        // to enable storage in the phone settings.
        if (!MainActivity.isGrantExternalRW(this)) {
            final MyDialog dialog = new MyDialog(this);
            dialog.SetPermissionFailDialog("提示", "应用即将关闭，请进入手机设置，打开四十九天的存储权限。");
            dialog.SetYesText("离开游戏");
            dialog.show();
            dialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {
                    // Both buttons call finishAffinity, so either choice finishes this activity
                    // and every activity below it in the task.
                    finishAffinity();
                }

                @Override
                public void onNegativeButtonClick(MyDialog dialog) throws JSONException, IOException {
                    finishAffinity();
                }
            });
        }
    }
}
