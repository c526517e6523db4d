package com.welnerex.musicplayernew;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. It shows the app's name for a moment, then opens MainActivity. mPlayer is the
 * one MediaPlayer every screen shares; PrimaryFragment creates it when it is still null.
 */
public class Splash extends Activity {

    /**
     * Null until PrimaryFragment creates it. Every screen reads and drives this single instance.
     */
    public static MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // After 1.5 s MainActivity opens. finish() keeps back from returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
