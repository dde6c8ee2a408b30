// Stand-in for the audience ad SDK's InterstitialAd: never loads and never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Does nothing: no ad is served and no listener is called. */
    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }
}
