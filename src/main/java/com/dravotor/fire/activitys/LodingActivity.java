/*
 * Shows a loading screen whose ball slides, fades and spins for 6000 ms, then closes the activity
 * when the animation ends.
 */
package com.dravotor.fire.activitys;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.xiaoxiaogame.stkp.R;

public class LodingActivity extends Activity
{
    public View ballView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fire_app_loading);
        ballView =this.findViewById(R.id.loading_ball);
        View view = this.findViewById(R.id.loading_bg);
        ObjectAnimator translation = ObjectAnimator.ofFloat(ballView,"translationX",0,920f);
        // The five alpha values are spread evenly over the duration, each segment 1500 ms long:
        // fully transparent at 3000 ms, back to opaque at 6000 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ballView,"alpha",1f,0.8f,0f,0.5f,1f);
        ObjectAnimator rotation =ObjectAnimator.ofFloat(ballView,"rotation",0f,360f);

        AnimatorSet animatorSet  =new AnimatorSet();
        // play().with() runs all three together, so the single setDuration call applies to each;
        // the ball moves 920 pixels and turns once.
        animatorSet.play(translation).with(alpha).with(rotation);
        animatorSet.setDuration(6000);
        animatorSet.start();
        // Added after start(), yet it still gets onAnimationEnd, since the 6000 ms run finishes
        // later.
        animatorSet.addListener(new Animator.AnimatorListener (){
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                LodingActivity.this.finish();
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
        });
    }
}
