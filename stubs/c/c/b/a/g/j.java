package c.c.b.a.g;

/**
 * Stand-in for the Play services task itself: under lock a it holds its result or its exception
 * f; d tells that it was canceled.
 */
public final class j<TResult> extends c_2<TResult> {
    public final Object a = new Object();
    public boolean d;
    public Exception f;
    public TResult result;
    public boolean complete;

    /**
     * Unlike real Play services tasks, completing twice never throws here.
     */
    public void setResult(TResult result) {
        synchronized (a) {
            this.result = result;
            complete = true;
        }
    }

    public void setException(Exception exception) {
        synchronized (a) {
            f = exception;
            complete = true;
        }
    }

    @Override
    public boolean b() {
        synchronized (a) {
            return complete && !d && f == null;
        }
    }
}
