// Stand-in for the audience ad SDK's NativeAd: never loads, never calls its listener, and has no
// ad data (null texts, no call to action).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
    }

    /** Does nothing: no ad is served and no listener is called. */
    public void loadAd() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    /**
     * Ignores all its arguments here, while the real SDK makes the given clickable views open the
     * ad.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }
}
