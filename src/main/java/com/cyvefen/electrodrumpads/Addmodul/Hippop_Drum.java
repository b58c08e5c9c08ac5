/*
 * Runs a drum pad screen that plays a sound when a pad is touched, records timed hits, and saves,
 * lists, loads and replays those recordings. When the window first gains focus, LoadDrumsTask
 * reads the pads from the layout and queues each pad's samples on one shared SamplePool.
 * loadListener counts the load callbacks, and only then attaches the touch listener and hands the
 * pads to the SamplePlayer. Touches go through currentTouchHandler, which startRecording and
 * stopRecording swap between a play-only handler and one that also logs hits into a
 * SampleSequence. A finished take becomes the player's sequence and can be saved; files listed by
 * SampleFiles are shown and loaded through a managed list dialog.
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

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;
import c.c.b.b.SampleFiles;
import app.drum.sampler.PlayerControls;
import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.SamplePlayer;
import app.drum.sampler.SamplePool;
import app.drum.sampler.SampleSequence;

import com.google.android.gms.ads.AdView;
import com.cyvefen.electrodrumpads.Drums.Drum;
import com.cyvefen.electrodrumpads.R;

import java.io.File;
import java.io.IOException;

/**
 * Drum pad screen: plays samples on touch, records hit sequences and
 * saves, loads and plays them back.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Hippop_Drum extends AppCompatActivity {
    // Points at playTouchHandler or recordTouchHandler; touchListener forwards every pad press to
    // whichever one it holds at that moment.
    public TouchHandler currentTouchHandler;
    // The one pool that loads every pad sample and plays every hit; onDestroy releases it.
    public SamplePool soundManager;

    // Pads in drum_holder child order, published by LoadDrumsTask. A pad's index here is the pad
    // number logged with each recorded hit, and the same array is given to the player.
    public Drum drums[];

    // isRecording is set to true only in startRecording within this class, and recordingFinished
    // marks that the latest take was stopped; onSaveClicked picks its branch from the pair.
    public boolean recordingFinished;
    public boolean isRecording;

    public ImageView recordButton, playButton, listButton;
    public PlayerControls songPlayerControls;

    // dialogMessage is read when dialog 0 is built; sampleDirectory is where onSaveClicked writes
    // sequences.
    public String dialogMessage, sampleDirectory;

    // Plays back a hit sequence through soundManager once loadListener has handed it the pads.
    public SamplePlayer sampler;

    // Collects hits while recording; its scheduled hits are what gets saved and set as the
    // player's sequence.
    public SampleSequence recorder;

    // Files from the latest onListFilesClicked, handed to the list dialog in onPrepareDialog.
    public File recordFiles[];

    public AdView adView;

    // Builds the audio objects before inflating the layout; the pads themselves are not loaded
    // here but on the first window focus change.
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Hardware volume keys adjust the media stream, which the sound pools play on, while this
        // screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SamplePool(this);
        // loadListener counts each load callback, and that count decides when touch input is
        // enabled.
        soundManager.callback = loadListener;
        recorder = new SampleSequence();
        // This second pool replaces the one built just above, which is released, so loads and
        // playback all go through this instance.
        soundManager.soundPool.release();
        soundManager = new SamplePool(this);
        // The callback must be set again on the new pool, since its loads are the ones that get
        // counted.
        soundManager.callback = loadListener;
        sampler = new SamplePlayer();
        // The player shares the pool, so replayed hits use the same loaded sample IDs as live
        // hits; samplerListener updates the play icon.
        sampler.samplePool = soundManager;
        sampler.listener = samplerListener;
        // Starts in play mode; nothing is logged until startRecording swaps the handler.
        currentTouchHandler = playTouchHandler;

        Resources r = this.getResources();
        this.getLayoutResource();
        // The save directory name comes from this layout's resource name through
        // SampleFiles.baseName.
        sampleDirectory = SampleFiles.baseName(r.getResourceName(R.layout.hippop_drum));
        this.getLayoutResource();
        setContentView(R.layout.hippop_drum);
        final int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        // The list button opens the saved-file dialog through onListFilesClicked.
        listButton = findViewById(R.id.imageView4);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListFilesClicked(v);
            }
        });
        recordButton = findViewById(R.id.imageView1);
        // Song player controls bound to the included layout; onActivityResult loads a chosen song
        // into them and onDestroy releases them.
        songPlayerControls = PlayerControls.create(this, findViewById(R.id.song_player_controls));
        Drum fd1 = findViewById(R.id.lbl1);
        Drum fd2 = findViewById(R.id.lbl2);
        Drum fd3 = findViewById(R.id.lbl3);
        Drum fd4 = findViewById(R.id.lbl4);
        Drum fd5 = findViewById(R.id.lbl5);
        Drum fd6 = findViewById(R.id.lbl6);
        Drum fd7 = findViewById(R.id.lbl7);
        Drum fd8 = findViewById(R.id.lbl8);
        Drum fd9 = findViewById(R.id.lbl9);
        Drum fd10 = findViewById(R.id.lbl10);
        Drum fd11 = findViewById(R.id.lbl11);
        Drum fd12 = findViewById(R.id.lbl12);
        Drum fd13 = findViewById(R.id.lbl13);
        Drum fd14 = findViewById(R.id.lbl14);
        Drum fd15 = findViewById(R.id.lbl15);
        Drum fd16 = findViewById(R.id.lbl16);
        // Created but never used, so it is released at once
        new SoundPool(6, AudioManager.STREAM_MUSIC, 0).release();
        // Opens the saved file list right away for this flag combination
        if(SampleFiles.mode==4&&SampleFiles.kitCode==44){

            // performClick runs onListFilesClicked, so either dialog 2 or the no-records toast
            // appears while the screen is still being created.
            listButton.performClick();
        }





        /*---------------Actionbar------------------*/
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar becomes the action bar with its title cleared; the up arrow sends
        // android.R.id.home, which onOptionsItemSelected treats as back.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Elevation is set only on Lollipop and later.
        if(currentapiVersion>=android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            ab.setElevation(25);
        }

        /*------------- Admob Ads ---------------*/

        adView = this.findViewById(R.id.ad_view);
        final e.a_2 adRequestBuilder = new e.a_2();
        // Start loading the ad in the background.
        final e adRequest = new e(adRequestBuilder);
        adView.a(adRequest);
        // The ad view is made visible only from D; s ignores its error code and leaves the view
        // untouched.
        adView.setAdListener(new c_2() {
            @Override
            public void D() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void s(int errorCode) {

            }
        });

    }



    // Legacy managed dialogs: this runs once per id and the result is cached, so anything that
    // changes per show belongs in onPrepareDialog. Id 0 is a message box, id 2 the saved-file
    // list, and any other id goes to the superclass.
    public Dialog onCreateDialog(int id) {

        final AlertDialog.Builder builder;
        final AlertDialog alert;

        switch(id) {

            case 0:
                builder = new AlertDialog.Builder(this);
                builder.setMessage(dialogMessage);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                alert = builder.create();
                return alert;

            case 2:
                // Delete buttons and row clicks are wired once here; the file array is set later,
                // on each show.
                SampleFilesDialog filesDialog = new SampleFilesDialog(this);
                filesDialog.adapter.deleteListener = deleteListener;
                filesDialog.listView.setOnItemClickListener(fileSelectListener);
                return filesDialog;

        }

        return super.onCreateDialog(id);
    }

    // Toggles playback. The checks run in order: a playing sampler is stopped, playback is refused
    // when the sampler reports nothing active, then refused while recording; otherwise it starts.
    // playButton is assigned only here, and samplerListener swaps its icon.
    @SuppressLint("WrongConstant")
    public void onPlayClicked(View v) {
        playButton = (ImageView) v;
        if(sampler.playing) {
            try {
                sampler.stop();
                playButton.setImageResource(R.drawable.record_play);
                return;
            } catch(Exception e) {
                e.printStackTrace();
                return;
            }
        } else if(!sampler.isActive()) {
            try {
                Toast.makeText(this, R.string.toast_no_sample, Toast.LENGTH_SHORT).show();
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }

            return;

        } else if(recorder.recording) {
            try {
                Toast.makeText(this, R.string.toast_record_is_active, Toast.LENGTH_SHORT).show();
                // If the toast resource is missing, the catch falls through and the method still
                // ends without starting playback.
                return;
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                sampler.start();
                playButton.setImageResource(R.drawable.recordpause);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Chooses a branch from recorder.recording rather than isRecording, so the button follows the
    // recorder's own state. Each branch changes mode first, then swaps the icon, toast and blink
    // animation; an error from the mode change skips those UI updates and is only printed.
    @SuppressLint("WrongConstant")
    public void onRecordClicked(View v) {
        if(recorder.recording) {
            try {
                this.stopRecording();
                recordButton.setImageResource(R.drawable.ic_rec);
                Toast.makeText(this, "Recording Stop,if you want save ckick on save button", Toast.LENGTH_SHORT).show();

                recordButton.clearAnimation();
            } catch(OutOfMemoryError e) {
                e.printStackTrace();
            } catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            } catch(NullPointerException e) {
                e.printStackTrace();
            } catch(StackOverflowError e) {
                e.printStackTrace();
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.startRecording();
                recordButton.setImageResource(R.drawable.ic_rec_started);
                Toast.makeText(this, "Recoding Started", Toast.LENGTH_SHORT).show();

                Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
                recordButton.startAnimation(startAnimation);
            } catch(OutOfMemoryError e) {
                e.printStackTrace();
            } catch(ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            } catch(NullPointerException e) {
                e.printStackTrace();
            } catch(StackOverflowError e) {
                e.printStackTrace();
            } catch(IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    // Saves only when a take was started and then stopped and holds scheduled hits. A running take
    // gets a stop-first toast, and no take at all gets the not-ready toast. With isRecording false
    // but recordingFinished true, no branch matches and nothing happens.
    public void onSaveClicked(View v) {
        if(isRecording && recordingFinished){
            if(recorder.hasScheduled()) {
                // Dialog 0 keeps the message it was built with, so the one from an earlier save
                // is dropped.
                removeDialog(0);
                try {
                    // The dialog text is the confirmation string followed by whatever saveSequence
                    // returns; on IOException the failure text is shown through the same dialog.
                    dialogMessage = (getString(R.string.confirm_sample_saved) + " " + SampleFiles.saveSequence(sampleDirectory, recorder.scheduled));
                    showDialog(0);
                    return;
                } catch(IOException e) {
                    e.printStackTrace();
                    dialogMessage = getString(R.string.confirm_sample_not_saved);
                    showDialog(0);
                    return;
                } catch(OutOfMemoryError e) {
                    e.printStackTrace();
                } catch(ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch(Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch(NullPointerException e) {
                    e.printStackTrace();
                } catch(StackOverflowError e) {
                    e.printStackTrace();
                } catch(IllegalArgumentException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
                    return;
                } catch(Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        }else if(isRecording&& !recordingFinished)

            try {
                Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_LONG).show();
                return;
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
        else if(!isRecording&& !recordingFinished ) {
            try {
                Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
                return;
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    // Sets the flags before the recorder starts, so every touch from now on goes through
    // recordTouchHandler and is logged, and a save waits until this take is stopped.
    public final void startRecording() {
        this.isRecording = true;
        this.recordingFinished = false;
        currentTouchHandler = recordTouchHandler;
        recorder.startRecording();
    }

    // Restores the play handler before closing the take, then makes the finished hits the player's
    // sequence, so Play replays this take until a loaded file replaces it.
    public final void stopRecording() {
        this.recordingFinished = true;
        currentTouchHandler = playTouchHandler;
        recorder.finishRecording();
        sampler.sequence = recorder.scheduled;
    }

    // Request code 0 with RESULT_OK carries the chosen song as the song_uri string extra.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && resultCode == RESULT_OK) {
            String uri = data.getStringExtra("song_uri");
            songPlayerControls.load(uri);
        }
    }

    // Finishes directly, so both back and the up arrow close the screen.
    public void onBackPressed() {
        finish();
    }

    // Releases the pool's SoundPool and the song controls before the superclass teardown.
    public void onDestroy() {
        soundManager.soundPool.release();
        songPlayerControls.release();
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    // Lists files again on every click, so the dialog reflects new saves and deletions; a null or
    // empty result gives a toast instead of the dialog.
    public void onListFilesClicked(View v) {
        this.recordFiles = SampleFiles.listFiles();
        if(this.recordFiles != null && this.recordFiles.length >= 1) {
            this.showDialog(2);
            return;
        } else {
            Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
        }
    }

    // Home goes through onBackPressed, share sends a plain-text ACTION_SEND, and the other two
    // items open store pages, showing a toast when no app handles the view intent. Each non-home
    // item also returns the superclass result.
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent browserIntent;
        Intent sendIntent;
        switch(item.getItemId()) {
            case android.R.id.home:
                try {
                    this.onBackPressed();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                if(item.getItemId() == R.id.share_app) {
                    String shareBody = "Hey! Check Out Electric Drum Pad Music;,\nhttps://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads";
                    sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    this.startActivity(sendIntent);
                } else if(item.getItemId() == R.id.moreapp) {
                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Royal+Apps+Collections"));

                    try {
                        this.startActivity(browserIntent);
                    } catch(ActivityNotFoundException anfe) {
                        Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else if(item.getItemId() == R.id.rate_us) {
                    browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyvefen.electrodrumpads"));

                    try {
                        this.startActivity(browserIntent);
                    } catch(ActivityNotFoundException anfe) {
                        Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }

                return super.onOptionsItemSelected(item);
        }
    }

    // Each row's view carries its File as the tag. The dialog is dismissed before the delete, and
    // the next open lists files again, so a deleted entry does not come back.
    public View.OnClickListener deleteListener = new View.OnClickListener() {
        public void onClick(View v) {
            File whichFile = (File)v.getTag();
            dismissDialog(2);
            int resourceId;
            if(whichFile.delete()) {
                resourceId = R.string.toast_file_deleted;
            } else {
                resourceId = R.string.toast_file_not_deleted;
            }

            Toast.makeText(Hippop_Drum.this, resourceId, Toast.LENGTH_LONG).show();
        }
    };
    // Loads the tapped file as the player's sequence, replacing any recorded take; on IOException
    // the previous sequence stays and a failure toast is shown.
    public AdapterView.OnItemClickListener fileSelectListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
            File whichFile = (File)arg1.getTag();
            dismissDialog(2);

            try {
                Hippop_Drum.this.sampler.sequence = SampleFiles.loadSequence(whichFile);
                Toast.makeText(Hippop_Drum.this, R.string.toast_sample_loaded, Toast.LENGTH_SHORT).show();
            } catch(IOException ex) {
                ex.printStackTrace();
                Toast.makeText(Hippop_Drum.this, R.string.toast_sample_not_loaded, Toast.LENGTH_SHORT).show();
            }

        }
    };
    // Runs on every showDialog, so the list always gets the array from the latest
    // onListFilesClicked.
    public void onPrepareDialog(int id, Dialog dialog) {
        if(id == 2) {
            SampleFilesDialog f = (SampleFilesDialog)dialog;
            f.setFiles(this.recordFiles);
        }

        super.onPrepareDialog(id, dialog);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // drumsLoaded turns true only in loadListener after the sample loads report back. The
        // pads load on the first focus change only; another pass would load every sample again
        // while the first pass's callbacks are still being counted.
        if(!drumsLoaded && loadTask == null) {
            loadTask = new LoadDrumsTask();
            loadTask.execute();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean drumsLoaded = false;
    public LoadDrumsTask loadTask;
    // Started from onWindowFocusChanged; it builds the pad array and queues every sample load,
    // then counts itself as one extra callback in onPostExecute.
    public class LoadDrumsTask extends AsyncTask<Void,Void,Void> {
        public void onPreExecute() {
            Hippop_Drum.this.drumsLoaded = false;
            super.onPreExecute();
        }

        public Void doInBackground(Void[] params) {
            RelativeLayout container = Hippop_Drum.this.findViewById(R.id.drum_holder);
            // drumCount starts at the child count and grows by one for each pad with a second
            // sample, so it equals the number of load calls: 16 pads, 4 of them with a
            // secondaryResId, give 20.
            int childCount = container.getChildCount();
            Hippop_Drum.this.drumCount = childCount;
            Drum[] newDrums = new Drum[childCount];

            for(int i = 0; i < childCount; ++i) {
                // Every child of drum_holder must be a Drum, or this cast throws.
                newDrums[i] = (Drum)container.getChildAt(i);
                // updateBounds runs before any touch handler sees the pad; the handlers hit-test
                // bounds with contains(x, y).
                newDrums[i].updateBounds();
                // normalResource and hitResource keep the IDs returned by load; a secondaryResId
                // of -1 means the pad has no second sample.
                newDrums[i].normalResource = Hippop_Drum.this.soundManager.load(newDrums[i].primaryResId);
                if(newDrums[i].secondaryResId != -1) {
                    newDrums[i].hitResource = Hippop_Drum.this.soundManager.load(newDrums[i].secondaryResId);
                    Hippop_Drum.this.drumCount = Hippop_Drum.this.drumCount + 1;
                }
            }

            // The array is published only after every load is queued, and drums is null until
            // then, which is why touch input waits for loadListener.
            Hippop_Drum.this.drums = newDrums;
            return null;
        }

        /**
         * Delivers the extra callback that the drumCount + 1 target in loadListener expects.
         */
        public void onPostExecute(Void result) {
            loadListener.onLoaded();
        }
    }

    // loadedCount is not reset in this class, so the threshold is reached once per activity
    // instance.
    public int drumCount = 0;
    public int loadedCount = 0;
    // Enables touch input once the drum samples have been loaded
    public SamplePool.LoadCallback loadListener = new SamplePool.LoadCallback() {
        // Runs once per finished sample load, and once more when LoadDrumsTask has published the
        // drums. For 20 expected loads, touch is enabled and the player gets the drums on the 21st
        // callback, when loadedCount equals drumCount + 1, whichever of them comes last.
        public void onLoaded() {
            ++Hippop_Drum.this.loadedCount;
            if(Hippop_Drum.this.loadedCount == Hippop_Drum.this.drumCount + 1) {
                // Touch is attached only here, so the handlers never run against a null drums
                // array.
                Hippop_Drum.this.findViewById(R.id.touch_view).setOnTouchListener(touchListener);
                Hippop_Drum.this.sampler.drums = Hippop_Drum.this.drums;
                Hippop_Drum.this.drumsLoaded = true;

            }
        }
    };
    // Scans from the last pad down, so where bounds overlap the pad later in the layout wins; with
    // 16 pads, i runs from 15 to 0. The pad's previous stream is stopped and the new stream ID
    // kept in padding, so a quick re-hit cuts off the old sound. A touch outside every pad plays
    // pad 0's zone without stopping or storing a stream.
    public TouchHandler playTouchHandler = new TouchHandler() {
        public void onTouchAt(final int x, final int y) {
            int i;
            for(i = drums.length; --i > -1; ) {
                if(drums[i].bounds.contains(x, y)) {
                    soundManager.soundPool.stop(drums[i].padding);
                    drums[i].padding = soundManager.play(drums[i].getTriggerZone(y));
                    return;
                }
            }

            soundManager.play(drums[0].getTriggerZone(y));
        }
    };
    // Uses the same hit test as playTouchHandler and also logs the pad index, its pressedState and
    // the wall-clock time. A miss is logged and played as pad 0 and, unlike the play handler,
    // stops and replaces pad 0's stream.
    public TouchHandler recordTouchHandler = new TouchHandler() {
        public void onTouchAt(int x, int y) {
            for(int i = drums.length; --i > -1; )
                if(drums[i].bounds.contains(x, y)) {
                    soundManager.soundPool.stop(drums[i].padding);
                    drums[i].padding = soundManager.play(drums[i].getTriggerZone(y));
                    recorder.recordHit(i, drums[i].pressedState, System.currentTimeMillis());
                    return;
                }
            recorder.recordHit(0, drums[0].pressedState, System.currentTimeMillis());
            soundManager.soundPool.stop(drums[0].padding);
            drums[0].padding = soundManager.play(drums[0].getTriggerZone(y));
        }
    };
    // Reads the launch Intent's extras under key "0" but returns the same layout either way.
    // onCreate calls this, so the activity must be started with extras, since getExtras() returns
    // null otherwise and the call throws.
    public int getLayoutResource() {
        int key = this.getIntent().getExtras().getInt(String.valueOf(0));
        return R.layout.hippop_drum;
    }

    // Only presses start sounds; moves and lifts are ignored. Returning true consumes the whole
    // gesture, which is what lets later pointer-down events reach this listener.
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Pointer 0's coordinates serve ACTION_DOWN, where it is the only finger down.
            int firstX = (int)event.getX(0);
            int firstY = (int)event.getY(0);
            // Masking drops the pointer index bits.
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    currentTouchHandler.onTouchAt(firstX, firstY);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // When another finger goes down, only that pointer fires; fingers already held
                    // played their pads when they landed.
                    int i = event.getActionIndex();
                    int x = (int)event.getX(i);
                    int y = (int)event.getY(i);
                    currentTouchHandler.onTouchAt(x, y);
            }

            return true;
        }
    };
    // Keeps the play icon in step when the player starts or stops on its own; it uses playButton,
    // which only onPlayClicked sets.
    public SamplePlayer.PlaybackListener samplerListener = new SamplePlayer.PlaybackListener() {
        public void onPlaybackStarted() {
            playButton.setImageResource(R.drawable.recordpause);
        }

        public void onPlaybackStopped() {
            playButton.setImageResource(R.drawable.record_play);
        }
    };

    // Handles one press at view coordinates; currentTouchHandler holds one of the two
    // implementations.
    public interface TouchHandler {
        void onTouchAt(int x, int y);
    }
}
