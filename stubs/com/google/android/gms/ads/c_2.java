// Stand-in for the ads SDK's ad request and its builder; no ad network is reached here.
package com.google.android.gms.ads;

public class c_2 {
    /** Names the emulator as a test device. */
    public static final String a_4 = "emulator";

    public static class a {
        /** Adds a test device. */
        public a b(String testDevice) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
