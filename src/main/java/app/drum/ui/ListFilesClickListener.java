/*
 * Holds the electric kit activity and forwards each click, with the clicked view, to its
 * onListFilesClicked.
 */
package app.drum.ui;

import android.view.View;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;

// The electric kit's list button: opens its saved recordings.
public class ListFilesClickListener implements View.OnClickListener {
    private final Electric_Drum_Activity activity;

    public ListFilesClickListener(Electric_Drum_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onListFilesClicked(v);
    }
}
