/*
 * Shows the developer screen and wires its bt_call_me button to open the CallMe activity. The
 * button gets the same bt_selector background that the game's event buttons use.
 */
package com.example.fnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Developer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);
        new Button(this);
        Button bt_call_me = findViewById(R.id.bt_call_me);
        bt_call_me.setBackgroundResource(R.drawable.bt_selector);
        bt_call_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explicit Intent starts CallMe directly, and because this screen is not
                // finished it stays on the back stack beneath CallMe.
                final Intent intent = new Intent(Developer.this, CallMe.class);
                startActivity(intent);
            }
        });
    }
}
