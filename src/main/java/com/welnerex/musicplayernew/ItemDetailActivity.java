package com.welnerex.musicplayernew;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * An activity representing a single Item detail screen.
 */
public class ItemDetailActivity extends AppCompatActivity {
    private static final String TAG = "NJTEST";

    SharedPreferences sharedpreferences;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate in Detail Activity");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        sharedpreferences = getSharedPreferences("Theam_change",
                Context.MODE_PRIVATE);


        // Only added on a fresh start; after a configuration change the fragment manager restores
        // it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The item id from the launching intent is forwarded as the fragment's argument; it
            // may be null if the extra is missing.
            arguments.putString(ItemDetailFragment.ARG_ITEM_ID,
                    getIntent().getStringExtra(ItemDetailFragment.ARG_ITEM_ID));

            EuqalizerControllerFragment fragment;
            // This comparison is always true, so the equalizer fragment is always added on first
            // creation.
            if ("Equalizer".equals("Equalizer")){
                fragment = new EuqalizerControllerFragment();
                fragment.setArguments(arguments);
                getFragmentManager().beginTransaction().add(R.id.item_detail_container, fragment)
                        .commit();
            }

            // savedInstanceState is non-null when there is fragment state
            // saved from previous configurations of this activity
            // (e.g. when rotating the screen from portrait to landscape).
            // In this case, the fragment will automatically be re-added
            // to its container so we don't need to manually add it.
        }

    }

    @Override
    public void onBackPressed() {

        // Back always opens MainActivity and finishes this activity.
        Intent intent=new Intent(ItemDetailActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

}
