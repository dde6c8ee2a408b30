// Stand-in for the audience ad SDK's InterstitialAdListener: callbacks that this stand-in never
// calls.
package com.facebook.ads;

public interface InterstitialAdListener {

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);
}
