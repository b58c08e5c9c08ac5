package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.tl2;

/**
 * Stand-in for the Mobile Ads interstitial (the ad service is not rebuilt here): it never loads an
 * ad, so a() (loaded) and b() (loading) answer false and g() (show) has nothing to show.
 */
public final class k {
    public final Loader a = new Loader();

    public k(Context context) {
    }

    // The ad unit id: no ad is served for it.
    public void e(String unitId) {
    }

    // The listener: no ad loads or closes, so it is never called.
    public void d(c_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void g() {
    }

    public static final class Loader {
        // Load: no ad is served.
        public void b(tl2 request) {
        }
    }
}
