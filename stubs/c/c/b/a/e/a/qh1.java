package c.c.b.a.e.a;

import c.c.b.a.g.c_2;

/**
 * Stand-in for the Play services task continuation: makes the next task's result from a
 * completed task.
 */
public interface qh1<TResult, TContinuationResult> {
    TContinuationResult a(c_2<TResult> task) throws Exception;
}
