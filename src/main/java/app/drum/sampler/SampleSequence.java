package app.drum.sampler;

import java.util.ArrayList;
import java.util.List;

/**
 * Records pad hits with their times and turns them into slots that SamplePlayer plays back.
 */
public class SampleSequence {
    public boolean recording;
    public List<SampleSlot> scheduled = new ArrayList<>();
    private List<SampleSlot> hits = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    public void startRecording() {
        // A new list rather than clear(): scheduled may still be the old list and keeps it.
        hits = new ArrayList<>();
        times.clear();
        recording = true;
    }

    /**
     * Only differences between times are kept, so any one steady clock works.
     */
    public void recordHit(int drumIndex, int pressedState, long timeMs) {
        SampleSlot slot = new SampleSlot();
        slot.drumId = drumIndex;
        slot.soundIndex = pressedState;
        hits.add(slot);
        times.add(timeMs);
    }

    // Each slot waits the time between its hit and the next one; the last waits nothing.
    public void finishRecording() {
        recording = false;
        for (int index = 0; index + 1 < hits.size(); index++) {
            // Hits at 1000, 1250 and 1600 ms give 250, 350 and 0.
            hits.get(index).playNextAfterMs = times.get(index + 1) - times.get(index);
        }
        scheduled = hits;
    }

    public boolean hasScheduled() {
        return !scheduled.isEmpty();
    }
}
