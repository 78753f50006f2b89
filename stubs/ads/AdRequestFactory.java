// Stand-in for Google Mobile Ads' AdRequest.
package ads;

import adsetup.AdRequestOptions;

public final class AdRequestFactory {
    /**
     * Drops the options, while a real AdRequest keeps what its builder set.
     */
    public AdRequestFactory(AdRequestOptions options) {
    }
}
