// Stand-in for the ad SDK's InterstitialAd: never loads, so isLoaded() is always false and show()
// does nothing. No listener is ever called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is served and no listener is called. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
