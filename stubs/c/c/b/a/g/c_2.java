package c.c.b.a.g;

/**
 * Stand-in for a Play services task: b() tells whether it succeeded.
 */
public abstract class c_2<TResult> {
    public abstract boolean b();
}
