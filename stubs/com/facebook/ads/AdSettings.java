// Stand-in for the Facebook Audience Network SDK's settings: test devices need no setting here.
package com.facebook.ads;

public final class AdSettings {
    /**
     * Empty here, unlike the real AdSettings, which registers the device as a test device.
     */
    public static void addTestDevice(String id) {
    }
}
