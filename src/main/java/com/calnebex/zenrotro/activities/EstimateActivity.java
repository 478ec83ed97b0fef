/*
 * Shows a small screen with a custom title bar that offers to open the app's store listing or to
 * close. The close button and a tap outside the window both finish it, as does opening the
 * listing.
 */
package com.calnebex.zenrotro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calnebex.zenrotro.ext.ZenroTroActivity;

import com.calnebex.zenrotro.R;

public class EstimateActivity extends ZenroTroActivity {

    // Set once this screen has been shown
    public static boolean created = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Custom-title requests must come before setContentView, since the window rejects feature
        // requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_estimate);
        // Done after setContentView so the title layout is installed before its title text view is
        // looked up.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.custom_title_bar);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getTitle());
        findViewById(R.id.title_close_button).setOnClickListener(this::cancel);
        // Set on every creation and never cleared here.
        created = true;
        setFinishOnTouchOutside(true);
    }

    public void cancel(View view) {
        finish();
    }

    public void rate(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.calnebex.zenrotro"));
        // Starts the viewer in its own task instead of stacking it on this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
