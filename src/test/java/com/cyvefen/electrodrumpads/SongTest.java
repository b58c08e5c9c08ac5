/*
 * Checks the song feature that the kits share. The song_choose button must start
 * SongPickerActivity for a result with request code 0. The picker lists only audio files from the
 * public Music folder. The chosen file comes back to the kit's PlayerControls, which plays it,
 * pauses and resumes it from song_play, and releases the player when the activity is destroyed.
 * Each test sets a media info provider before any player gets a source.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Accoustic_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Hippop_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Kick_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Party_Drum_Activity;

import app.drum.sampler.PlayerControls;
import app.drum.sampler.SongPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.function.Function;

/** Picking a song from the Music folder and playing along with it. */
@RunWith(RobolectricTestRunner.class)
public class SongTest {
    /**
     * Clicks the choose button and checks the start request that was captured. The request is
     * returned so the caller can build the picker from the same intent and later feed the result
     * back.
     */
    private static ShadowActivity.IntentForResult choose(Activity kit) {
        kit.findViewById(R.id.song_choose).performClick();
        ShadowActivity.IntentForResult request = shadowOf(kit).getNextStartedActivityForResult();
        assertEquals(0, request.requestCode);
        assertEquals(SongPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    @Test
    public void aPickedSongPlaysPausesAndIsReleasedWithTheKit() throws Exception {
        // A 60 second duration keeps the song playing through the pause and resume clicks below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // mkdirs comes first because createNewFile fails when the folder does not exist.
        music.mkdirs();
        new File(music, "beat.mp3").createNewFile();
        // A non-audio file sits next to the mp3, so the count of 1 below shows that the list is
        // filtered.
        new File(music, "notes.txt").createNewFile();
        ActivityController<Electric_Drum_Activity> controller = Kits.open(Electric_Drum_Activity.class, 43);
        Electric_Drum_Activity kit = controller.get();

        ShadowActivity.IntentForResult request = choose(kit);
        Activity picker = Robolectric.buildActivity(SongPickerActivity.class, request.intent).setup().get();
        // The first child of the picker's content view must be the ListView here; the empty-folder
        // test finds a TextView in that place.
        ListView songs = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("only audio files are listed", 1, songs.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds one for position 0, and 0 is
        // passed as the item id.
        songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();

        // receiveResult matches request.intent to the recorded request code 0 and delivers the
        // picker's result to the kit's onActivityResult.
        shadowOf(kit).receiveResult(request.intent, Activity.RESULT_OK, result);
        MediaPlayer player = kit.playerControls.player;
        // Only the path of the source URI is compared, so the test does not depend on the URI's
        // scheme.
        assertEquals(new File(music, "beat.mp3").getPath(), shadowOf(player).getSourceUri().getPath());
        assertTrue(player.isPlaying());
        assertEquals("beat.mp3", ((TextView) kit.findViewById(R.id.song_name)).getText().toString());

        // The first click pauses and shows the record_play image; the second click resumes the
        // same player instance.
        kit.findViewById(R.id.song_play).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.record_play, Kits.imageOf(kit.findViewById(R.id.song_play)));
        kit.findViewById(R.id.song_play).performClick();
        assertTrue(player.isPlaying());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // After destroy, the controls must both end the player and clear their reference to it.
        assertNull(kit.playerControls.player);
    }

    /**
     * Each kit keeps its PlayerControls under its own field name, so the caller passes an
     * accessor. load() is given a file URI that need not exist, because the provider answers for
     * any source.
     */
    private static <T extends Activity> void songStopsWithTheKit(Class<T> kitClass, int code,
                                                                Function<T, PlayerControls> controls) {
        ActivityController<T> controller = Kits.open(kitClass, code);
        PlayerControls song = controls.apply(controller.get());
        song.load(Uri.fromFile(new File("beat.mp3")).toString());
        MediaPlayer player = song.player;
        assertTrue(player.isPlaying());
        controller.pause().stop().destroy();
        // The kit's simple name is the assertion message, so a failure shows which kit did not end
        // its song.
        assertEquals(kitClass.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void everyKitStopsItsSongWhenClosed() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        songStopsWithTheKit(Accoustic_Drum_Activity.class, 42, k -> k.songPlayerControls);
        songStopsWithTheKit(Hippop_Drum.class, 44, k -> k.songPlayerControls);
        songStopsWithTheKit(Kick_Drum_Activity.class, 45, k -> k.songPlayerControls);
        // The party kit holds its controls in songPlayer, not songPlayerControls.
        songStopsWithTheKit(Party_Drum_Activity.class, 46, k -> k.songPlayer);
    }

    @Test
    public void anEmptyMusicFolderIsSaid() {
        // This test creates no files in Music before opening the picker.
        Activity kit = Kits.open(Electric_Drum_Activity.class, 43).get();
        Activity picker = Robolectric.buildActivity(SongPickerActivity.class, choose(kit).intent).setup().get();
        TextView message = (TextView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The text is compared with the string resource, not a literal, so a translation or
        // reworded message still passes.
        assertEquals(picker.getString(R.string.no_songs), message.getText().toString());
    }
}
