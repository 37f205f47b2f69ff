// Stand-in for the Facebook Audience Network SDK's settings: only keeps the test device ids.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings {
    public static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String id) {
        testDevices.add(id);
    }
}
