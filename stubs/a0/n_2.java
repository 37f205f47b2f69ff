// Stand-in for the Google Mobile Ads request configuration: the test device ids.
package a0;

import java.util.List;

public final class n_2 {
    public final List<String> testDeviceIds;

    public n_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
