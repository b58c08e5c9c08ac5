/*
 * Runs a drum-pad screen with two sound paths that share the touch surface. Eight Drum views found
 * as img1 to img8 each play one asset sample through a local SoundPool and flip their image, but
 * only when playMode is 1. The Drum children of drum_holder have their samples loaded by a
 * SamplePool in a background task after the window first gains focus; once every load has reported
 * back, touches on touch_view go through the current TouchHandler, which plays the pad under the
 * point and, while recording, also stores the hit with a timestamp in a SampleSequence. Stopping a
 * recording hands the scheduled hits to SamplePlayer, which the play button starts and stops, and
 * the save button writes them through SampleFiles. Saved sequences are listed, loaded or deleted
 * through managed dialog 2, and dialog 0 shows the result of a save.
 */
package com.cyvefen.electrodrumpads.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.SampleFiles;
import app.drum.ui.ListFilesClickListener;
import app.drum.ui.VolumeToggleClickListener;
import app.drum.ui.VolumeSeekListener;
import app.drum.ui.VolumeBarSeekListener;
import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.PlayerControls;
import app.drum.sampler.SamplePool;
import app.drum.sampler.SamplePlayer;
import app.drum.sampler.SampleSequence;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.cyvefen.electrodrumpads.Drums.Drum;
import com.cyvefen.electrodrumpads.R;

import java.io.File;
import java.io.IOException;

/**
 * The activity is itself the OnTouchListener for the eight img views, while the children of
 * drum_holder are driven through touchListener on touch_view.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Electric_Drum_Activity extends AppCompatActivity implements View.OnTouchListener {
    // Built over the song_player_controls view; it is handed a song from onActivityResult and
    // released in onDestroy.
    public PlayerControls playerControls;
    // The children of drum_holder in child order, published by LoadDrumsTask. It is null until
    // that task has run, which is why touchListener is attached only after loading ends.
    public Drum[] drums;
    public Drum drum1;
    public TextView toggleText;
    // playButton is assigned only in onPlayClicked, and playbackListener depends on it having been
    // set.
    public ImageView volumeButton, playButton, recordIcon, listFilesButton;
    public AudioManager audioManager;
    public VerticalSeekBar volumeSeekBar, bassSeekBar;
    public RelativeLayout touchView;
    // Plays the eight asset samples for the img pads; it is separate from the SoundPool inside
    // samplePool.
    public SoundPool soundPool;
    public AssetManager assets;
    // Sample ids returned by loadSound, each -1 if its asset could not be opened.
    public int crash1Id, crash2Id, splashId, rideId, closeHhId, openHhId, floorId, tom1Id;
    // The last result of SampleFiles.listFiles, pushed into dialog 2 by onPrepareDialog each time
    // that dialog is shown.
    public File[] recordFiles;

    // Loads and plays the samples of the drum_holder pads; its callback counts finished loads for
    // loadCallback.
    public SamplePool samplePool;
    public SampleSequence sampleSequence;
    // Called by touchListener once for each new pointer: playTouchHandler normally, and
    // recordTouchHandler between startRecording and stopRecording.
    public TouchHandler touchHandler;
    public boolean recording;
    public boolean recorded;
    public SamplePlayer samplePlayer;
    // Derived from this layout's resource name in onCreate and passed to SampleFiles.saveSequence.
    public String samplesPath;

    // The text for dialog 0, read only when onCreateDialog builds that dialog.
    public String dialogMessage;
    public Drum drum2;
    public Drum drum3;
    public Drum drum4;
    public Drum drum5;
    public Drum drum6;
    public Drum drum7;
    public Drum drum8;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the first layout pass already fills
        // the screen.
        getWindow().setFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The hardware volume keys then adjust the music stream, which the local SoundPool plays
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        samplePool = new SamplePool(this);
        samplePool.callback = loadCallback;
        sampleSequence = new SampleSequence();
        samplePool.soundPool.release();
        samplePool = new SamplePool(this);
        samplePool.callback = loadCallback;
        // The player plays through the same SamplePool as the pads; its drums array is filled in
        // by loadCallback once loading ends.
        samplePlayer = new SamplePlayer();
        samplePlayer.samplePool = samplePool;
        samplePlayer.listener = playbackListener;
        // Touches start in play mode; startRecording and stopRecording swap the handler.
        touchHandler = playTouchHandler;
        Resources resources = getResources();
        prepareLayout();
        String resourceName = resources.getResourceName(R.layout.electric_drum);
        // The folder name used for saving comes from the layout's full resource name, as reduced
        // by SampleFiles.baseName.
        samplesPath = SampleFiles.baseName(resourceName);
        recordIcon = findViewById(R.id.imageView1);
        prepareLayout();
        // Views are looked up only after setContentView, since findViewById searches the content
        // view.
        setContentView(R.layout.electric_drum);
        drum1 = findViewById(R.id.img1);
        drum2 = findViewById(R.id.img2);
        drum3 = findViewById(R.id.img3);
        drum4 = findViewById(R.id.img4);
        drum5 = findViewById(R.id.img5);
        drum6 = findViewById(R.id.img6);
        drum7 = findViewById(R.id.img7);
        drum8 = findViewById(R.id.img8);

        // Each img pad's tag holds the drawable it is taken to show; onTouch reads it back as an
        // Integer to choose the other drawable, so every pad needs a tag before touches arrive.
        drum1.setTag(R.drawable.rimpal1);
        drum2.setTag(R.drawable.rimpal1);
        drum3.setTag(R.drawable.rimpal1);
        drum4.setTag(R.drawable.rimpal1);
        drum5.setTag(R.drawable.rimpal1);
        drum6.setTag(R.drawable.rimpal1);
        drum7.setTag(R.drawable.rimpal1);
        drum8.setTag(R.drawable.rimpal1);

        drum1.setOnTouchListener(this);
        drum2.setOnTouchListener(this);
        drum3.setOnTouchListener(this);
        drum4.setOnTouchListener(this);
        drum5.setOnTouchListener(this);
        drum6.setOnTouchListener(this);
        drum7.setOnTouchListener(this);
        drum8.setOnTouchListener(this);

        recordIcon = findViewById(R.id.imageView1);

        listFilesButton = findViewById(R.id.imageView4);

        ImageView songInfo = findViewById(R.id.imageView3);
        // The list button's click goes through ListFilesClickListener, which the SampleFiles.mode
        // check below also triggers.
        listFilesButton.setOnClickListener(new ListFilesClickListener(this));

        playerControls = PlayerControls.create(this,
                findViewById(R.id.song_player_controls));
        toggleText = findViewById(R.id.txtonoff);
        volumeButton = findViewById(R.id.volumn_up_down);
        touchView = findViewById(R.id.touch_view);
        volumeButton.setOnClickListener(new VolumeToggleClickListener(this));
        volumeSeekBar = findViewById(R.id.seek_Volumn);
        bassSeekBar = findViewById(R.id.seek_bass);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The two seek bars get separate listeners, both built with this activity.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        bassSeekBar.setOnSeekBarChangeListener(new VolumeBarSeekListener(this));
        // Up to six streams play at once; when more are started, SoundPool stops an existing
        // stream to make room.
        soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);

        assets = getAssets();

        // All eight assets load here in onCreate, so the img pads can sound as soon as playMode
        // allows.
        crash1Id = loadSound("crash1.ogg");
        crash2Id = loadSound("crash2.ogg");
        splashId = loadSound("splash.ogg");
        rideId = loadSound("ride.ogg");
        closeHhId = loadSound("closehh.ogg");
        openHhId = loadSound("openhh.ogg");
        floorId = loadSound("floor.ogg");
        tom1Id = loadSound("tom1.ogg");

        // In mode 1 the file list opens straight away by firing the list button's own click
        // listener.
        if (SampleFiles.mode == 1) {
            listFilesButton.performClick();
        }

    }

    // Reads an int under the key "0" from the launching intent's extras and returns the
    // electric_drum layout id. The extras must not be null, and the value read is not used
    // further.
    public int prepareLayout() {
        Bundle b = getIntent().getExtras();
        int theme = b.getInt(String.valueOf(0));
        return R.layout.electric_drum;
    }

    // The number of samplePool.load calls made by LoadDrumsTask: the child count plus one for each
    // pad with a secondary sample.
    public int drumCount = 0;
    // Counts onLoaded calls, both from samplePool and the one from LoadDrumsTask.onPostExecute.
    public int loadedCount = 0;

    // loadedCount goes up once per onLoaded callback. drumCount is the number of samplePool.load
    // calls, and the load task reports its own end as one more callback once the pads are
    // published. The touch listener is attached when loadedCount equals drumCount + 1. For
    // example, 3 pads with one secondary sample make 4 loads, so touches are enabled on the fifth
    // callback, whichever of them comes last.
    public SamplePool.LoadCallback loadCallback = new SamplePool.LoadCallback() {
        @Override
        public void onLoaded() {
            // Pad touches are enabled once every sample has loaded and the pads are published
            if (++loadedCount == drumCount + 1) {
                findViewById(R.id.touch_view).setOnTouchListener(touchListener);
                samplePlayer.drums = drums;
                drumsReady = true;
            }
        }
    };

    // Takes one point in touch_view coordinates for each new pointer; the implementations here
    // look up the pad under it.
    public interface TouchHandler {
        void touch(int x, int y);
    }

    // Plays the pad under the point like playTouchHandler, and also appends each hit to
    // sampleSequence with its pad index, pressedState and the current time.
    public TouchHandler recordTouchHandler = new TouchHandler() {
        @Override
        public void touch(int x, int y) {
            // Scanning from the last index means that, where pad bounds overlap, the later child
            // of drum_holder wins.
            int i = drums.length;
            while (--i > -1) {
                if (drums[i].bounds.contains(x, y)) {
                    // padding holds the stream id of this pad's previous hit, so stopping it first
                    // keeps one pad from stacking its own sounds.
                    samplePool.soundPool.stop(drums[i].padding);
                    drums[i].padding = samplePool.play(drums[i].getTriggerZone(y));
                    sampleSequence.recordHit(i, drums[i].pressedState, System.currentTimeMillis());
                    return;
                }
            }
            // A point outside every pad is still recorded and played as pad 0.
            sampleSequence.recordHit(0, drums[0].pressedState, System.currentTimeMillis());
            samplePool.soundPool.stop(drums[0].padding);
            drums[0].padding = samplePool.play(drums[0].getTriggerZone(y));
        }
    };

    // Attached to touch_view by loadCallback after all samples are loaded, so drums is set by the
    // time it runs.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // For ACTION_DOWN the only pointer is pointer 0.
            int eventX = (int) event.getX(0);
            int eventY = (int) event.getY(0);
            int action = event.getAction();
            // ACTION_MASK strips the pointer index that getAction packs into its upper bits for
            // ACTION_POINTER_DOWN.
            int actionCode = action & MotionEvent.ACTION_MASK;

            if (actionCode == MotionEvent.ACTION_DOWN) {
                try {
                    // A failing hit is logged and dropped, so one bad touch does not end the
                    // gesture.
                    touchHandler.touch(eventX, eventY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
                try {
                    // The pointers already down were triggered when they landed, so only the one
                    // that went down now is triggered.
                    int i = event.getActionIndex();
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    touchHandler.touch(x, y);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true for every event, including the ones ignored, keeps this view
            // receiving the rest of the gesture, which the later ACTION_POINTER_DOWN events depend
            // on.
            return true;
        }
    };

    // Resets recorded and swaps in recordTouchHandler before sampleSequence starts, so the first
    // hit after this call is recorded.
    public final void startRecording() {
        recording = true;
        recorded = false;
        touchHandler = recordTouchHandler;
        sampleSequence.startRecording();
    }

    // The same lookup as recordTouchHandler, without recording anything.
    public TouchHandler playTouchHandler = new TouchHandler() {
        @Override
        public void touch(int x, int y) {
            int i = drums.length;
            while (--i > -1) {
                if (drums[i].bounds.contains(x, y)) {
                    samplePool.soundPool.stop(drums[i].padding);
                    drums[i].padding = samplePool.play(drums[i].getTriggerZone(y));
                    return;
                }
            }
            // The stream id from this fallback is not kept in padding, so a later hit on pad 0
            // does not stop it.
            samplePool.play(drums[0].getTriggerZone(y));
        }
    };

    // Set once loadCallback has counted every load, and cleared again in
    // LoadDrumsTask.onPreExecute.
    public boolean drumsReady;
    public LoadDrumsTask loadTask;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The pads load on the first focus change only. Another pass would load every sample
        // again while the first pass's callbacks are still being counted.
        if (!drumsReady && loadTask == null) {
            // By the first focus change the layout has been measured and placed, so the pads
            // already have their positions when updateBounds runs.
            loadTask = new LoadDrumsTask();
            loadTask.execute();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    // Loads every pad's samples off the UI thread, publishes the pad array and reports its own end
    // to loadCallback.
    public class LoadDrumsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {

            drumsReady = false;
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            RelativeLayout container = findViewById(R.id.drum_holder);
            // drumCount restarts at the child count and grows below with each secondary load.
            drumCount = container.getChildCount();
            // The array is sized before secondary loads are added; 3 children where one has a
            // secondary sample give drums.length 3 and drumCount 4.
            Drum[] drums = new Drum[drumCount];
            for (int i = 0; i < drums.length; ++i) {
                // Every child of drum_holder must be a Drum, or this cast throws.
                drums[i] = (Drum) container.getChildAt(i);
                drums[i].updateBounds();
                drums[i].normalResource = samplePool.load(drums[i].primaryResId);
                // -1 marks a pad with no secondary sample.
                if (drums[i].secondaryResId != -1) {
                    drums[i].hitResource = samplePool.load(drums[i].secondaryResId);
                    ++drumCount;
                }
            }
            // The array is published only after every load call is made, and onPostExecute then
            // adds the closing callback.
            Electric_Drum_Activity.this.drums = drums;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // onPostExecute runs on the UI thread, and this call is the extra one that
            // loadCallback's drumCount + 1 counts.
            loadCallback.onLoaded();
        }
    }

    // With managed dialogs this runs once per id; later showDialog calls reuse the built dialog
    // and go through onPrepareDialog.
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Dialog 0 shows dialogMessage as it stands when the dialog is built, with one
                // button that only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(dialogMessage)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                return builder.create();
            case 2:
                // Dialog 2 lists saved sequences; deleting or choosing one is handled by
                // deleteListener and fileClickListener.
                SampleFilesDialog fileListDialog = new SampleFilesDialog(this);
                fileListDialog.adapter.deleteListener = deleteListener;
                fileListDialog.listView.setOnItemClickListener(fileClickListener);
                return fileListDialog;
        }
        return super.onCreateDialog(id);
    }

    @Override
    public void onDestroy() {
        // Both the SamplePool's SoundPool and the pool used for the image pads are released here.
        if (samplePool != null && samplePool.soundPool != null)
            samplePool.soundPool.release();
        // The local pool was created in onCreate and is released unconditionally.
        soundPool.release();
        playerControls.release();
        super.onDestroy();
    }

    // Toggles playback of samplePlayer's sequence and keeps the button's icon in step with it.
    public void onPlayClicked(View v) {
        playButton = (ImageView) v;
        Toast toast;
        // Any of the listed exceptions while stopping is logged and the icon is left unchanged.
        if (samplePlayer.playing) {
            try {
                samplePlayer.stop();
                playButton.setImageResource(R.drawable.record_play);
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
        } else {
            // Playback starts only when the player has something to play and no recording is in
            // progress.
            if (!samplePlayer.isActive()) {
                toast = Toast.makeText(this, R.string.toast_no_sample, Toast.LENGTH_SHORT);
                toast.show();
            } else if (sampleSequence.recording) {
                toast = Toast.makeText(this, R.string.toast_record_is_active, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                samplePlayer.start();
                playButton.setImageResource(R.drawable.recordpause);
            }
        }
    }

    // Keeps the play button's icon in step when the player starts or stops by itself; both
    // callbacks need playButton set by onPlayClicked.
    public SamplePlayer.PlaybackListener playbackListener = new SamplePlayer.PlaybackListener() {
        @Override
        public void onPlaybackStarted() {
            playButton.setImageResource(R.drawable.recordpause);
        }

        @Override
        public void onPlaybackStopped() {
            playButton.setImageResource(R.drawable.record_play);
        }
    };

    // Toggles on sampleSequence.recording, not on the activity's own recording flag.
    public void onRecordClicked(View v) {
        try {
            if (sampleSequence.recording) {
                stopRecording();
                recordIcon.setImageResource(R.drawable.ic_rec);
                Toast toast = Toast.makeText(this, "Recording Stop," + "if you want save ckick on save button", Toast.LENGTH_SHORT);
                toast.show();
                recordIcon.clearAnimation();
            } else {
                startRecording();
                recordIcon.setImageResource(R.drawable.ic_rec_started);
                Toast toast = Toast.makeText(this, "Recoding Start", Toast.LENGTH_SHORT);
                toast.show();
                // The record icon blinks for as long as recording runs and stops blinking in the
                // stop branch.
                recordIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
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

    public void onSaveClicked(View v) {
        int toastText;
        try {
            // stopRecording sets recorded but leaves recording true, so saving needs both flags,
            // meaning a recording has been both started and stopped; startRecording clears
            // recorded again.
            if (recording && recorded) {
                // A stopped recording with no scheduled hits is reported as not ready instead of
                // being saved.
                if (!sampleSequence.hasScheduled()) {
                    toastText = R.string.toast_save_not_ready;
                    Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dialog 0 keeps the message it was built with, so the one from an earlier save
                // is dropped.
                removeDialog(0);
                try {
                    String message = getString(R.string.confirm_sample_saved);
                    // The dialog shows the confirmation text followed by the value saveSequence
                    // returns.
                    dialogMessage =
                            message + " "
                                    + SampleFiles.saveSequence(samplesPath, sampleSequence.scheduled);
                    showDialog(0);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write still shows dialog 0, now with the not-saved message.
                    dialogMessage = getString(R.string.confirm_sample_not_saved);
                    showDialog(0);
                }
            } else {
                // Recording started but not stopped asks the user to stop first; nothing started
                // gives the not-ready toast; a state with recorded set but recording clear shows
                // nothing.
                if (recording && !recorded) {
                    Toast toast = Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_LONG);
                    toast.show();
                } else if (!recording && !recorded) {
                    toastText = R.string.toast_save_not_ready;
                    Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
                }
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

    // Ends capture and hands the scheduled hits to samplePlayer, which is what lets the play
    // button replay them; the recording flag is left as it was.
    public final void stopRecording() {
        recorded = true;
        touchHandler = playTouchHandler;
        sampleSequence.finishRecording();
        samplePlayer.sequence = sampleSequence.scheduled;
    }


    // Request code 0 returning RESULT_OK must carry a song_uri extra, which playerControls then
    // loads; data must not be null in that case.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String songUri = data.getStringExtra("song_uri");
            playerControls.load(songUri);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished directly.
        this.finish();
    }


    // Dialog 2 opens only when at least one saved file exists, and a null listing counts as none.
    public void onListFilesClicked(View v) {
        recordFiles = SampleFiles.listFiles();
        if (recordFiles == null || recordFiles.length < 1) {
            Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
        } else {
            showDialog(2);
        }
    }

    // The clicked row's tag must be the File to delete; the result of the delete is reported in a
    // long toast.
    public View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            File f = (File) v.getTag();
            // The dialog is only dismissed, so the next showDialog(2) reuses it and
            // onPrepareDialog refreshes its files.
            dismissDialog(2);
            String message;
            if (f.delete()) {
                message = getString(R.string.toast_file_deleted);
            } else {
                message = getString(R.string.toast_file_not_deleted);
            }
            Toast.makeText(Electric_Drum_Activity.this, message, Toast.LENGTH_LONG).show();
        }
    };

    // The clicked row's tag must be a File; it is loaded as the sequence the play button will run.
    public AdapterView.OnItemClickListener fileClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismissDialog(2);
            try {
                // This replaces any sequence set by stopRecording, and a failed load leaves the
                // previous sequence in place.
                samplePlayer.sequence = SampleFiles.loadSequence((File) view.getTag());
                Toast.makeText(Electric_Drum_Activity.this, R.string.toast_sample_loaded, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Electric_Drum_Activity.this, R.string.toast_sample_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    };

    // Runs before every display of a managed dialog, so dialog 2 always lists the latest
    // recordFiles.
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 2:
                ((SampleFilesDialog) dialog).setFiles(recordFiles);
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    // Opens an asset by file descriptor and loads it into the local SoundPool at priority 1,
    // returning the sample id; on an IOException it shows a toast, logs the name and returns -1.
    public final int loadSound(String filename) {
        int sampleId;
        // Open the asset through its file descriptor
        try {
            AssetFileDescriptor descriptor = assets.openFd(filename);
            sampleId = soundPool.load(descriptor, 1);
            // SoundPool keeps its own copy of the descriptor, so this one is closed.
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(getApplicationContext(), "Load failed " + filename,
                    Toast.LENGTH_SHORT);
            toast.show();
            Log.d("FAILED", "Load failed " + filename);
            sampleId = -1;
        }
        return sampleId;
    }

    // Only the value 1 lets the img pads make sound in onTouch.
    public int playMode = 0;

    // Handles presses on the eight img pads: every press resets all eight images, and in playMode
    // 1 it plays the pad's sample and flips that pad's image and tag.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object tag = view.getTag();
        // Views without a tag are not consumed, so the event can reach other listeners.
        if (tag == null) return false;
        int playDrawable = (Integer) tag;
        int action = motionEvent.getAction();
        int eventCode = action & MotionEvent.ACTION_MASK;

        // Moves and releases are consumed without any effect.
        if (eventCode != MotionEvent.ACTION_DOWN && eventCode != MotionEvent.ACTION_POINTER_DOWN)
            return true;

        try {
            switch (view.getId()) {
                case R.id.img1:
                    // The images are reset before the playMode check, so in other modes a press
                    // only clears the pad images.
                    resetDrums();
                    if (playMode != 1) {
                        return true;
                    } else {
                        soundPool.play(crash1Id, 1, 1, 1, 0, 1);
                    }
                    // A pad tagged rimpal1 turns to rimpal and is tagged rimpal; pressed again it
                    // is reset, then set back to rimpal1 with a rimpal1 tag.
                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum1.setImageResource(R.drawable.rimpal1);
                            drum1.setTag(R.drawable.rimpal1);
                            break;
                        case R.drawable.rimpal1:
                            drum1.setImageResource(R.drawable.rimpal);
                            drum1.setTag(R.drawable.rimpal);
                            break;
                        // An unexpected tag plays the sound but leaves the images as resetDrums
                        // left them.
                        default:
                            return true;
                    }
                    break;
                case R.id.img2:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(crash2Id, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum2.setImageResource(R.drawable.rimpal1);
                            drum2.setTag(R.drawable.rimpal1);
                            break;
                        case R.drawable.rimpal1:
                            drum2.setImageResource(R.drawable.rimpal);
                            drum2.setTag(R.drawable.rimpal);
                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img3:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(floorId, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }
                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum3.setImageResource(R.drawable.rimpal1);
                            drum3.setTag(R.drawable.rimpal1);
                            break;
                        case R.drawable.rimpal1:
                            drum3.setImageResource(R.drawable.rimpal);
                            drum3.setTag(R.drawable.rimpal);
                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img4:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(closeHhId, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum4.setImageResource(R.drawable.rimpal1);
                            drum4.setTag(R.drawable.rimpal1);

                            break;
                        case R.drawable.rimpal1:
                            drum4.setImageResource(R.drawable.rimpal);
                            drum4.setTag(R.drawable.rimpal);
                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img5:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(openHhId, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum5.setImageResource(R.drawable.rimpal1);
                            drum5.setTag(R.drawable.rimpal1);

                            break;
                        case R.drawable.rimpal1:
                            drum5.setImageResource(R.drawable.rimpal);
                            drum5.setTag(R.drawable.rimpal);

                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img6:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(rideId, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum6.setImageResource(R.drawable.rimpal1);
                            drum6.setTag(R.drawable.rimpal1);

                            break;
                        case R.drawable.rimpal1:
                            drum6.setImageResource(R.drawable.rimpal);
                            drum6.setTag(R.drawable.rimpal);

                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img7:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(splashId, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum7.setImageResource(R.drawable.rimpal1);
                            drum7.setTag(R.drawable.rimpal1);

                            break;
                        case R.drawable.rimpal1:
                            drum7.setImageResource(R.drawable.rimpal);
                            drum7.setTag(R.drawable.rimpal);

                            break;
                        default:
                            return true;
                    }
                    break;
                case R.id.img8:
                    resetDrums();
                    if (playMode == 1) {
                        soundPool.play(tom1Id, 1, 1, 1, 0, 1);
                    } else {
                        return true;
                    }

                    switch (playDrawable) {
                        case R.drawable.rimpal:
                            drum8.setImageResource(R.drawable.rimpal1);
                            drum8.setTag(R.drawable.rimpal1);

                            break;
                        case R.drawable.rimpal1:
                            drum8.setImageResource(R.drawable.rimpal);
                            drum8.setTag(R.drawable.rimpal);

                            break;
                        default:
                            return true;
                    }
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

        // The event is consumed even when nothing played.
        return true;
    }

    // Only the images are set back to rimpal1, and the tags keep their values. If pad 1 is pressed
    // and tagged rimpal and pad 2 is pressed next, pad 1 shows rimpal1 but still holds the rimpal
    // tag, so its next press sets rimpal1 again.
    public final void resetDrums() {
        drum1.setImageResource(R.drawable.rimpal1);
        drum2.setImageResource(R.drawable.rimpal1);
        drum3.setImageResource(R.drawable.rimpal1);
        drum4.setImageResource(R.drawable.rimpal1);
        drum5.setImageResource(R.drawable.rimpal1);
        drum6.setImageResource(R.drawable.rimpal1);
        drum7.setImageResource(R.drawable.rimpal1);
        drum8.setImageResource(R.drawable.rimpal1);
    }
}
