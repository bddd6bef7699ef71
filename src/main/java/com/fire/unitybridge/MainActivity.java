package com.fire.unitybridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dravotor.fire.activitys.LaunchActivity;

import sdk.core.init.SdkInitHelper;

/**
 * The game's main screen. The game engine is not rebuilt: a plain view stands where it draws.
 * It starts the SDK and the periodic stats ping.
 */
public class MainActivity extends Activity {
    public TextView gameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = new TextView(this);
        gameView.setText("Game");
        gameView.setTextColor(Color.WHITE);
        gameView.setBackgroundColor(Color.rgb(30, 30, 60));
        gameView.setGravity(Gravity.CENTER);
        setContentView(gameView);

        SdkInitHelper.init(this);
        // Removed before posting so a recreated screen does not run the tick twice.
        LaunchActivity.tickHandler.removeCallbacks(LaunchActivity.tickNotify);
        LaunchActivity.tickHandler.post(LaunchActivity.tickNotify);
    }

    @Override
    public void onDestroy() {
        // Stops the ticks once this screen is gone.
        LaunchActivity.tickHandler.removeCallbacks(LaunchActivity.tickNotify);
        super.onDestroy();
    }
}
