/*
 * Handles one pad's clicks by keeping a single MediaPlayer for the R.raw.hi_hatc sample in a field
 * of the smart kit activity, which every click replaces.
 */
package app.drum.smartaudio;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvefen.electrodrumpads.Addmodul.Activity_Smart_Electro_Drum;
import com.cyvefen.electrodrumpads.R;

// A smart kit pad: like the kit's own pad listeners, restarts R.raw.hi_hatc on a fresh player.
public class HiHatClickListener implements View.OnClickListener {
    private final Activity_Smart_Electro_Drum activity;

    public HiHatClickListener(Activity_Smart_Electro_Drum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The old player is stopped and freed first, so repeated taps cut the sound off rather
        // than layering players.
        if (activity.hiHatClosedPlayer != null) {
            activity.hiHatClosedPlayer.stop();
            activity.hiHatClosedPlayer.release();
        }
        activity.hiHatClosedPlayer = MediaPlayer.create(activity, R.raw.hi_hatc);
        activity.hiHatClosedPlayer.setVolume(activity.volume, activity.volume);
        activity.hiHatClosedPlayer.start();
    }
}
