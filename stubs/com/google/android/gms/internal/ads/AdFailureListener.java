// Stand-in for Google Mobile Ads' internal ad listener told of a failure code.
package com.google.android.gms.internal.ads;

public interface AdFailureListener {
    void onAdFailedToLoad(int errorCode);
}
