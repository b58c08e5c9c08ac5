package c.c.b.a.e.a;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Mobile Ads interstitial request builder; d holds the test devices.
 */
public final class wl2 {
    public final Set<String> d = new HashSet<>();
}
