// Stand-in for the Google Mobile Ads request configuration, made from the test device ids.
package a0;

import java.util.List;

public final class n_2 {
    public n_2(List<String> testDeviceIds) {
    }
}
