/*
 * An Application subclass holding static interstitial ads, two from the Google Mobile Ads library
 * and one from com.facebook.ads. Each is null until something assigns it.
 */
package com.dalladex.villagephotoframes;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplicationClass extends Application {

    // Interstitials shared by the screens: the home screen loads them, later screens show them.
    public static InterstitialAd launchAdmobFullScreenAd;
    public static InterstitialAd interstitialAd_admob;
    public static com.facebook.ads.InterstitialAd interstitialAd_facebook;
}
