// Stand-in for the ad network's listener: a stand-in interstitial never shows, so it is never told.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
