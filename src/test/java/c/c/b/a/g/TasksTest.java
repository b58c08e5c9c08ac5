/*
 * Unit tests that drive d and g through a hand-run executor and check the results and failure
 * reports that a stub reporter records. queued collects posted runnables, so each test decides
 * when work runs, and reports collects each reporter call as code, value and exception.
 */
package c.c.b.a.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import c.c.b.a.e.a.ci1;
import c.c.b.a.e.a.di1;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** d runs continuations on its executor; g with f reports failed tasks to the failure listener. */
public class TasksTest {
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * Records runnables instead of running them, so a test can assert that nothing happened before
     * it calls run itself.
     */
    private final Executor queue = queued::add;
    private final List<Object[]> reports = new ArrayList<>();

    private di1 listener() {
        ci1 reporter = new ci1();
        reporter.c_4 = new ci1.Reporter() {
            @Override
            public void b(int code, long value, Exception exception) {
                reports.add(new Object[]{code, value, exception});
            }
        };
        return new di1(reporter);
    }

    private static j<String> failed(Exception exception) {
        j<String> task = new j<>();
        task.setException(exception);
        return task;
    }

    @Test
    public void continuationRunsOnTheExecutorAndCompletesTheNextTask() {
        j<String> done = new j<>();
        done.setResult("beat");
        j<Integer> next = new j<>();
        // The continuation maps the finished task's "beat" to its length, so next should end up
        // holding 4.
        new d<String, Integer>(queue, task -> ((j<String>) task).result.length(), next).a(done);
        assertFalse("nothing runs until the executor does", next.complete);
        queued.get(0).run();
        assertTrue(next.b());
        assertEquals(Integer.valueOf(4), next.result);

        IllegalStateException failure = new IllegalStateException();
        j<Integer> failedNext = new j<>();
        // Runnable::run executes inline, so the thrown failure is checked right away with no queue
        // step.
        new d<String, Integer>(Runnable::run, task -> {
            throw failure;
        }, failedNext).a(done);
        assertFalse(failedNext.b());
        assertSame(failure, failedNext.f);
    }

    @Test
    public void onlyFailedTasksAreReported() {
        g<String> reporting = new g<>(queue, listener());
        j<String> succeeded = new j<>();
        succeeded.setResult("ok");
        reporting.a(succeeded);
        j<String> canceled = failed(new Exception());
        // Marked through its d field; the test expects neither this task nor the successful one to
        // queue any report.
        canceled.d = true;
        reporting.a(canceled);
        assertTrue(queued.isEmpty());

        Exception failure = new Exception("lost");
        reporting.a(failed(failure));
        queued.get(0).run();
        assertEquals(1, reports.size());
        assertEquals(2025, reports.get(0)[0]);
        assertEquals(-1L, reports.get(0)[1]);
        assertSame(failure, reports.get(0)[2]);
    }

    @Test
    public void aClearedListenerHearsNothing() {
        g<String> reporting = new g<>(queue, listener());
        reporting.a(failed(new Exception()));
        // Cleared after a report was queued but before it runs, so neither that report nor the
        // later failure reaches anyone.
        reporting.c = null;
        queued.get(0).run();
        reporting.a(failed(new Exception()));
        assertEquals(1, queued.size());
        assertTrue(reports.isEmpty());
    }

    @Test
    public void anInterruptedFailureKeepsTheInterrupt() {
        new g<String>(Runnable::run, listener()).a(failed(new InterruptedException()));
        // Thread.interrupted also clears the flag, so the interrupt kept by the code under test
        // does not leak into later tests on this thread.
        assertTrue(Thread.interrupted());
        assertEquals(1, reports.size());
    }
}
