/*
 * Scales the bar's progress onto the music stream's own range on every change, whether it comes
 * from the user or from code.
 */
package app.drum.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;

// seek_Volumn: sets the music stream's volume, the bar's whole range mapped onto the stream's.
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Electric_Drum_Activity activity;

    public VolumeSeekListener(Electric_Drum_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int max = activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Multiplying before dividing keeps precision: with a bar max of 100 and a stream max of
        // 15, progress 50 gives 750 / 100 = 7; flag 0 shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / seekBar.getMax(), 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
