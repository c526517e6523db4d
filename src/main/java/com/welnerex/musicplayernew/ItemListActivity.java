package com.welnerex.musicplayernew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the list of audio effects and opens ItemDetailActivity for the chosen one.
 */
public class ItemListActivity extends Activity implements AudioEffectsControlListFragment.Callbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the list fragment itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AudioEffectsControlListFragment())
                    .commit();
        }
    }

    @Override
    public void onItemSelected(String id) {
        // The id travels under ItemDetailFragment.ARG_ITEM_ID, the key the detail fragment's
        // arguments carry it under.
        Intent intent = new Intent(this, ItemDetailActivity.class);
        intent.putExtra(ItemDetailFragment.ARG_ITEM_ID, id);
        startActivity(intent);
    }
}
