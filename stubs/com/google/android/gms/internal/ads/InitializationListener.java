// Stand-in for Google Mobile Ads' internal initialisation-status listener.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface InitializationListener {
    void onInitializationComplete(List<?> statuses);
}
