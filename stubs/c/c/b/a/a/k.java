package c.c.b.a.a;

import android.content.Context;

import c.c.b.a.e.a.tl2;

/**
 * Stand-in for the Mobile Ads interstitial: keeps its unit id and listener, never loads an ad,
 * so a() (loaded) and b() (loading) answer false and g() (show) has nothing to show.
 */
public final class k {
    public final Loader a = new Loader();
    public String unitId;
    public c_2 listener;

    public k(Context context) {
    }

    public void e(String unitId) {
        this.unitId = unitId;
    }

    public void d(c_2 listener) {
        this.listener = listener;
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
