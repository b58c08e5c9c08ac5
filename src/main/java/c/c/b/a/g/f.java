/*
 * Runnable posted by g that reports a finished task's exception to g's di1 listener, reading the
 * listener under g's lock b and the exception under the task's lock a.
 */
package c.c.b.a.g;

import c.c.b.a.e.a.ci1;
import c.c.b.a.e.a.di1;

public final class f implements Runnable {
    public final c_2 b;
    public final g c;

    public f(g owner, c_2 task) {
        this.c = owner;
        this.b = task;
    }

    // Passes the task's exception to the failure listener; an interruption restores the thread's interrupt flag.
    @Override
    public final void run() {
        synchronized (this.c.b) {
            di1 listener = this.c.c;
            if (listener != null) {
                j task = (j) this.b;
                Exception exception;
                // Taking the task's lock a inside the owner's lock b fixes the nesting order:
                // owner first, then task.
                synchronized (task.a) {
                    exception = task.f;
                }
                ci1 reporter = listener.a;
                if (exception instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                reporter.c_4.b(2025, -1L, exception);
            }
        }
    }
}
