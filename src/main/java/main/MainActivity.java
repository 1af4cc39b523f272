/*
 * Entry screen that gates play behind a privacy-policy checkbox, and holds static helpers for
 * folders, files and storage permission used by other screens. onCreate sets the checkbox's first
 * state from whether any save exists in the cd folder. The checkbox row toggles the shared
 * privacyPolicy flag along with the start label. The start label opens Index only while the flag
 * is true, and the policy link opens PrivacyPolicyActivity. accessPermission sends the storage
 * request, and onRequestPermissionsResult closes the app through a dialog when write access is
 * still denied.
 */
package main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.fnd.PrivacyPolicyActivity;
import com.example.fnd.R;
import com.zenbevio.gp.g;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import myClass.FileFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Whether the policy box is ticked. The click listeners read and flip it, and it decides both
     * the start label's look and whether start proceeds.
     */
    boolean privacyPolicy;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        g.r(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        File dir = getFilesDir();
        List names = new FileFunctions().getAllFileNames(dir.getPath() + "/cd");
        // One or more files in cd starts the box ticked; a null or empty listing leaves it
        // unticked.
        if (names==null || names.size()==0)
            privacyPolicy = false;
        else
            privacyPolicy = true;

        final TextView start = findViewById(R.id.startGame);
        final TextView pp = findViewById(R.id.tv_fnd_pp);
        final LinearLayout pp_help = findViewById(R.id.ll_privacy_policy);
        final ImageView im_privacy_policy = findViewById(R.id.im_privacy_policy);
        if (privacyPolicy){
            start.setText("开始");
            start.setTextColor(Color.parseColor("#FF005293"));
            im_privacy_policy.setImageResource(R.drawable.true20);
        } else {
            start.setText("需要阅读并勾选隐私政策");
            start.setTextColor(Color.parseColor("#FFCC0000"));
            im_privacy_policy.setImageResource(R.drawable.false20);
        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked, tapping start only swaps the icon to the error image.
                if (privacyPolicy) {
                    Intent intent = new Intent(MainActivity.this, Index.class);
                    startActivity(intent);
                }else{
                    im_privacy_policy.setImageResource(R.drawable.error20);
                }
            }
        });
        pp_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This flips the flag and sets the icon, label text and label colour to match,
                // mirroring the two states set in onCreate.
                if (!privacyPolicy) {
                    privacyPolicy = true;
                    im_privacy_policy.setImageResource(R.drawable.true20);
                    start.setText("开始");
                    start.setTextColor(Color.parseColor("#FF005293"));
                } else {
                    privacyPolicy = false;
                    im_privacy_policy.setImageResource(R.drawable.false20);
                    start.setText("需要阅读并勾选隐私政策");
                    start.setTextColor(Color.parseColor("#FFCC0000"));
                }
            }
        });
        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    //读取事件
    public JSONObject GetEvent(AssetManager am, String path) {
        // The asset is read as UTF-8 and parsed as one JSONObject. Lines are joined with their
        // breaks dropped, which JSON only uses as whitespace. It returns null if the asset cannot
        // be opened or read, or if its text is not a JSON object.
        try {
//注意: 此方法只能读取到打包进APK内的assets文件夹下的资源 其他位置的文件将读取不到
            InputStream is = am.open(path);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            JSONObject json = new JSONObject(builder.toString());
            return json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹路径
     */
    public static void createDir(String path) {
        File file = new File(path);
        // mkdirs also creates any missing parent folders. An existing path is left as it is and
        // only logged.
        if (!file.exists()) {
            System.out.println("路径不存在");
            if (!file.exists()) {
                file.mkdirs();
                System.out.println("创建路径");
            }
        } else {
            System.out.println("路径已存在");
        }
    }

    /**
     * 创建文件
     *
     * @param path 文件路径
     */
    public static void createFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                System.out.println("文件不存在");
                // Parent folders are made first, since createNewFile throws IOException when the
                // parent is absent. That exception is logged and swallowed, leaving no file.
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
                System.out.println("创建文件");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println("文件已存在");
        }
    }

    /**
     * 是否开启了存储权限
     */
    public static boolean isGrantExternalRW(Activity activity) {
        // Below API 23 storage permission is granted at install, so the result there is true. From
        // API 23 only WRITE_EXTERNAL_STORAGE is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 拉起授权
     */
    public static boolean accessPermission(Activity activity) {
        System.out.println("拉起授权");
        // This asks for read and write storage with request code 1. The answer comes later in the
        // given activity's onRequestPermissionsResult, so the true returned here only means the
        // request was sent.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return true;
    }

    /**
     * 授权结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("requestCode: " + requestCode);
        // If write access is still refused after the request, the dialog tells the user the app
        // will close, and both of its buttons end the task.
        if (!isGrantExternalRW(this)) {
            final MyDialog dialog = new MyDialog(this);
            dialog.SetPermissionFailDialog("提示", "应用即将关闭，请进入手机设置，打开四十九天的存储权限。");
            dialog.SetYesText("离开游戏");
            dialog.show();
            dialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {
                    finishAffinity();
                }
                @Override
                public void onNegativeButtonClick(MyDialog dialog) throws JSONException, IOException {
                    finishAffinity();
                }
            });
        }
    }

    /**
     * Confirm sends the request through accessPermission and dismisses the dialog. Leaving calls
     * finishAffinity on this MainActivity, not on the activity passed in.
     */
    public void permission(final Activity activity) {
        final MyDialog permissionDialog = new MyDialog(activity);
        permissionDialog.SetPermissionDialog("提示", "需要文件存取权限,否则无法进行游戏！");
        permissionDialog.SetYesText("确认授权");
        permissionDialog.SetNoText("离开游戏");
        permissionDialog.show();
        permissionDialog.setMyDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(MyDialog dialog) throws JSONException, IOException {
                accessPermission(activity);
                permissionDialog.dismiss();
            }
            @Override
            public void onNegativeButtonClick(MyDialog dialog) throws JSONException, IOException {
                finishAffinity();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is reported as handled without going anywhere, so the toolbar's up button
        // has no effect here.
        return true;
    }

}
