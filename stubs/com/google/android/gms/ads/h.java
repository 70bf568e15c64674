// Stand-in for the ads SDK's interstitial ad. There is no ad network here, so no ad ever loads:
// a() shows nothing and the listener is never called, as with an ad that was not filled.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
    }

    /** Loads a request. */
    public void a(c_2 request) {
    }

    /** Shows the ad, once loaded. */
    public void a() {
    }
}
