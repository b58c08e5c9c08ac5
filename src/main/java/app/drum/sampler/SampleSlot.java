package app.drum.sampler;

/**
 * One recorded hit: which pad, which of its sounds (0 normal, 1 hit) and how long to wait before
 * the next slot is played.
 */
public class SampleSlot {
    public int drumId;
    public int soundIndex;
    /**
     * Milliseconds; 0 for the last slot of a recording.
     */
    public long playNextAfterMs;
}
