package c.c.b.a.e.a;

import android.util.Log;

/**
 * Stand-in for the Play services failure reporter: c_4 takes the report (code, value, exception)
 * and logs it.
 */
public final class ci1 {
    public Reporter c_4 = new Reporter();

    public static class Reporter {
        public void b(int code, long value, Exception exception) {
            Log.w("ci1", "task failed: " + code + " " + value, exception);
        }
    }
}
