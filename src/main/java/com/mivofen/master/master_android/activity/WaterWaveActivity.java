/*
 * Plays a pulsing WaveView and an icon animation. After 3000 ms it opens VipMyFujinderenActivity
 * and finishes itself, and leaving earlier cancels that switch.
 */
package com.mivofen.master.master_android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mivofen.master.master_android.R;
import com.mivofen.master.master_android.view.WaveView;

public class WaterWaveActivity extends BaseActivity {
    private WaveView waveView;
    private ImageView src_location;
    private Animation animator;
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity, which is
     * the main thread.
     */
    Handler handler = new Handler();
    Runnable runnable;

    @Override
    protected void loadXml() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wave);
    }

    @Override
    protected void initView() {
        src_location = (ImageView) findViewById(R.id.src_location);
        waveView = (WaveView) findViewById(R.id.mwaveview);
        waveView.setDuration(1000);

        waveView.setColor(getResources().getColor(R.color.neiyong));
        waveView.setStyle(Paint.Style.FILL);
        waveView.setSpeed(500);
        waveView.setInitialRadius(90);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
        // anim_tran is loaded from resources and started on the location icon alongside the wave.
        animator = AnimationUtils.loadAnimation(this, R.anim.anim_tran);
        src_location.startAnimation(animator);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        runnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent().setClass(WaterWaveActivity.this,VipMyFujinderenActivity.class));
                WaterWaveActivity.this.finish();
            }
        };
        // The 3000 ms delay sets how long the animation shows before the switch. The runnable is
        // kept in a field so onDestroy can cancel it.
        handler.postDelayed(runnable,3000);

    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed activity from launching the next screen,
        // for example when the user backs out within the 3 seconds.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
