// Stand-in for Google Mobile Ads' ad-event listener interface.
package ads;

public interface AdEventListener {
    void onAdFailedToLoad(int errorCode);
}
