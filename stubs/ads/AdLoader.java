// Stand-in for Google Mobile Ads' ad loader: holds the listener told about load events.
package ads;

public final class AdLoader {
    public AdEventListener listener;
}
