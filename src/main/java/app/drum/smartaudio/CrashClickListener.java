/*
 * Handles one pad's clicks by keeping a single MediaPlayer for the crash sample in a field of the
 * smart kit activity, which every click replaces.
 */
package app.drum.smartaudio;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvefen.electrodrumpads.Addmodul.Activity_Smart_Electro_Drum;
import com.cyvefen.electrodrumpads.R;

// A smart kit pad: like the kit's own pad listeners, restarts R.raw.crash02 on a fresh player.
public class CrashClickListener implements View.OnClickListener {
    private final Activity_Smart_Electro_Drum activity;

    public CrashClickListener(Activity_Smart_Electro_Drum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The old player is stopped and freed first, so repeated taps cut the sound off rather
        // than layering players.
        if (activity.crash02Player != null) {
            activity.crash02Player.stop();
            activity.crash02Player.release();
        }
        activity.crash02Player = MediaPlayer.create(activity, R.raw.crash02);
        activity.crash02Player.setVolume(activity.volume, activity.volume);
        activity.crash02Player.start();
    }
}
