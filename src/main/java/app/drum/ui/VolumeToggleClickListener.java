package app.drum.ui;

import android.view.View;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;

// volumn_up_down: switches the image pads on (playMode 1) and off (0) and shows which in txtonoff.
public class VolumeToggleClickListener implements View.OnClickListener {
    private final Electric_Drum_Activity activity;

    public VolumeToggleClickListener(Electric_Drum_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any playMode other than 1 switches to 1, so the label then shows ON.
        activity.playMode = activity.playMode == 1 ? 0 : 1;
        activity.toggleText.setText(activity.playMode == 1 ? "ON" : "OFF");
    }
}
