/*
 * Shows the activity_call_me layout and nothing else; the Developer screen's call-me button opens
 * it.
 */
package com.example.fnd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CallMe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_me);
    }
}
