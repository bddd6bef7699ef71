package com.dravotor.lib_ads.Common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravotor.lib_ads.ISpashCallBack;
import com.dravotor.lib_ads.SplashListen;

/**
 * What the platforms' splash screens share: the extras adId, gotoActivityName and bottomIcon, the
 * ad container above the bottom icon, and the way on to gotoActivityName.
 */
public abstract class BaseSplashActivity extends Activity {
    /**
     * In milliseconds, passed to each platform's splash load.
     */
    public static final int AD_TIME_OUT = 3000;

    public FrameLayout mSplashContainer;
    public String mGotoActivityName;
    public boolean mGone;

    /**
     * Loads the platform's splash ad into mSplashContainer.
     */
    public abstract void loadSplashAd(String adId);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mGotoActivityName = intent.getStringExtra("gotoActivityName");
        // 0 when the extra is absent, which means no icon.
        int bottomIcon = intent.getIntExtra("bottomIcon", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSplashContainer = new FrameLayout(this);
        // Height 0 with weight 1: the container fills whatever the icon leaves.
        root.addView(mSplashContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (bottomIcon != 0) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(bottomIcon);
            root.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        // Called after setContentView, so the container is laid out when the subclass fills it.
        loadSplashAd(intent.getStringExtra("adId"));
    }

    /**
     * The splash callback set through SplashListen, or null.
     */
    public ISpashCallBack splashCallBack() {
        return SplashListen.GetInstance().GetCallBack();
    }

    /**
     * Runs once: starts the next activity in this package and closes the splash.
     */
    public void goToMainActivity() {
        // Several end events can arrive; only the first starts the next activity.
        if (mGone) {
            return;
        }
        mGone = true;
        Intent intent = new Intent();
        // gotoActivityName must be a full activity class name in this app's package.
        intent.setClassName(getPackageName(), mGotoActivityName);
        startActivity(intent);
        finish();
    }
}
