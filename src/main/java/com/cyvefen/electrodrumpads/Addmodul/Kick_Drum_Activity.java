/*
 * Runs a screen of drum pads that play sounds on touch, can record the hits as a sequence, play
 * that sequence back, and save, list, load or delete saved sequences. After the window first gains
 * focus, LoadDrumsTask reads every Drum child of drum_holder and queues its sounds in the
 * SamplePool. soundLoadedListener counts the load callbacks and attaches touchListener only once
 * all of them and the task's own completion have arrived. touchListener turns each finger that
 * lands into a call on touchHandler, which startRecording and stopRecording swap between
 * recordTouchHandler and playTouchHandler. A finished take becomes the SamplePlayer's sequence,
 * which onPlayClicked plays and onSaveClicked writes through SampleFiles, while dialog 2 lists
 * saved files for loading or deletion.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

/**
 * All pad, recording and playback state lives in this activity; the two TouchHandler fields are
 * interchangeable strategies that touchHandler points at.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Kick_Drum_Activity extends AppCompatActivity {

    // Number of load callbacks received so far; it is never reset, so the enabling check in
    // soundLoadedListener can match only once per activity.
    public int loadedCount = 0;
    // Sounds queued by LoadDrumsTask: one per pad plus one more for each pad that also has a hit
    // sound.
    public int totalDrums = 0;

    // Controls for a separately loaded song; onActivityResult feeds it a song URI and onDestroy
    // releases it.
    public PlayerControls songPlayerControls;


    // Collects hits while recording; its scheduled sequence is what stopRecording hands to the
    // player and onSaveClicked writes.
    public SampleSequence recorder;
    // Result of the last SampleFiles.listFiles call, handed to dialog 2 each time it is prepared.
    public File[] recordFiles;
    // Text for dialog 0, set just before each showDialog(0).
    public String dialogMessage;

    // Plays back a recorded or loaded sequence through soundEngine; it receives the pad array once
    // loading finishes.
    public SamplePlayer sampler;

    // Loads every pad sound and plays them; its callback drives the load count.
    public SamplePool soundEngine;
    // Null until LoadDrumsTask ends; both touch handlers index it, and they only run once
    // touchListener is attached, which happens after this is assigned.
    public Drum[] drums;
    // Folder name passed to SampleFiles.saveSequence, computed in onCreate.
    public String sampleFolder;
    // Strategy for each new touch: playTouchHandler by default, recordTouchHandler between
    // startRecording and stopRecording.
    public TouchHandler touchHandler;

    // Called once per finished sound load and once more by LoadDrumsTask.onPostExecute.
    public SamplePool.LoadCallback soundLoadedListener = new SamplePool.LoadCallback() {
        @Override
        public void onLoaded() {
            loadedCount++;
            // totalDrums counts every queued sound, and LoadDrumsTask reports its own end as one
            // more callback once drums is assigned, so with 16 drums and 4 hit sounds (20 loads)
            // touch is enabled on the 21st callback, whichever of them comes last. Only the exact
            // match enables touch, so the count can pass the target without re-running this block.
            if (loadedCount == totalDrums + 1) {
                // A failure here is printed and the remaining steps are skipped, so drumsLoaded
                // stays false; since the count has then passed its target, no later callback runs
                // this block again.
                try {
                    // touch_view receives all finger input; pads are hit-tested by coordinates
                    // instead of through listeners of their own.
                    RelativeLayout touchView = findViewById(R.id.touch_view);
                    touchView.setOnTouchListener(touchListener);
                    // The player shares the same Drum array as the touch handlers.
                    sampler.drums = drums;
                    // This and a non-null loadTask each keep onWindowFocusChanged from starting
                    // another load.
                    drumsLoaded = true;
                } catch (OutOfMemoryError oe) {
                    oe.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace();
                } catch (Resources.NotFoundException re) {
                    re.printStackTrace();
                } catch (NullPointerException pe) {
                    pe.printStackTrace();
                } catch (StackOverflowError se) {
                    se.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // Used while recording: plays the touched pad like playTouchHandler and also logs the hit with
    // the pad's index, its pressedState and the wall-clock time in milliseconds.
    public Kick_Drum_Activity.TouchHandler recordTouchHandler = new Kick_Drum_Activity.TouchHandler() {
        @Override
        public void onTouchAt(int pointerX, int pointerY) {
            boolean touched = false;
            // Counts down from drums.length - 1 to 0, e.g. 15 down to 0 for 16 pads, so where
            // bounds overlap the later child of drum_holder wins; the break ends the search at the
            // first hit.
            for (int k = drums.length; --k > -1; ) {
                if (drums[k].bounds.contains(pointerX, pointerY)) {
                    touched = true;
                    // stop the drum's previous stream
                    soundEngine.soundPool.stop(drums[k].padding);
                    // play the appropriate sound
                    drums[k].padding = soundEngine.play(drums[k].getTriggerZone(pointerY));
                    // The index k is what identifies the pad in the recorded sequence.
                    recorder.recordHit(k, drums[k].pressedState,
                            System.currentTimeMillis());
                    break;
                }
            }

            // A touch outside every pad still counts: it is recorded and played as pad 0, with the
            // y coordinate still choosing the trigger zone.
            if (!touched) {
                recorder.recordHit(0,
                        drums[0].pressedState,
                        System.currentTimeMillis());
                // no drum was touched, just play the first one
                soundEngine.soundPool.stop(drums[0].padding);
                drums[0].padding = soundEngine.play(drums[0].getTriggerZone(pointerY));
            }
        }
    };


    // Only finger-down events trigger sounds; moves and lifts fall through the switch, but
    // returning true for every event keeps the view receiving the rest of each gesture.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Index 0 is right for ACTION_DOWN because only one finger is down at that moment.
            int pointerX = ((int) event.getX(0));
            int pointerY = ((int) event.getY(0));
            // Masking strips the pointer index bits, so ACTION_POINTER_DOWN matches whichever
            // finger index landed.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // touch down
                    touchHandler.onTouchAt(pointerX, pointerY);
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // some other finger touched down
                    // get the new finger's coordinates; fingers already held were triggered when
                    // they touched down
                {
                    // getActionIndex names the finger that just landed; reading index 0 here would
                    // retrigger the first finger's spot.
                    int i = event.getActionIndex();
                    pointerX = (int) event.getX(i);
                    pointerY = (int) event.getY(i);
                    touchHandler.onTouchAt(pointerX, pointerY);
                }
            }
            return true;
        }
    };


    // Default handler: plays the touched pad without recording anything.
    public Kick_Drum_Activity.TouchHandler playTouchHandler = new Kick_Drum_Activity.TouchHandler() {

        @Override
        public void onTouchAt(int pointerX, int pointerY) {
            boolean touched = false;
            for (int k = drums.length; --k > -1; ) {
                if (drums[k].bounds.contains(pointerX, pointerY)) {
                    touched = true;
                    // stop the drum's previous stream
                    soundEngine.soundPool.stop(drums[k].padding);
                    // play the appropriate sound
                    drums[k].padding = soundEngine.play(drums[k].getTriggerZone(pointerY));
                    break;
                }
            }

            // Unlike recordTouchHandler, this fallback neither stops pad 0's earlier stream nor
            // stores the new stream id in padding.
            if (!touched) {
                // no drum was touched, just play the first one
                soundEngine.play(drums[0].getTriggerZone(pointerY));
            }
        }
    };
    // Set true by stopRecording and false by startRecording; onSaveClicked needs it true.
    public boolean recordingStopped;
    // Set true by startRecording and not cleared in this class, so it marks that a take was ever
    // started.
    public boolean isRecording;
    // True only after soundLoadedListener has wired touch input and the player.
    public boolean drumsLoaded = false;

    /**
     * The record button, blinks while recording is in action
     */
    public ImageView recordButton;
    public ImageView listFilesButton;
    // Assigned from the clicked view in onPlayClicked, so samplerListener updates the same button
    // the user pressed.
    public ImageView playButton;


    // Keeps the play button's icon in step with the player's own start and stop reports.
    public SamplePlayer.PlaybackListener samplerListener = new SamplePlayer.PlaybackListener() {
        @Override
        public void onPlaybackStarted() {
            playButton.setImageResource(R.drawable.recordpause);
        }

        @Override
        public void onPlaybackStopped() {
            playButton.setImageResource(R.drawable.record_play);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hardware volume keys then adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundEngine = new SamplePool(this);
        soundEngine.callback = soundLoadedListener;

        recorder = new SampleSequence();

        // A second pool replaces the first one built above, which is released; only this one is
        // wired to the player and loaded by LoadDrumsTask.
        soundEngine.soundPool.release();
        soundEngine = new SamplePool(this);
        soundEngine.callback = soundLoadedListener;

        // The player plays through the same pool that holds the pad sounds and reports state
        // changes to samplerListener.
        sampler = new SamplePlayer();
        sampler.samplePool = soundEngine;
        sampler.listener = samplerListener;

        // Touches start in play mode.
        touchHandler = playTouchHandler;

        Resources resources = getResources();

        int layoutId = getLayoutId();

        String resName = resources.getResourceName(layoutId);

        // The save folder is derived by SampleFiles.baseName from the full resource name of the
        // layout that getLayoutId returns.
        sampleFolder = SampleFiles.baseName(resName);

        getLayoutId();
        setContentView(R.layout.kick_drum);

        int sdk = Build.VERSION.SDK_INT;


        // imageView4 opens the saved-records list; imageView1 below is the record button.
        listFilesButton = this.findViewById(R.id.imageView4);
        listFilesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListFilesClicked(v);
            }
        });

        recordButton = this.findViewById(R.id.imageView1);

        songPlayerControls = PlayerControls.create(this,
                findViewById(R.id.song_player_controls)
        );

        Drum kick1 = findViewById(R.id.lbl1);
        Drum snare1 = findViewById(R.id.lbl2);
        Drum kick2 = findViewById(R.id.lbl3);
        Drum snare2 = findViewById(R.id.lbl4);
        Drum kick3 = findViewById(R.id.lbl5);
        Drum snare3 = findViewById(R.id.lbl6);
        Drum kick4 = findViewById(R.id.lbl7);
        Drum snare4 = findViewById(R.id.lbl8);
        Drum kick5 = findViewById(R.id.lbl9);
        Drum snare5 = findViewById(R.id.lbl10);
        Drum kick6 = findViewById(R.id.lbl11);
        Drum snare6 = findViewById(R.id.lbl12);
        Drum kick7 = findViewById(R.id.lbl13);
        Drum snare7 = findViewById(R.id.lbl14);
        Drum kick8 = findViewById(R.id.lbl15);
        Drum snare8 = findViewById(R.id.lbl16);

        SoundPool soundpool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundpool.release();


        if (SampleFiles.mode == 4) {
            if (SampleFiles.kitCode == 45) {
                // Opens the saved-records list at once, but only for this exact mode and kit code
                // pair.
                listFilesButton.performClick();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        // Once the toolbar is the support action bar, getSupportActionBar returns it and the home
        // arrow is delivered to onOptionsItemSelected.
        getDelegate().setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        getSupportActionBar().setTitle(null);
        ab.setDisplayHomeAsUpEnabled(true);
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 0 is the message dialog, which shows whatever dialogMessage holds when it is
        // created; onSaveClicked removes an earlier one first.
        if (id == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(dialogMessage);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            return builder.create();
        } else if (id == 2) {
            // Dialog 2 is built once and cached by the activity, so its list is filled in
            // onPrepareDialog on every showing; deletes go to deleteFileListener and row taps to
            // loadSampleListener.
            SampleFilesDialog dialog = new SampleFilesDialog(this);
            dialog.adapter.deleteListener = deleteFileListener;
            dialog.listView.setOnItemClickListener(loadSampleListener);

            return dialog;
        } else {
            return super.onCreateDialog(id);
        }

    }

    // Toggles playback of sampler.sequence: it refuses to start when the player reports nothing
    // active or while recording, and otherwise starts or stops the player and swaps the icon.
    public void onPlayClicked(View view) {
        playButton = (ImageView) view;

        if (!sampler.playing) {
            if (!sampler.isActive()) {
                try {
                    Toast.makeText(this, R.string.toast_no_sample, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException re) {
                    re.printStackTrace();
                }
                return;
            }

            // A take must be stopped before it can be played.
            if (recorder.recording) {
                try {
                    Toast.makeText(this, R.string.toast_record_is_active, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException re) {
                    re.printStackTrace();
                }
                return;
            }

            // If start throws, the exception is printed and the icon is left unchanged, since
            // setImageResource is skipped.
            try {
                sampler.start();
                playButton.setImageResource(R.drawable.recordpause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                sampler.stop();
                playButton.setImageResource(R.drawable.record_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Toggles on recorder's own flag rather than isRecording, which stays true after the first
    // take.
    public void onRecordClicked(View view) {
        boolean ismrecording = recorder.recording;
        try {
            if (ismrecording) {
                // stopRecording also hands the take to the player, so playback can follow at once.
                stopRecording();
                recordButton.setImageResource(R.drawable.ic_rec);
                Toast.makeText(this, "Recoding Stop", Toast.LENGTH_SHORT).show();
                recordButton.clearAnimation();
            } else {
                startRecording();
                recordButton.setImageResource(R.drawable.ic_rec_started);
                Toast.makeText(this, "Recoding Start", Toast.LENGTH_SHORT).show();
                // blink the record button
                Animation recordAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
                recordButton.startAnimation(recordAnimation);
            }
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ae) {
            ae.printStackTrace();
        } catch (Resources.NotFoundException re) {
            re.printStackTrace();
        } catch (NullPointerException pe) {
            pe.printStackTrace();
        } catch (StackOverflowError se) {
            se.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Branches on isRecording and recordingStopped: (true, true) saves if anything was recorded,
    // (true, false) asks to stop first, (false, false) means nothing was ever recorded, and
    // (false, true) shows nothing.
    public void onSaveClicked(View view) {
        // Saving needs a recording that was started and then stopped; startRecording clears
        // recordingStopped, so a take that is still running has to be stopped first.
        if (isRecording && recordingStopped) {
            // When the recorder reports no scheduled hits, the not-ready toast is shown and no
            // file is written.
            if (recorder.hasScheduled()) {
                // Dialog 0 keeps the message it was built with, so the one from an earlier save
                // is dropped.
                removeDialog(0);
                try {
                    // The message is the confirmation text, a space, and whatever saveSequence
                    // returns; on IOException the failure text is shown in the same dialog
                    // instead.
                    try {
                        // a recording is ready, save it
                        dialogMessage = getString(R.string.confirm_sample_saved)
                                + " "
                                + SampleFiles.saveSequence(sampleFolder, recorder.scheduled);
                        showDialog(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                        dialogMessage = getString(R.string.confirm_sample_not_saved);
                        showDialog(0);
                    }
                } catch (OutOfMemoryError oe) {
                    oe.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace();
                } catch (Resources.NotFoundException re) {
                    re.printStackTrace();
                } catch (NullPointerException pe) {
                    pe.printStackTrace();
                } catch (StackOverflowError se) {
                    se.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // nothing recorded, cannot save
                    Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException re) {
                    re.printStackTrace();
                }
            }
        } else if (isRecording && recordingStopped == false) {
            try {
                Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_LONG).show();
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        } else if (isRecording || recordingStopped) {

        } else {
            try {
                Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        }

    }

    // Switches touches to recordTouchHandler before the recorder starts; clearing recordingStopped
    // blocks saving until this take is stopped.
    public final void startRecording() {
        isRecording = true;
        recordingStopped = false;
        touchHandler = recordTouchHandler;
        recorder.startRecording();
    }

    // finishRecording runs before the player takes recorder.scheduled, so the player receives the
    // finished sequence; touches return to play-only mode so later hits are not logged.
    public final void stopRecording() {
        recordingStopped = true;
        touchHandler = playTouchHandler;
        recorder.finishRecording();
        sampler.sequence = recorder.scheduled;
    }


    // Request code 0 with RESULT_OK carries a song URI string in the song_uri extra, which goes to
    // the song controls; any other result is ignored.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            songPlayerControls.load(data.getStringExtra("song_uri"));
        }
    }

    // Back always finishes the activity; the home arrow reaches here through onOptionsItemSelected
    // too.
    @Override
    public void onBackPressed() {
        this.finish();
    }

    // Releases the pad sound pool and the song controls before the activity is torn down.
    @Override
    public void onDestroy() {
        soundEngine.soundPool.release();
        songPlayerControls.release();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // A null or an empty listing both show the no-records toast; otherwise dialog 2 opens and
    // onPrepareDialog fills it with recordFiles.
    public void onListFilesClicked(View view) {
        recordFiles = SampleFiles.listFiles();
        if (recordFiles == null) {
            try {
                Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        } else if (recordFiles.length < 1) {
            try {
                Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException re) {
                re.printStackTrace();
            }
        } else {
            try {
                showDialog(2);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    // Home goes back and returns true; share sends plain text through ACTION_SEND; the other two
    // open store pages, with a toast if no app can open the link. Every item except home then
    // falls through to the superclass result.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            try {
                this.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {

            String shareBodyText = "https://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads";
            String link = "Hey! Check Out Electric Drum Pad Music;," + shareBodyText;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(i);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri mapUri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext()
                        , " unable to find market app"
                        , Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri mapUri = Uri.parse("https://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext()
                        , " unable to find market app"
                        , Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Each row's view carries its File as its tag. The dialog is dismissed before deleting, and
    // onListFilesClicked lists the folder again on the next opening, so the removed file no longer
    // appears.
    public View.OnClickListener deleteFileListener = new View.OnClickListener() {
        public void onClick(View v) {
            java.io.File file = (java.io.File) v.getTag();
            dismissDialog(2);
            boolean deleted = file.delete();

            int messageId = R.string.toast_file_not_deleted;
            if (deleted) {
                messageId = R.string.toast_file_deleted;
            }

            Toast.makeText(Kick_Drum_Activity.this, messageId, Toast.LENGTH_LONG).show();

        }
    };

    // Loading replaces sampler.sequence, including a just-recorded take; an unreadable file leaves
    // the previous sequence in place, because the assignment happens only when loadSequence
    // returns.
    public AdapterView.OnItemClickListener loadSampleListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismissDialog(2);

            try {
                sampler.sequence = SampleFiles.loadSequence((File) view.getTag());
                Toast.makeText(Kick_Drum_Activity.this, R.string.toast_sample_loaded, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Kick_Drum_Activity.this, R.string.toast_sample_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Runs before every showing of a cached dialog, which is why the file list is set here rather
    // than in onCreateDialog.
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == 2) {
            ((SampleFilesDialog) dialog).setFiles(recordFiles);
        }
        super.onPrepareDialog(id, dialog);
    }

    // Returns R.layout.kick_drum in every case; onCreate uses the result only to name
    // sampleFolder.
    public int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        int val = bundle.getInt(String.valueOf(0));
        return R.layout.kick_drum;
    }

    // Set on the first focus change and never cleared, so at most one load runs per activity.
    public LoadDrumsTask loadTask;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!drumsLoaded && loadTask == null) {
            // Runs on the first focus change only; a second task would queue all sounds again
            // while the first task's callbacks are still being counted.
            loadTask = new LoadDrumsTask();
            loadTask.execute();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    // Builds the Drum array and queues every sound in the background, then reports completion
    // through soundLoadedListener from onPostExecute.
    public class LoadDrumsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            RelativeLayout drumHolder = findViewById(R.id.drum_holder);
            // array for drums
            int drumCount = drumHolder.getChildCount();
            totalDrums = drumCount;
            // Pads are gathered in a local array and published to drums only after all of their
            // loads are queued.
            Drum[] loadedDrums = new Drum[drumCount];
            for (int i = 0; i < drumCount; ++i) {
                loadedDrums[i] = ((Drum) (drumHolder.getChildAt(i)));
                loadedDrums[i].updateBounds();
                // load sound from resource
                loadedDrums[i].normalResource =
                        soundEngine.load(loadedDrums[i].primaryResId);
                // A secondaryResId of -1 marks a pad with a single sound; for example, 3 pads of
                // which one has a second sound queue 4 loads and leave totalDrums at 4.
                if (loadedDrums[i].secondaryResId != -1) {
                    // load hit sound
                    loadedDrums[i].hitResource = soundEngine.load(loadedDrums[i].secondaryResId);
                    // we have an additional sound to load,
                    // so that X total drums with hit sounds make 2*X loaded sounds
                    totalDrums++;
                }

            }
            // save the drums
            drums = loadedDrums;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // This is the extra callback that the target of totalDrums + 1 waits for; it runs
            // after drums is assigned.
            soundLoadedListener.onLoaded();
        }

        @Override
        public void onPreExecute() {
            // Cleared before loading starts, so touch is enabled only through this run's
            // callbacks.
            drumsLoaded = false;
            super.onPreExecute();
        }

    }

    // Receives the position of each finger as it lands, in touch_view coordinates, which are
    // compared as they are against each pad's bounds.
    public interface TouchHandler {
        void onTouchAt(int x, int y);
    }
}
