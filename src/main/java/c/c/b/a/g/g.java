/*
 * When notified of a finished task that passes the check below, posts an f runnable to its
 * executor, and that runnable reports the task's exception to the di1 listener in c.
 */
package c.c.b.a.g;

import c.c.b.a.e.a.di1;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class g<TResult> implements i<TResult> {
    public final Executor a;
    @GuardedBy("mLock")
    public di1 c;
    public final Object b = new Object();

    public g(Executor executor, di1 listener) {
        this.a = executor;
        this.c = listener;
    }

    // Only tasks that neither succeeded nor were canceled are reported.
    @Override
    public final void a(c_2<TResult> task) {
        if (!task.b() && !((j) task).d) {
            // The lock is released before execute; f checks c again under the same lock when it
            // runs.
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new f(this, task));
        }
    }
}
