/*
 * Steps through sequence with one main-thread Handler post per slot. playNext plays a slot and
 * reschedules itself after that slot's delay, and once the index passes the end it calls stop.
 * drums, samplePool and sequence must be set before start, since playNext reads them as it runs.
 */
package app.drum.sampler;

import android.os.Handler;
import android.os.Looper;

import com.cyvefen.electrodrumpads.Drums.Drum;

import java.util.List;

/**
 * Plays a recorded sequence on the pads with the timing it was played in, then stops by itself.
 */
public class SamplePlayer {
    public interface PlaybackListener {
        void onPlaybackStarted();

        void onPlaybackStopped();
    }

    public SamplePool samplePool;
    public Drum[] drums;
    public List<SampleSlot> sequence;
    public PlaybackListener listener;
    public boolean playing;
    private int next;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            if (next >= sequence.size()) {
                stop();
                return;
            }
            SampleSlot slot = sequence.get(next++);
            Drum drum = drums[slot.drumId];
            // Stops the pad's previous stream before starting the new one, and keeps the new
            // stream id in padding for the next hit.
            samplePool.soundPool.stop(drum.padding);
            drum.padding = samplePool.play(slot.soundIndex == 1 ? drum.hitResource : drum.normalResource);
            handler.postDelayed(this, slot.playNextAfterMs);
        }
    };

    public boolean isActive() {
        return sequence != null && !sequence.isEmpty();
    }

    public void start() {
        playing = true;
        next = 0;
        handler.post(playNext);
        if (listener != null) {
            listener.onPlaybackStarted();
        }
    }

    public void stop() {
        playing = false;
        // Removing the pending post is what halts playback midway; the listener hears
        // onPlaybackStopped both then and at the natural end.
        handler.removeCallbacks(playNext);
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }
}
