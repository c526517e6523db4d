/*
 * Hosts the equalizer screen. onCreateView inflates equalizer_control_detail and hands its root
 * view and the application context to a new EqualizerController, which is kept in mController. The
 * inherited onCreateView is not called, so the parent's item-detail layout is never used. The
 * inherited onCreate still runs its argument lookup.
 */
package com.welnerex.musicplayernew;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment showing the equalizer controls.
 */
public class EuqalizerControllerFragment extends ItemDetailFragment{
    private static final String TAG = "NJTEST";

    private EqualizerController mController;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public EuqalizerControllerFragment() {
    }

    /**
     * Returns a fragment with no arguments set, so setArguments must be called before it is
     * attached, because the inherited onCreate reads getArguments().
     */
    public static EuqalizerControllerFragment Instantiate() {
        EuqalizerControllerFragment fragment =  new EuqalizerControllerFragment();
        return(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.equalizer_control_detail, container, false);
        // The controller gets the application context, not the activity, and is kept in
        // mController for the fragment's lifetime.
        mController = new EqualizerController(rootView, this.getActivity().getApplicationContext());

        return rootView;
    }
}
