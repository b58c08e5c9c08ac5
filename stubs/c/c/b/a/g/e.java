package c.c.b.a.g;

/**
 * Stand-in for the Play services continuation runner that d hands to its executor: applies the
 * continuation to the completed task and completes d's next task with its result or exception.
 */
public final class e<TResult, TContinuationResult> implements Runnable {
    private final d<TResult, TContinuationResult> owner;
    private final c_2<TResult> task;

    public e(d<TResult, TContinuationResult> owner, c_2<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            owner.c.setResult(owner.b.a(task));
        } catch (Exception exception) {
            owner.c.setException(exception);
        }
    }
}
