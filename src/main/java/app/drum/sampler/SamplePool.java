package app.drum.sampler;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The pads' sounds: loads raw resources into a SoundPool and plays them at the pads' volume.
 */
public class SamplePool {
    public interface LoadCallback {
        void onLoaded();
    }

    /**
     * At most 6 streams play at once; further plays take a stream from an earlier one.
     */
    public final SoundPool soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
    public LoadCallback callback;
    public float volume = 1.0F;
    private final Context context;

    public SamplePool(Context context) {
        this.context = context;
        // Status 0 is a sample that finished loading.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Runs once for each sample that loads, not once for all of them.
                if (status == 0 && callback != null) {
                    callback.onLoaded();
                }
            }
        });
    }

    public int load(int resId) {
        return soundPool.load(context, resId, 1);
    }

    public int play(int soundId) {
        // Priority 1, no loop, normal rate; returns a stream id, 0 when playing fails.
        return soundPool.play(soundId, volume, volume, 1, 0, 1.0F);
    }
}
