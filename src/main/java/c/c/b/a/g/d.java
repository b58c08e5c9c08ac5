/*
 * Holds an executor, a qh1 continuation and a j task, and when handed a completed task posts to
 * the executor one e runnable built from this object and that task.
 */
package c.c.b.a.g;

import c.c.b.a.e.a.qh1;

import java.util.concurrent.Executor;

public final class d<TResult, TContinuationResult> implements i<TResult> {
    public final Executor a;
    public final j<TContinuationResult> c;
    public final qh1<TResult, TContinuationResult> b;

    public d(Executor executor, qh1<TResult, TContinuationResult> continuation, j<TContinuationResult> nextTask) {
        this.a = executor;
        this.b = continuation;
        this.c = nextTask;
    }

    // Runs the continuation on the executor once the task has completed.
    @Override
    public final void a(c_2<TResult> completedTask) {
        this.a.execute(new e(this, completedTask));
    }
}
