package c.c.b.a.g;

/**
 * Stand-in for the Play services task completion listener.
 */
public interface i<TResult> {
    void a(c_2<TResult> task);
}
