// Stand-in for Google Mobile Ads' AdRequest.Builder options.
package adsetup;

public final class AdRequestOptions {
    public AdRequestOptions(int value) {
    }
}
