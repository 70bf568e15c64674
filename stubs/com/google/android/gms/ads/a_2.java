// Stand-in for the ads SDK's ad listener; no ad network is reached here.
package com.google.android.gms.ads;

/**
 * a() is called when an ad is closed.
 */
public interface a_2 {
    void a();
}
