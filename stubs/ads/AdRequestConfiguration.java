// Stand-in for Google Mobile Ads' RequestConfiguration (child-directed and under-age tags, content rating, test device ids).
package ads;

import java.util.List;

public final class AdRequestConfiguration {
    /**
     * Ignores all four arguments, while RequestConfiguration keeps them for its getters.
     */
    public AdRequestConfiguration(int childDirectedTag, int underAgeTag, String maxContentRating, List<String> testDeviceIds) {
    }
}
