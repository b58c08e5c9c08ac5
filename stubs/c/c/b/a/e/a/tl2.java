package c.c.b.a.e.a;

import java.util.Set;

/**
 * Stand-in for a Mobile Ads interstitial request, made from its builder's test devices.
 */
public final class tl2 {
    public final Set<String> testDevices;

    public tl2(wl2 builder) {
        testDevices = builder.d;
    }
}
