package c.c.b.a.e.a;

/**
 * Stand-in for the Play services failure listener: a task's failure goes to a's reporter.
 */
public final class di1 {
    public final ci1 a;

    public di1(ci1 reporter) {
        this.a = reporter;
    }
}
