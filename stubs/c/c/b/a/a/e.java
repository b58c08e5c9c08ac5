package c.c.b.a.a;

/**
 * Stand-in for a Mobile Ads banner request, built from its builder a_2; it carries nothing.
 */
public final class e {
    public e(a_2 builder) {
    }

    public static final class a_2 {
    }
}
