/*
 * Shows the game's privacy policy; the 隐私政策 text on the start screen opens it.
 */
package com.example.fnd;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        TextView tv_pp = findViewById(R.id.tv_pp);
        tv_pp.setText("隐私政策\n\n本游戏不收集、不上传任何个人信息。\n"
                + "游戏存档只保存在本应用自己的存储空间里，不会发送到任何地方。\n"
                + "申请存储权限只是为了读写游戏存档。");
    }
}
