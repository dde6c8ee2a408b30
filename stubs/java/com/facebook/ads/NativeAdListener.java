// Stand-in for the audience ad SDK's NativeAdListener: callbacks that this stand-in never calls.
package com.facebook.ads;

public interface NativeAdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
