/*
 * Wraps one MediaPlayer for a play-along song and the two views that show its state. create wires
 * the choose button to open SongPickerActivity and the play button to togglePlay; load then swaps
 * in a player for the chosen URI and starts it at once. load, togglePlay and release all share the
 * player field, which is null whenever no song is ready, so each checks it first.
 */
package app.drum.sampler;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvefen.electrodrumpads.R;

import java.io.IOException;

/**
 * The song_player_controls panel: picks a song to play along with, plays and pauses it and shows
 * its name. The pick comes back to the kit's onActivityResult, which hands it to load.
 */
public class PlayerControls {
    public MediaPlayer player;
    private final Activity activity;
    private final ImageView playButton;
    private final TextView songName;

    private PlayerControls(Activity activity, View panel) {
        this.activity = activity;
        playButton = panel.findViewById(R.id.song_play);
        songName = panel.findViewById(R.id.song_name);
    }

    public static PlayerControls create(final Activity activity, View panel) {
        final PlayerControls controls = new PlayerControls(activity, panel);
        panel.findViewById(R.id.song_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, SongPickerActivity.class), 0);
            }
        });
        controls.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controls.togglePlay();
            }
        });
        return controls;
    }

    /**
     * Releases any earlier player before creating a new one, so at most one song plays. prepare
     * blocks until the source is ready; if it or setDataSource throws, the new player is freed and
     * the name and icon keep their old values.
     */
    public void load(String uri) {
        release();
        Uri song = Uri.parse(uri);
        player = new MediaPlayer();
        try {
            player.setDataSource(activity, song);
            player.prepare();
            player.start();
            // Shows only the file name, so a URI ending in /Music/beat.mp3 shows beat.mp3.
            songName.setText(song.getLastPathSegment());
            playButton.setImageResource(R.drawable.recordpause);
        } catch (IOException e) {
            e.printStackTrace();
            release();
        }
    }

    private void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            playButton.setImageResource(R.drawable.record_play);
        } else {
            player.start();
            playButton.setImageResource(R.drawable.recordpause);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
