package c.c.b.a.a;

/**
 * Stand-in for the Mobile Ads listener: D() an ad loaded, s(int) a load failed, r() an ad closed.
 * The stand-in ads never call it.
 */
public abstract class c_2 {
    public void D() {
    }

    public void s(int errorCode) {
    }

    public void r() {
    }
}
