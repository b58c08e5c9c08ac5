/*
 * Runs a drum-pad screen. A background task loads every pad's samples into a SamplePool, and
 * loadListener turns on touch input only after all of those loads and the task's own end have been
 * counted. Touches go to the current DrumTouchHandler, which finds the pad under the point and
 * plays it. While recording, the handler also stores each hit in a SampleSequence. Stopping a
 * recording hands the scheduled hits to a SamplePlayer, which plays them back and reports start
 * and stop so the play icon follows. Recordings can be saved under the layout's name, listed in a
 * dialog, loaded back for playback or deleted.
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

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Party_Drum_Activity extends AppCompatActivity {

    // Built from the song_player_controls view in onCreate, given a song URI in onActivityResult
    // and released in onDestroy.
    public PlayerControls songPlayer;
    // Handler that touchListener calls. It is playTouchHandler by default and recordTouchHandler
    // between startRecording and stopRecording.
    public DrumTouchHandler touchHandler;
    public String layoutName;
    // Assigned by LoadDrumsTask in the child order of drum_holder. A pad's index here is the
    // number stored with each recorded hit.
    public Drum[] drums;
    // Number of sample loads requested: one per pad plus one per pad that has a secondary sample.
    // doInBackground sets it.
    public int totalCount = 0;
    public int loadedCount = 0;
    public SamplePool soundManager;
    public SampleSequence recorder;
    public AdView adView;
    // Set only in startRecording and never cleared in this class. Together with recordStopped it
    // decides which message onSaveClicked shows.
    public boolean recordStarted;
    public boolean recordStopped;
    // Text for dialog 0, which onSaveClicked fills in before showing that dialog.
    public String dialogMessage;
    // Result of the latest listing in onListFilesClicked; onPrepareDialog hands it to dialog 2
    // each time that dialog is shown.
    public File[] recordFiles;
    // Taken from the clicked view in onPlayClicked; playerListener changes the image on this view.
    public ImageView playIcon;
    public ImageView listButton;
    public ImageView recordIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this screen is in front, the volume keys adjust the music stream that the sounds
        // play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundManager = new SamplePool(this);
        soundManager.callback = loadListener;
        recorder = new SampleSequence();
        // The first pool's SoundPool is released and replaced by a fresh pool with the same
        // callback; all later loads and plays go through this second pool.
        soundManager.soundPool.release();
        soundManager = new SamplePool(this);
        soundManager.callback = loadListener;
        // The sample player plays through the same pool and reports playback changes to
        // playerListener.
        samplePlayer = new SamplePlayer();
        samplePlayer.samplePool = soundManager;
        samplePlayer.listener = playerListener;
        // Touches start in play-only mode.
        touchHandler = playTouchHandler;
        Resources resources = getResources();
        // readLayoutId dereferences getExtras(), so the starting intent must carry extras or this
        // throws. The base name of the layout's resource name becomes the file name used when
        // saving.
        int layout = readLayoutId();
        layoutName = SampleFiles.baseName(resources.getResourceName(layout));
        readLayoutId();
        setContentView(R.layout.party_drum);
        listButton = findViewById(R.id.imageView4);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onListFilesClicked(v);
            }
        });
        recordIcon = findViewById(R.id.imageView1);
        songPlayer = PlayerControls.create(this, findViewById(R.id.song_player_controls));
         Drum l1=findViewById(R.id.lbl1);Drum l2=findViewById(R.id.lbl2);
         Drum l3= findViewById(R.id.lbl3);Drum l4 =findViewById(R.id.lbl4);
         Drum l5= findViewById(R.id.lbl5);Drum l6 =findViewById(R.id.lbl6);
         Drum l7= findViewById(R.id.lbl7);Drum l8 =findViewById(R.id.lbl8);
         Drum l9= findViewById(R.id.lbl9);Drum l10 =findViewById(R.id.lbl10);
         Drum l11= findViewById(R.id.lbl11);Drum l12 =findViewById(R.id.lbl12);
         Drum l13= findViewById(R.id.lbl13);Drum l14=findViewById(R.id.lbl14);
         Drum l15= findViewById(R.id.lbl15);Drum l16 =findViewById(R.id.lbl16);
        SoundPool soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        soundPool.release();
        // When SampleFiles.mode is 4 and kitCode is 46, the recordings list opens as the screen is
        // created.
        if (SampleFiles.mode == 4 && SampleFiles.kitCode == 46) {
            listButton.performClick();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        // The home button then arrives in onOptionsItemSelected as android.R.id.home, which
        // finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        // setElevation on the action bar is applied only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }
        adView = findViewById(R.id.ad_view);
        adView.a(new e(new e.a_2()));
        // The listener's D override makes the ad view visible; its s override does nothing.
        adView.setAdListener(new c_2() {
            @Override
            public void s(int arg0) {
            }

            @Override
           public void D() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    // Reads the int extra stored under the key "0" and discards it; the method always returns
    // R.layout.party_drum.
    public int readLayoutId() {
        getIntent().getExtras().getInt(String.valueOf(0));
        return R.layout.party_drum;
    }

    // Keeps the play icon in step with the playback state that SamplePlayer reports, not only with
    // clicks on the button.
    public SamplePlayer.PlaybackListener playerListener = new SamplePlayer.PlaybackListener() {
        @Override
        public void onPlaybackStarted() {
            playIcon.setImageResource(R.drawable.recordpause);
        }

        @Override
        public void onPlaybackStopped() {
            playIcon.setImageResource(R.drawable.record_play);
        }
    };
    public SamplePool.LoadCallback loadListener = new SamplePool.LoadCallback() {
        // Enables touch input once the expected number of samples has loaded and LoadDrumsTask,
        // which reports its own end as one more callback, has published the drums.
        @Override
        public void onLoaded() {
            loadedCount++;
            // Touch input is switched on when the loaded count reaches totalCount + 1. For
            // example, 16 pads with 2 secondary samples give totalCount 18, so the listener is
            // attached on the 19th callback, whichever of them comes last.
            if (loadedCount == totalCount + 1) {
                // Until the listener is attached here, touches reach no handler, so the handlers
                // never see a null drums array.
                findViewById(R.id.touch_view).setOnTouchListener(touchListener);
                // The player gets the same array, so the pad indices in a recording map back to
                // these pads.
                samplePlayer.drums = drums;
                drumsLoaded = true;
            }
        }
    };
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking keeps only the action code and drops the pointer index bits.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Coordinates of the first pointer; only an ACTION_DOWN uses them.
            int x0 = (int) event.getX();
            int y0 = (int) event.getY();
            // The first finger down triggers through the current handler. Moves and ups trigger
            // nothing.
            if (action == MotionEvent.ACTION_DOWN) {
                try {
                    touchHandler.onDrumTouch(x0, y0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // A further pointer went down: trigger only that pointer.
                try {
                    // The pointers already down were triggered by their own down events.
                    int i = event.getActionIndex();
                    touchHandler.onDrumTouch((int) event.getX(i), (int) event.getY(i));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Returning true consumes every event, so the view keeps receiving the later pointer
            // events of the gesture.
            return true;
        }
    };
    public DrumTouchHandler playTouchHandler = new DrumTouchHandler() {
        // Searches the pads from the last one down; falls back to the first pad.
        @Override
        public void onDrumTouch(int x, int y) {
            int length = drums.length;
            // The index runs from length-1 down to 0, so where pads overlap the later child wins.
            // For example, a point inside both pad 3 and pad 7 plays pad 7.
            while (--length > -1) {
                if (!drums[length].bounds.contains(x, y)) {
                    continue;
                }
                // padding holds the stream ID returned by this pad's last play. Stopping it first
                // cuts the pad's previous sound before it restarts.
                soundManager.soundPool.stop(drums[length].padding);
                drums[length].padding = soundManager.play(drums[length].getTriggerZone(y));
                return;
            }
            // A point outside every pad plays pad 0's sample for that y, without stopping its
            // earlier stream or storing the new one.
            soundManager.play(drums[0].getTriggerZone(y));
        }
    };
    // Same pad search as playTouchHandler, but each hit is also recorded with its pad index,
    // pressedState and wall-clock time in milliseconds.
    public DrumTouchHandler recordTouchHandler = new DrumTouchHandler() {
        @Override
        public void onDrumTouch(int x, int y) {
            int length = drums.length;
            while (--length > -1) {
                if (!drums[length].bounds.contains(x, y)) {
                    continue;
                }
                soundManager.soundPool.stop(drums[length].padding);
                drums[length].padding = soundManager.play(drums[length].getTriggerZone(y));
                // The hit is recorded by array position, so a saved take relies on the pads
                // keeping the same child order in drum_holder.
                recorder.recordHit(length, drums[length].pressedState, System.currentTimeMillis());
                return;
            }
            // A point outside every pad is recorded as a hit on pad 0 before pad 0 plays.
            recorder.recordHit(0, drums[0].pressedState, System.currentTimeMillis());
            soundManager.soundPool.stop(drums[0].padding);
            drums[0].padding = soundManager.play(drums[0].getTriggerZone(y));
        }
    };
    public boolean drumsLoaded = false;
    public SamplePlayer samplePlayer;

    // Toggles on samplePlayer.playing. A start is refused with a toast when the player is not
    // active or while recording is on. Because the icon change follows the start or stop call
    // inside the try, a caught failure leaves the icon unchanged.
    public void onPlayClicked(View v) {
        playIcon = (ImageView) v;
        if (!samplePlayer.playing) {
            if (!samplePlayer.isActive()) {
                Toast.makeText(this, R.string.toast_no_sample, Toast.LENGTH_SHORT).show();
            } else if (recorder.recording) {
                Toast.makeText(this, R.string.toast_record_is_active, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    samplePlayer.start();
                    playIcon.setImageResource(R.drawable.recordpause);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException e2) {
                    e2.printStackTrace();
                } catch (Resources.NotFoundException e3) {
                    e3.printStackTrace();
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                } catch (StackOverflowError e5) {
                    e5.printStackTrace();
                } catch (IllegalArgumentException e6) {
                    e6.printStackTrace();
                }
            }
        } else {
            try {
                samplePlayer.stop();
                playIcon.setImageResource(R.drawable.record_play);
            } catch (OutOfMemoryError e7) {
                e7.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e8) {
                e8.printStackTrace();
            } catch (Resources.NotFoundException e9) {
                e9.printStackTrace();
            } catch (NullPointerException e10) {
                e10.printStackTrace();
            } catch (StackOverflowError e11) {
                e11.printStackTrace();
            } catch (IllegalArgumentException e12) {
                e12.printStackTrace();
            }
        }
    }

    // Toggles recording on recorder.recording. Stopping restores the idle icon and ends the blink.
    // Starting swaps the handler first, then shows the started icon with a blink animation. If the
    // start or stop call throws, the icon is not changed.
    public void onRecordClicked(View v) {
        try {
            if (recorder.recording) {
                stopRecording();
                recordIcon.setImageResource(R.drawable.ic_rec);
                Toast.makeText(this, "Recoding Stop", Toast.LENGTH_SHORT).show();
                recordIcon.clearAnimation();
                return;
            }
            startRecording();
            recordIcon.setImageResource(R.drawable.ic_rec_started);
            Toast.makeText(this, "Recoding Start", Toast.LENGTH_SHORT).show();
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
            recordIcon.startAnimation(anim);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (Resources.NotFoundException e3) {
            e3.printStackTrace();
        } catch (NullPointerException e4) {
            e4.printStackTrace();
        } catch (StackOverflowError e5) {
            e5.printStackTrace();
        } catch (IllegalArgumentException e6) {
            e6.printStackTrace();
        }
    }

    public final void stopRecording() {
        recordStopped = true;
        // The handler is switched back before the take is finished, so no hit is added after
        // finishRecording.
        touchHandler = playTouchHandler;
        recorder.finishRecording();
        // The play button then plays this latest take and no longer a sequence loaded from file.
        samplePlayer.sequence = recorder.scheduled;
    }

    public final void startRecording() {
        recordStarted = true;
        // A new take has to be stopped again before it can be saved.
        recordStopped = false;
        touchHandler = recordTouchHandler;
        // The handler is swapped before recording starts; hits are captured only through
        // recordTouchHandler.
        recorder.startRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with RESULT_OK carries the chosen song's URI in the "song_uri"
        // extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            songPlayer.load(data.getStringExtra("song_uri"));
        }
    }

    // A null listing and an empty listing give the same toast. Otherwise dialog 2 opens and
    // onPrepareDialog fills it with recordFiles.
    public void onListFilesClicked(View v) {
        recordFiles = SampleFiles.listFiles();
        if (recordFiles == null) {
            try {
                Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else if (recordFiles.length < 1) {
            try {
                Toast.makeText(this, R.string.toast_no_records_found, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                showDialog(2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading is started on the first focus change only, while drumsLoaded is false.
        // drumsLoaded becomes true once loadListener has counted enough samples; another pass
        // would load every sample again while the first pass's callbacks are still counted.
        if (!drumsLoaded && loadTask == null) {
            loadTask = new LoadDrumsTask();
            loadTask.execute();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    // Stays non-null once created, so the load task runs at most once for this activity instance.
    public LoadDrumsTask loadTask;

    // doInBackground runs off the main thread and reads the drum_holder children, requests each
    // load and publishes the array. onPostExecute then runs on the main thread.
    public class LoadDrumsTask extends AsyncTask<Void, Integer, Void> {
        public LoadDrumsTask() {
        }

        @Override
        public void onPreExecute() {
            drumsLoaded = false;
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void[] textures) {
            RelativeLayout container = findViewById(R.id.drum_holder);
            int count = container.getChildCount();
            Drum[] drums = new Drum[count];
            // totalCount starts at the pad count and grows by one for each secondary sample below.
            // For example, 16 pads with 3 secondary samples give 19.
            totalCount = count;
            for (int i = 0; i < count; i++) {
                drums[i] = (Drum) container.getChildAt(i);
                // Bounds must be current before any touch is tested against them.
                drums[i].updateBounds();
                drums[i].normalResource = soundManager.load(drums[i].primaryResId);
                // -1 marks a pad with no secondary sample; such a pad adds no extra load to the
                // count.
                if (drums[i].secondaryResId != -1) {
                    drums[i].hitResource = soundManager.load(drums[i].secondaryResId);
                    totalCount++;
                }
            }
            // The array is published only after every load has been requested.
            Party_Drum_Activity.this.drums = drums;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // If each load reports once, the threshold of totalCount + 1 needs this extra call.
            // That call comes only after doInBackground has assigned drums, so drums is set before
            // touch input starts.
            loadListener.onLoaded();
        }
    }

    // Never started gives the not-ready toast. Started but not stopped asks to stop first. Started
    // and stopped with scheduled hits saves and shows dialog 0. A stopped take with nothing
    // scheduled gives the not-ready toast.
    public void onSaveClicked(View v) {
        if (!recordStarted || !recordStopped) {
            try {
                if (recordStarted && !recordStopped) {
                    Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_LONG).show();
                } else if (recordStarted || recordStopped) {
                } else {
                    Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else if (recorder.hasScheduled()) {
            try {
                dialogMessage = getString(R.string.confirm_sample_saved);
                try {
                    // Recordings are saved under layoutName. On an IOException the dialog shows
                    // the not-saved message instead of a name.
                    String savedTo = SampleFiles.saveSequence(layoutName, recorder.scheduled);
                    dialogMessage += " " + savedTo;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    dialogMessage = getString(R.string.confirm_sample_not_saved);
                }
                // Dialog 0 shows dialogMessage, which is set just above before the dialog is
                // shown; the dialog from an earlier save, built with its own message, is dropped.
                removeDialog(0);
                showDialog(0);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            try {
                Toast.makeText(this, R.string.toast_save_not_ready, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e4) {
                e4.printStackTrace();
            }
        }
    }

    // Id 0 builds the message dialog from the current dialogMessage. Id 2 builds the recordings
    // list and wires the delete and item-click listeners. Any other id goes to the superclass.
    @Override
    public Dialog onCreateDialog(int id) {
        if (id == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(dialogMessage);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return builder.create();
        } else if (id != 2) {
            return super.onCreateDialog(id);
        } else {
            SampleFilesDialog filesDialog = new SampleFilesDialog(this);
            filesDialog.adapter.deleteListener = deleteClickListener;
            filesDialog.listView.setOnItemClickListener(sampleClickListener);
            return filesDialog;
        }
    }

    // Runs each time dialog 2 is shown, so the reused dialog lists the files from the latest
    // listing.
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == 2) {
            ((SampleFilesDialog) dialog).setFiles(recordFiles);
        }
        super.onPrepareDialog(id, dialog);
    }

    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The list sets each row's tag to its File. The dialog closes before the delete, so
            // reopening the list runs a fresh listing.
            File file = (File) view.getTag();
            dismissDialog(2);
            if (file.delete()) {
                Toast.makeText(Party_Drum_Activity.this, R.string.toast_file_deleted, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(Party_Drum_Activity.this, R.string.toast_file_not_deleted, Toast.LENGTH_LONG).show();
            }
        }
    };
    public AdapterView.OnItemClickListener sampleClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismissDialog(2);
            try {
                // The loaded sequence replaces the one to be played. On an IOException the
                // previous sequence stays in place.
                samplePlayer.sequence = SampleFiles.loadSequence((File) view.getTag());
                Toast.makeText(Party_Drum_Activity.this, R.string.toast_sample_loaded, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(Party_Drum_Activity.this, R.string.toast_sample_not_loaded, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public interface DrumTouchHandler {
        void onDrumTouch(int x, int y);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly.
        finish();
    }

    @Override
    public void onDestroy() {
        // The sounds and the song player are released before the activity is destroyed.
        soundManager.soundPool.release();
        songPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through onBackPressed, so it also finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        Intent intent;
        Uri uri;
        // Shares a plain-text message through any app that handles ACTION_SEND.
        if (item.getItemId() == R.id.share_app) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "Hey! Check Out Electric Drum Pad Music;,"
                    + "https://play.google.com/store/apps/details?id=com.example.drumpads");
            startActivity(intent);
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens a store page. When no app can view the URI, a toast is shown.
            uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
            return super.onOptionsItemSelected(item);
        } else if (item.getItemId() != R.id.rate_us) {
            return super.onOptionsItemSelected(item);
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumpads");
            intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e3) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
