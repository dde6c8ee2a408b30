// Stand-in for the audience ad SDK's AdSettings: registering a test device does nothing.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
