/*
 * Fullscreen settings screen with one number field. The throttled save button parses the text as
 * an int, stores it through KeyValueStore under "plieNum", and closes the screen. Empty or
 * unparseable input leaves the screen open.
 */
package com.garbemex.fruitaction;

import app.click.ThrottledClickListener;
import app.store.KeyValueStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
    private EditText numberInput;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_settings);
        numberInput = findViewById(R.id.number_input);
        saveButton = findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick() {
                // The null check comes before toString. Text with spaces such as "12 " fails
                // parseInt, while "-5" and "007" parse and are saved as -5 and 7.
                if (numberInput.getText() != null && !TextUtils.isEmpty(numberInput.getText().toString())) {
                    // Stored as an int. Text that is not a valid int, including values beyond the
                    // int range, is rejected like empty input.
                    try {
                        // parseInt runs before save, so on failure the exception is thrown before
                        // anything is stored and finish is skipped.
                        KeyValueStore.open("plieNum").save(Integer.parseInt(numberInput.getText().toString()));
                        finish();
                    } catch (NumberFormatException e) {
                        // nothing saved, the screen stays open
                    }
                }
            }
        });
    }
}
