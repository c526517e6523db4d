package com.welnerex.musicplayernew;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment representing a single Item detail screen.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ItemDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";

    private static final String TAG = "NJTEST";
    /**
     * The audio effect this fragment is presenting.
     */
    private AudioEffectsContents.AudioEffects mItem;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"onCreate in Detail Fragment");

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // getArguments() must be non-null here; a fragment built without setArguments would throw
        // at this line.
        if (arguments.containsKey(ARG_ITEM_ID)) {
            // Load the item specified by the fragment arguments.
            mItem = AudioEffectsContents.ITEM_MAP.get(getArguments().getString(ARG_ITEM_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Show the item's content in the detail TextView.
		View rootView = inflater.inflate(R.layout.fragment_item_detail, container, false);
		// Text is only filled in when an item was found during onCreate.
		if (mItem != null) {
            TextView textView;
			textView = (TextView) rootView.findViewById(R.id.item_detail);
            textView.setText(mItem.content);
        }
        return rootView;
    }
}
