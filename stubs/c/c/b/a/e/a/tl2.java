package c.c.b.a.e.a;

/**
 * Stand-in for a Mobile Ads interstitial request, made from its builder; no ad is served for it.
 */
public final class tl2 {
    public tl2(wl2 builder) {
    }
}
