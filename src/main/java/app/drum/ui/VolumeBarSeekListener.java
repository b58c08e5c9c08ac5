package app.drum.ui;

import android.widget.SeekBar;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;

// seek_bass: sets the volume the pads play at, from silent at 0 to full at the bar's end.
public class VolumeBarSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final Electric_Drum_Activity activity;

    public VolumeBarSeekListener(Electric_Drum_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Float division: progress 50 of 100 gives 0.5; it applies to the next sound played.
        activity.samplePool.volume = (float) progress / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
