// Stand-in for Google Mobile Ads' internal initialisation-status listener.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface ij {
    void e2(List<?> statuses);
}
