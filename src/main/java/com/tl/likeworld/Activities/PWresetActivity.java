/*
 * Collects a phone number for a password reset and sends the user back to the login screen. The
 * reset button only checks that the field is not empty. It then shows a confirmation toast,
 * finishes this screen and starts LoginActivity. The go-back link starts LoginActivity without
 * finishing this screen.
 */
package com.tl.likeworld.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tl.likeworld.R;

public class PWresetActivity extends AppCompatActivity {

    public ImageView logoView, resetImage;
    public TextView goBackView;
    public AutoCompleteTextView phoneField;
    public Button resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwreset);
        getWindow().setFlags(1204, 1024);

        logoView = findViewById(R.id.ivLogLogo);
        resetImage = findViewById(R.id.ivPassReset);
        TextView infoView = findViewById(R.id.tvPWinfo);
        goBackView = findViewById(R.id.tvGoBack);
        phoneField = findViewById(R.id.atvEmailRes);
        resetButton = findViewById(R.id.btnReset);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (phoneField.getText().toString().isEmpty()) {
                    // The null drawable shows the error text without a custom icon, and the user
                    // stays on this screen.
                    phoneField.setError("Please, fill the phone no. field.", null);
                }
                else {
                    Toast.makeText(PWresetActivity.this,
                            "Email has been sent successfully.", Toast.LENGTH_SHORT).show();
                    // Calling finish before startActivity still launches the login screen, because
                    // finish only schedules this activity's teardown.
                    finish();
                    startActivity(new Intent(PWresetActivity.this, LoginActivity.class));
                }
            }
        });

        goBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen is not finished, so it stays on the back stack under the new login
                // screen.
                startActivity(new Intent(PWresetActivity.this, LoginActivity.class));
            }
        });
    }
}
