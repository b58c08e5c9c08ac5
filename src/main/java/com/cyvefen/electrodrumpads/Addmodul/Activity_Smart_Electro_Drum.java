/*
 * Plays drum samples from twelve image pads on a full-screen window, each pad backed by a
 * MediaPlayer field first filled in onCreate. Nine pads use inner listeners that, on every tap,
 * stop and release that pad's current player, create a fresh one from the same raw resource, apply
 * the shared volume to both channels and start it, so a repeated tap restarts the sound instead of
 * layering it. The last three pads get listener classes constructed with this activity, whose
 * public player and volume fields they can reach. onBackPressed stops and releases all twelve
 * players and returns to the chooser; onDestroy releases every player that is non-null.
 */
package com.cyvefen.electrodrumpads.Addmodul;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.drum.smartaudio.CrashClickListener;
import app.drum.smartaudio.HiHatClickListener;
import app.drum.smartaudio.RimClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvefen.electrodrumpads.R;

public class Activity_Smart_Electro_Drum extends AppCompatActivity {

    /**
     * Each field holds its pad's current player; the tap listeners replace it, so the object
     * changes on every tap and any older reference points to a released player.
     */
    public MediaPlayer tom01Player;
    public MediaPlayer tom02Player;
    public MediaPlayer crash01Player;
    public MediaPlayer ride02Player;
    public MediaPlayer snarePlayer;
    public MediaPlayer floorTomPlayer;
    public MediaPlayer clapPlayer;
    public MediaPlayer hiHatOpenPlayer;
    public MediaPlayer kickPlayer;
    public MediaPlayer rimPlayer;
    public MediaPlayer crash02Player;
    public MediaPlayer hiHatClosedPlayer;
    /**
     * Used by all nine inner listeners as both left and right gain; MediaPlayer takes 0.0 for
     * silence up to 1.0 for full scale, so 1.0 plays at full level. Nothing in this class assigns
     * it again.
     */
    public float volume = 1.0F;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_electro_drum);

        // FLAG_FULLSCREEN is passed as both value and mask, so only that bit is set and the
        // window's other flags stay as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);
        ImageView img7 = findViewById(R.id.img7);
        ImageView img8 = findViewById(R.id.img8);
        ImageView img9 = findViewById(R.id.img9);
        ImageView img10 = findViewById(R.id.img10);
        ImageView img11 = findViewById(R.id.img11);
        ImageView img12 = findViewById(R.id.img12);

        // setTag boxes the drawable resource id as an Integer, so getTag on any of the twelve pads
        // returns that same value.
        img1.setTag(R.drawable.rimpal1);
        img2.setTag(R.drawable.rimpal1);
        img3.setTag(R.drawable.rimpal1);
        img4.setTag(R.drawable.rimpal1);
        img5.setTag(R.drawable.rimpal1);
        img6.setTag(R.drawable.rimpal1);
        img7.setTag(R.drawable.rimpal1);
        img8.setTag(R.drawable.rimpal1);
        img9.setTag(R.drawable.rimpal1);
        img10.setTag(R.drawable.rimpal1);
        img11.setTag(R.drawable.rimpal1);
        img12.setTag(R.drawable.rimpal1);

        // img1 through img9 each get a new instance of a different inner class, so no listener
        // object is shared between pads.
        img1.setOnClickListener(new Tom01PadListener());
        img2.setOnClickListener(new Tom02PadListener());
        img3.setOnClickListener(new CrashPadListener());
        img4.setOnClickListener(new RidePadListener());
        img5.setOnClickListener(new SnarePadListener());
        img6.setOnClickListener(new FloorTomPadListener());
        img7.setOnClickListener(new ClapPadListener());
        img8.setOnClickListener(new HiHatOpenPadListener());
        img9.setOnClickListener(new KickPadListener());
        img10.setOnClickListener(new RimClickListener(this));
        img11.setOnClickListener(new CrashClickListener(this));
        img12.setOnClickListener(new HiHatClickListener(this));

        // These are created after the listeners are attached, but a tap can only be handled once
        // onCreate has returned and the fields are filled. MediaPlayer.create returns null when it
        // cannot load a resource, which the null checks in the listeners and in onDestroy allow
        // for.
        tom01Player = MediaPlayer.create(this, R.raw.tom01);
        tom02Player = MediaPlayer.create(this, R.raw.tom02);
        crash01Player = MediaPlayer.create(this, R.raw.crash01);
        ride02Player = MediaPlayer.create(this, R.raw.ride02);
        snarePlayer = MediaPlayer.create(this, R.raw.snare);
        floorTomPlayer = MediaPlayer.create(this, R.raw.floor_tom);
        clapPlayer = MediaPlayer.create(this, R.raw.clap);
        hiHatOpenPlayer = MediaPlayer.create(this, R.raw.hi_hato);
        kickPlayer = MediaPlayer.create(this, R.raw.kick);
        rimPlayer = MediaPlayer.create(this, R.raw.rim);
        crash02Player = MediaPlayer.create(this, R.raw.crash02);
        hiHatClosedPlayer = MediaPlayer.create(this, R.raw.hi_hatc);

    }

    public class Tom01PadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Example: the first tap on img1 finds the player made in onCreate, stops and releases
            // it unplayed, then creates and starts a second one; a later tap while that one still
            // sounds cuts it off the same way.
            if (tom01Player != null) {
                tom01Player.stop();
                // release frees the player's native resources before the field is overwritten;
                // without it each tap would leave one more player holding them.
                tom01Player.release();
            }

            tom01Player = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.tom01);
            // volume is read at tap time, so a change to the field takes effect from the next tap
            // on.
            tom01Player.setVolume(volume, volume);
            tom01Player.start();
        }
    }

    public class Tom02PadListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Same stop, release, create and start cycle as the first tom pad, for the tom02
            // resource.
            if (tom02Player != null) {
                tom02Player.stop();
                tom02Player.release();
            }

            tom02Player = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.tom02);
            tom02Player.setVolume(volume, volume);
            tom02Player.start();
        }
    }

    public class CrashPadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Same cycle for the crash01 resource; crash02Player, used by no inner listener, is
            // only created, stopped and released here.
            if (crash01Player != null) {
                crash01Player.stop();
                crash01Player.release();
            }

            crash01Player = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.crash01);
            crash01Player.setVolume(volume, volume);
            crash01Player.start();
        }
    }

    public class RidePadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (ride02Player != null) {
                ride02Player.stop();
                ride02Player.release();
            }

            ride02Player = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.ride02);
            ride02Player.setVolume(volume, volume);
            ride02Player.start();
        }
    }

    public class SnarePadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (snarePlayer != null) {
                snarePlayer.stop();
                snarePlayer.release();
            }

            snarePlayer = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.snare);
            snarePlayer.setVolume(volume, volume);
            snarePlayer.start();
        }
    }

    public class FloorTomPadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Same cycle for the floor_tom resource.
            if (floorTomPlayer != null) {
                floorTomPlayer.stop();
                floorTomPlayer.release();
            }

            floorTomPlayer = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.floor_tom);
            floorTomPlayer.setVolume(volume, volume);
            floorTomPlayer.start();
        }
    }

    public class ClapPadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (clapPlayer != null) {
                clapPlayer.stop();
                clapPlayer.release();
            }

            clapPlayer = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.clap);
            clapPlayer.setVolume(volume, volume);
            clapPlayer.start();
        }
    }

    public class HiHatOpenPadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (hiHatOpenPlayer != null) {
                hiHatOpenPlayer.stop();
                hiHatOpenPlayer.release();
            }

            hiHatOpenPlayer = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.hi_hato);
            hiHatOpenPlayer.setVolume(volume, volume);
            hiHatOpenPlayer.start();
        }
    }

    public class KickPadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Same cycle for the kick resource, the last of the nine inner listeners.
            if (kickPlayer != null) {
                kickPlayer.stop();
                kickPlayer.release();
            }

            kickPlayer = MediaPlayer.create(Activity_Smart_Electro_Drum.this, R.raw.kick);
            kickPlayer.setVolume(volume, volume);
            kickPlayer.start();
        }
    }

    /**
     * Stops and releases all twelve players, then returns to the chooser and finishes this
     * screen. Any field left null by a failed create throws here. Leaving the screen another way
     * releases the players in onDestroy.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the finish() at the end closes the screen instead.
        tom01Player.stop();
        tom02Player.stop();
        crash01Player.stop();
        ride02Player.stop();
        snarePlayer.stop();
        floorTomPlayer.stop();
        clapPlayer.stop();
        hiHatOpenPlayer.stop();
        kickPlayer.stop();
        rimPlayer.stop();
        crash02Player.stop();
        hiHatClosedPlayer.stop();
        // The fields are not set to null after release, so they still hold the released players
        // when onDestroy runs.
        tom01Player.release();
        tom02Player.release();
        crash01Player.release();
        ride02Player.release();
        snarePlayer.release();
        floorTomPlayer.release();
        clapPlayer.release();
        hiHatOpenPlayer.release();
        kickPlayer.release();
        rimPlayer.release();
        crash02Player.release();
        hiHatClosedPlayer.release();

        // Brings back the chooser that is on the back stack rather than stacking a fresh one on
        // top of it; a fresh one starts only when none is there.
        Intent intent = new Intent(Activity_Smart_Electro_Drum.this, Activity_Choose_Electro_Drum.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish() leads to onDestroy, which walks the same twelve fields.
        finish();
    }

    @Override
    public void onDestroy() {
        // Releasing a player twice is harmless, so this also follows a Back that released them.
        for (MediaPlayer player : new MediaPlayer[]{tom01Player, tom02Player, crash01Player,
                ride02Player, snarePlayer, floorTomPlayer, clapPlayer, hiHatOpenPlayer, kickPlayer,
                rimPlayer, crash02Player, hiHatClosedPlayer}) {
            // A null entry means create could not load that sound; skipping it keeps the loop from
            // throwing, so super.onDestroy still runs.
            if (player != null) {
                player.release();
            }
        }
        super.onDestroy();
    }
}
