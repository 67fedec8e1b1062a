/*
 * Shows a full-screen splash layout with no title bar, then after splashDelay milliseconds closes
 * itself and opens MainActivity. The Timer made in onCreate is the only state it keeps, and
 * onDestroy cancels it.
 */
package com.velneno.saferbus1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    private long splashDelay = 3000;
    private Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because Android
        // requires a window feature to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashscreen);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs once on the Timer's own thread, 3000 ms after scheduling. Finishing first
                // keeps the splash off the back stack, so Back from MainActivity does not return
                // here.
                SplashActivity.this.finish();
                Intent intentSearch = new Intent().setClass(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intentSearch);
            }
        };
        timer = new Timer();
        timer.schedule(task, this.splashDelay);
    }

    // Leaving the splash before the delay, with Back say, stops the timer, so the main screen
    // is not started and the timer's thread ends.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
