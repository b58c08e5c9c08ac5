/*
 * Runs a drum-pad screen. When the window first gains focus, a background task collects every
 * child of the drum holder as a Drum and asks a SamplePool to load each drum's primary sample and
 * any secondary one. The pool's load callback counts completions until the touch view can take
 * presses. A swappable TouchHandler sends each press to the drum whose bounds contain it and plays
 * its sample; while a take is recording it also logs the hit with a timestamp in a SampleSequence.
 * Stopping a take gives its hits to the SamplePlayer, and saving writes them under the layout's
 * base name. A file dialog lists, loads or deletes saved sequences.
 */
package com.cyvefen.electrodrumpads.Addmodul;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.SampleFiles;
import app.drum.sampler.PlayerControls;
import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.SamplePlayer;
import app.drum.sampler.SamplePool;
import app.drum.sampler.SampleSequence;

import com.cyvefen.electrodrumpads.Drums.Drum;
import com.cyvefen.electrodrumpads.R;

import java.io.File;
import java.io.IOException;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Accoustic_Drum_Activity  extends AppCompatActivity implements View.OnTouchListener {
    // A second pool with up to 6 streams on the music stream, played only by onTouch and released
    // in onDestroy.
    public SoundPool soundPool;
    // Holds the drum samples and reports each finished load to loadListener; its own soundPool is
    // also used directly to stop a drum's previous stream before a new hit.
    public SamplePool drumPlayer;
    // Filled by DrumLoadTask in the holder's child order; a drum's index here is the number passed
    // to recordHit.
    public Drum drums[];
    // drumCount ends up equal to the number of load calls DrumLoadTask makes; loadedCount counts
    // the callbacks that have arrived, and loadListener compares the two.
    public int drumCount = 0, loadedCount = 0;
    // Text shown by dialog 0; onSaveClicked sets it just before showing the dialog.
    public String message;
    public SampleSequence recorder;
    // The last listing read by onListFilesClicked, handed to the file dialog in onPrepareDialog.
    public File sampleFiles[];
    public String layoutName;
    public ImageView recordButton, playButton,listButton;
    // Plays a sequence back over drumPlayer; it gets its drums only when loading finishes, and its
    // sequence from a stopped take or a loaded file.
    public SamplePlayer samplePlayer;
    public PlayerControls songPlayerControls;

    // Set on the first startRecording and never cleared here, so it marks that at least one take
    // was begun.
    public boolean recordingStarted;

    // True after stopRecording and false while a take runs; together with recordingStarted it
    // decides what onSaveClicked does.
    public boolean recordingStopped;

    // Builds the sample pool, recorder and player, selects the non-recording touch handler,
    // inflates the layout and wires the list button and toolbar; drum loading waits for
    // onWindowFocusChanged. The first pool is released and replaced right after the recorder is
    // made, so the player and the load task use the second pool.
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        drumPlayer = new SamplePool(this);
        drumPlayer.callback = loadListener;

        recorder = new SampleSequence();
        drumPlayer.soundPool.release();
        drumPlayer = new SamplePool(this);
        drumPlayer.callback = loadListener;

        // init playback components
        samplePlayer = new SamplePlayer();
        // The player and both touch handlers share this one pool.
        samplePlayer.samplePool = drumPlayer;
        samplePlayer.listener = playbackListener;

        // Presses play without being recorded until startRecording swaps in recordTouchHandler.
        touchHandler = playTouchHandler;
        Resources res = getResources();
        // The layout resource's base name is the key that saved sequences are stored under for
        // this screen.
        layoutName = SampleFiles.baseName(res.getResourceName(getLayoutRes()));
        setContentView(getLayoutRes());
        int sdk = Build.VERSION.SDK_INT;
        // Only the record and list buttons are looked up here; playButton is taken from the
        // clicked view in onPlayClicked.
        recordButton = findViewById(R.id.imageView1);
        listButton = findViewById(R.id.imageView4);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListFilesClicked(v);
            }
        });
        // These controls are built on the included player view, loaded in onActivityResult and
        // released in onDestroy.
        songPlayerControls = PlayerControls.create(this, findViewById(R.id.song_player_controls));
        Drum btn1 = findViewById(R.id.lbl1);
        Drum btn2 = findViewById(R.id.lbl2);
        Drum btn3 = findViewById(R.id.lbl3);
        Drum btn4 = findViewById(R.id.lbl4);
        Drum btn5 = findViewById(R.id.lbl5);
        Drum btn6 = findViewById(R.id.lbl6);
        Drum btn7 = findViewById(R.id.lbl7);
        Drum btn8 = findViewById(R.id.lbl8);

        Drum btn9 = findViewById(R.id.lbl9);
        Drum btn10 = findViewById(R.id.lbl10);
        Drum btn11 = findViewById(R.id.lbl11);
        Drum btn12 = findViewById(R.id.lbl12);
        Drum btn13 = findViewById(R.id.lbl13);
        Drum btn14 = findViewById(R.id.lbl14);
        Drum btn15 = findViewById(R.id.lbl15);
        Drum btn16 = findViewById(R.id.lbl16);

        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        // For this one mode and kit code the saved-files list opens at once, by the same path as
        // tapping the list button.
        if (SampleFiles.mode == 4 && SampleFiles.kitCode == 42) {
            listButton.performClick();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);

        TextView themeTitle = toolbar.findViewById(R.id.toolbar_title);

        getDelegate().setSupportActionBar(toolbar);
        // After the toolbar is installed, the action bar's title is nulled so the default title
        // text is not drawn.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Action bar elevation is set only from Lollipop on.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }

    }
    // Always returns R.layout.accoustic_drum, whatever the intent carries; onCreate calls it
    // twice, once for the resource name and once for the content view.
    public int getLayoutRes() {
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        b.getInt(String.valueOf(0));
        return R.layout.accoustic_drum;
    }


    // Builds dialogs on their first showDialog. Id 0 is an alert that shows the current message
    // with an OK button, and id 2 is a SampleFilesDialog. The framework keeps each built dialog,
    // so dialog 2's file list is refreshed in onPrepareDialog rather than here.
    @Override
    public Dialog onCreateDialog(int dialog) {
        switch (dialog) {
            case 0:
                return new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).create();
            case 2:

                SampleFilesDialog sampleDialog = new SampleFilesDialog(this);
                sampleDialog.adapter.deleteListener = fileDeleteListener;
                // A tap on a row's delete control goes to fileDeleteListener, and a tap on the row
                // itself goes to fileSelectListener.
                sampleDialog.listView.setOnItemClickListener(fileSelectListener);

                return sampleDialog;

            default:
                return super.onCreateDialog(dialog);
        }
    }

    // Swaps the play button image as the SamplePlayer starts and stops, writing to whichever view
    // was last passed to onPlayClicked.
    public SamplePlayer.PlaybackListener playbackListener = new SamplePlayer.PlaybackListener() {

        @Override
        public void onPlaybackStarted() {
            // adjust looks
            playButton.setImageResource(R.drawable.recordpause);
        }

        @Override
        public void onPlaybackStopped() {
            playButton.setImageResource(R.drawable.record_play);
        }
    };
    // Takes a press as x and y in touch-view coordinates. playTouchHandler and recordTouchHandler
    // are the two implementations swapped into touchHandler.
    public interface TouchHandler {
        public void onPress(int xPos, int yPos);
    };

    // Toggles playback. A playing player is stopped. Otherwise it starts only if the player
    // reports itself active and no take is recording; in any other case a toast explains why. The
    // clicked view is kept in playButton so playbackListener can update it.
    @SuppressLint("WrongConstant")
    public void onPlayClicked(View v) {
        playButton = (ImageView) v;
        try
        {
            if (samplePlayer.playing) {
                samplePlayer.stop();
                playButton.setImageResource(R.drawable.record_play);
            } else if (samplePlayer.isActive()) {
                if (recorder.recording) {
                    Toast.makeText(this,
                            R.string.toast_record_is_active, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    samplePlayer.start();
                    playButton.setImageResource(R.drawable.recordpause);
                }
            } else {
                Toast
                        .makeText(this, R.string.toast_no_sample,
                                Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    // Toggles recording based on recorder.recording; the record button blinks while a take runs,
    // and the animation is cleared when it stops.
    @SuppressLint("WrongConstant")
    public void onRecordClicked(View v) {

        try {
            if (recorder.recording) {
                stopRecording();
                recordButton.setImageResource(R.drawable.ic_rec);
                Toast.makeText(this, "Recoding Stop", Toast.LENGTH_SHORT).show();
                recordButton.clearAnimation();
            } else {
                startRecording();

                recordButton.setImageResource(R.drawable.ic_rec_started);
                Toast.makeText(this, "Recoding Start", Toast.LENGTH_SHORT).show();
                Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
                recordButton.startAnimation(startAnimation);

            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


    }


    // Ends the take: presses stop being recorded, and the finished hits become the player's
    // sequence, so play replays the latest take until a file is loaded over it.
    public final void stopRecording() {
        recordingStopped = true;
        touchHandler = playTouchHandler;
        recorder.finishRecording();
        samplePlayer.sequence = recorder.scheduled;
    }

    // Begins a take by swapping in recordTouchHandler, so each press is also logged, and then
    // starting the recorder.
    public final void startRecording() {
        // Set before recording starts; recordingStopped is cleared, so a new take has to be
        // stopped before it can be saved.
        recordingStarted = true;
        recordingStopped = false;
        touchHandler = recordTouchHandler;
        recorder.startRecording();
    }

    // For request code 0 with RESULT_OK, the returned song_uri extra is passed to the song
    // controls; other results are ignored.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                songPlayerControls.load((String) data
                        .getStringExtra("song_uri"));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    // Decides from the two flags. If a take was started and stopped, it saves when the recorder
    // has hits. If the take was started but not stopped, it asks for a stop first. If no take was
    // ever started, it shows the not-ready toast.
    public void onSaveClicked(View v) {
        try {
            if ((recordingStarted && recordingStopped)) {

                // When hasScheduled is false nothing is written, and the not-ready toast is shown
                // instead.
                if (recorder.hasScheduled()) {
                    try {
                        // The string saveSequence returns is appended to the confirmation text; an
                        // IOException switches the message to the failure text and the screen
                        // stays open.
                        String saved = SampleFiles.saveSequence(layoutName,
                                recorder.scheduled);
                        message = getString(R.string.confirm_sample_saved) + " "
                                + saved;
                    } catch (IOException e) {
                        e.printStackTrace();
                        message = getString(R.string.confirm_sample_not_saved);
                    }
                    // Dialog 0 shows whatever message holds, so message must be set before this
                    // call; the dialog from an earlier save, built with its own message, is dropped.
                    removeDialog(0);
                    showDialog(0);
                } else {
                    Toast.makeText(this, R.string.toast_save_not_ready,
                            Toast.LENGTH_SHORT).show();
                }
            } else if (recordingStarted && !recordingStopped) {
                Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_LONG).show();
            } else if (!recordingStarted && !recordingStopped) {
                Toast.makeText(this, R.string.toast_save_not_ready,
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
           e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


    }

    // Lists saved files into sampleFiles. A null or empty result shows a toast; otherwise dialog 2
    // opens, and onPrepareDialog gives it this listing.
    public void onListFilesClicked(View v) {
        sampleFiles = SampleFiles.listFiles();
        if (sampleFiles == null || sampleFiles.length < 1) {
            Toast.makeText(this,
                    R.string.toast_no_records_found,
                    Toast.LENGTH_SHORT).show();
        } else {
            showDialog(2);
        }
    }

    // Set on the first focus change that starts a load, and never cleared.
    public DrumLoadTask loadTask;

    @SuppressLint("WrongConstant")
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading waits for window focus because updateBounds needs drums that have been laid out.
        // Only the first focus change starts the task; a second one would load every sample
        // again while the first task's callbacks are still being counted.
        if (!drumsReady && loadTask == null) {
            loadTask = new DrumLoadTask();
            loadTask.execute();
        }

        super.onWindowFocusChanged(hasFocus);
    }

    // Walks the drum holder's children off the main thread, computing each drum's bounds and
    // asking drumPlayer to load its samples, then publishes the array. drumCount is reset to the
    // child count and raised once per secondary sample, so it equals the number of load calls
    // made.
    public class DrumLoadTask extends AsyncTask<Void, Integer, Void> {

        @SuppressLint("WrongConstant")
        @Override
        protected Void doInBackground(Void... args) {

            RelativeLayout drumHolder = findViewById(R.id.drum_holder);
            int childCount = drumHolder.getChildCount();
            drumCount = childCount;
            // A local array is filled first, and the field is assigned only after the loop
            // finishes.
            Drum[] drums = new Drum[childCount];
            for (int c = 0; c < childCount; c++) {
                drums[c] = (Drum) drumHolder.getChildAt(c);
                drums[c].updateBounds();
                // The id the pool returns is kept on the drum for later play calls.
                drums[c].normalResource = drumPlayer
                        .load(drums[c].primaryResId);
                // A secondaryResId of -1 marks a drum with no secondary sample; only drums that
                // have one get a hitResource and an extra count.
                if (drums[c].secondaryResId != -1) {
                    drums[c].hitResource = drumPlayer
                            .load(drums[c].secondaryResId);
                    drumCount++;
                }
            }
            // assign if everything goes well
            Accoustic_Drum_Activity.this.drums = drums;

            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so drumsReady is false during the
            // whole load.
            drumsReady = false;
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Void nothing) {
            // The task's end counts as one more callback, now that drums is assigned.
            loadListener.onLoaded();
        }

    }

    // Finishes the activity directly; the home button in onOptionsItemSelected also comes here.
    public void onBackPressed() {
        finish();
    }

    // Releases the drum pool, the separate pad pool and the song controls before the base
    // teardown.
    @Override
    public void onDestroy() {
        drumPlayer.soundPool.release();
        soundPool.release();
        songPlayerControls.release();
        super.onDestroy();
    }
    // Becomes true once loadListener has attached the touch listener and given the player its
    // drums.
    public boolean drumsReady = false;
    // Counts each load completion from drumPlayer, plus the one from DrumLoadTask.onPostExecute,
    // and enables touch input when the total is reached.
    public SamplePool.LoadCallback loadListener = new SamplePool.LoadCallback() {

        @Override
        public void onLoaded() {
            loadedCount++;
            // drumCount counts one per child plus one per drum with a secondary sample, matching
            // the number of load calls, and DrumLoadTask adds one call when it ends. For example,
            // 16 drums with 3 secondary samples give drumCount 19, and this branch runs on the
            // 20th onLoaded call. The equality test means it runs once.
            if (loadedCount == drumCount + 1) {
                try
                {
                    RelativeLayout touchView = findViewById(R.id.touch_view);
                    // Presses reach a touch handler only from here on, after the samples and the
                    // drums array are ready.
                    touchView.setOnTouchListener(touchListener);

                    samplePlayer.drums = drums;
                    // Once this is set, no window focus change starts a DrumLoadTask.
                    drumsReady = true;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    // touchHandler, declared on this line, starts null and is set in onCreate. recordTouchHandler
    // searches drums from the last index down, so where bounds overlap the higher index wins. It
    // stops the hit drum's previous stream, plays the sample for the pressed zone, and records the
    // index, pressed state and wall-clock time.
    public TouchHandler touchHandler, recordTouchHandler = new TouchHandler() {

        @Override
        public void onPress(int xPos, int yPos) {
            // With 16 drums, d starts at 16, the pre-decrement makes the first test use index 15,
            // and the loop ends after checking 0.
            for (int d = drums.length; --d > -1; ) {
                if (drums[d].bounds.contains(xPos, yPos)) {
                    // padding holds what drumPlayer.play returned for this drum's last hit;
                    // passing it to soundPool.stop cuts off that sound before the new one starts.
                    drumPlayer.soundPool.stop(drums[d].padding);
                    drums[d].padding = drumPlayer
                            .play(drums[d].getTriggerZone(yPos));
                    recorder.recordHit(d, drums[d].pressedState,
                            System.currentTimeMillis());
                    return;
                }
            }

            // fall back to the default if not found (precaution)
            recorder.recordHit(0, drums[0].pressedState,
                    System.currentTimeMillis());
            // A press outside every drum counts as drum 0: it is recorded, and its sound replaces
            // drum 0's last stream.
            drumPlayer.soundPool.stop(drums[0].padding);
            drums[0].padding = drumPlayer.play(drums[0]
                    .getTriggerZone(yPos));

        }
    };
    // Acts only on first and extra finger downs; moves and lifts are ignored. It returns true for
    // every event so the view keeps receiving the gesture.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            // For ACTION_DOWN the only pointer is index 0.
            int xPos = (int) event.getX(0);
            int yPos = (int) event.getY(0);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    try
                    {
                        touchHandler.onPress(xPos, yPos);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    try
                    {
                        // Pointers already held were pressed when they went down, so only the
                        // pointer that went down now is pressed.
                        int p = event.getActionIndex();
                        touchHandler.onPress((int) event.getX(p),
                                (int) event.getY(p));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StackOverflowError e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                    break;
            }

            return true;
        }
    };

    // Uses the same top-down search as recordTouchHandler but records nothing. Its fallback plays
    // drum 0's zone sample without stopping drum 0's stream or storing the new one.
    public TouchHandler playTouchHandler = new TouchHandler() {

        @Override
        public void onPress(int xPos, int yPos) {
            for (int d = drums.length; --d > -1; ) {
                if (drums[d].bounds.contains(xPos, yPos)) {
                    drumPlayer.soundPool.stop(drums[d].padding);
                    drums[d].padding = drumPlayer
                            .play(drums[d].getTriggerZone(yPos));
                    return;
                }
            }

            // fall back to default if not found (precaution)
            drumPlayer.play(drums[0].getTriggerZone(yPos));
        }
    };
    // Loads the File stored in the clicked row's tag as the player's sequence, replacing any
    // recorded take. An IOException leaves the previous sequence in place and shows a toast.
    public AdapterView.OnItemClickListener fileSelectListener = new AdapterView.OnItemClickListener() {

        @SuppressLint({"WrongCall", "ClickableViewAccessibility"})
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The dialog is closed first, so it is gone whether or not the load succeeds.
            dismissDialog(2);

            try {
                samplePlayer.sequence = SampleFiles
                        .loadSequence((File) view.getTag());
                Toast.makeText(Accoustic_Drum_Activity.this,
                        R.string.toast_sample_loaded, Toast.LENGTH_SHORT)
                        .show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Accoustic_Drum_Activity.this,
                        R.string.toast_sample_not_loaded, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    };
    // Deletes the File kept in the tapped view's tag and reports whether File.delete succeeded.
    // sampleFiles is not re-read here; the next list tap reads the files again.
    public View.OnClickListener fileDeleteListener = new View.OnClickListener() {

        public void onClick(View v) {
            File file = (File) v.getTag();
            dismissDialog(2);

            // delete returns false instead of throwing when the file can't be removed, so both
            // outcomes end in a toast.
            if (file.delete()) {
                Toast.makeText(Accoustic_Drum_Activity.this,
                        R.string.toast_file_deleted, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Accoustic_Drum_Activity.this,
                        R.string.toast_file_not_deleted, Toast.LENGTH_LONG)
                        .show();
            }

        }
    };

    // Runs before each showing of a kept dialog; for id 2 it passes in the listing just read by
    // onListFilesClicked, so a deleted file no longer appears.
    @SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == 2) {

            SampleFilesDialog fileDialog = (SampleFilesDialog) dialog;
            fileDialog.setFiles(sampleFiles);

        }

        super.onPrepareDialog(id, dialog);
    }

    // Home finishes the screen and returns true. Share sends a plain-text ACTION_SEND with the
    // app's store link. The other two items open store pages and show a toast if no activity can
    // take the link. Those three branches return the superclass result.
    @SuppressLint("WrongConstant")
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String sAux = "Hey! Check Out Electric Drum Pad Music" + ";,";
            sAux = sAux + "" + "https://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads";
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(intent);

        } else if (item.getItemId() == R.id.moreapp) {
            Uri myUri = Uri.parse("https://play.google.com/store/apps/developer?id=Royal+Apps+Collections");

            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            Uri myUri = Uri.parse("https://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads");

            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        return super.onOptionsItemSelected(item);
    }
    // Implements the View.OnTouchListener this class declares. On a first or extra finger down it
    // plays a fixed raw resource on soundPool, chosen by the view's id, and it returns true for
    // every event.
    @SuppressLint({"WrongConstant", "ResourceType", "ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent event) {
        int action =event.getAction() & MotionEvent.ACTION_MASK;
        if(action==MotionEvent.ACTION_DOWN || action==MotionEvent.ACTION_POINTER_DOWN)
        {
            try
            {

                // Each pad id from lbl1 to lbl16 maps to one sample; any other id plays nothing.
                switch (view.getId()) {
                    case R.id.lbl1:
                        // The arguments are left and right volume 1, priority 1, no loop and
                        // normal playback rate.
                        soundPool.play(R.raw.crash1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl2:
                        soundPool.play(R.raw.acymbal2, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl3:
                        soundPool.play(R.raw.aride1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl4:
                        soundPool.play(R.raw.aride2, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl5:
                        soundPool.play(R.raw.atom1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl6:
                        soundPool.play(R.raw.atom2, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl7:
                        soundPool.play(R.raw.atom3, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl8:
                        soundPool.play(R.raw.ahhatpedal, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl9:
                        soundPool.play(R.raw.apercussion2, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl10:
                        soundPool.play(R.raw.apercussion1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl11:
                        soundPool.play(R.raw.ahhatopen, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl12:
                        soundPool.play(R.raw.ahhatclose, 1, 1, 1, 0, 1);
                        break;
                    case R.id.lbl13:
                        soundPool.play(R.raw.akick1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl14:
                        soundPool.play(R.raw.akick2, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl15:
                        soundPool.play(R.raw.asnare1, 1, 1, 1, 0, 1);
                        break;

                    case R.id.lbl16:
                        soundPool.play(R.raw.asnare2, 1, 1, 1, 0, 1);
                        break;
                    default:

                        break;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }


        }
        return true;
    }

}
