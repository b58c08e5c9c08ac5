/*
 * Drives the smart kit activity under Robolectric and checks how it handles its players. Pressing
 * a pad must end that pad's previous MediaPlayer and put a new one in its field, playing the pad's
 * sample at the kit's volume. Leaving the kit, by back or by a plain destroy, must end every
 * player. The three lists below are matched by index, so pad i, player accessor i and sample i
 * must stay in the same order. The @Before method gives each test a freshly set-up activity.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.cyvefen.electrodrumpads.Addmodul.Activity_Choose_Electro_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Activity_Smart_Electro_Drum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The smart kit: twelve pads, each restarting its own sample on a fresh player. */
@RunWith(RobolectricTestRunner.class)
public class SmartKitTest {
    private ActivityController<Activity_Smart_Electro_Drum> controller;
    private Activity_Smart_Electro_Drum kit;
    /**
     * These are accessors, not stored players, because each click replaces the player in the
     * field; applying the function after a click reads the new player.
     */
    private final List<Function<Activity_Smart_Electro_Drum, MediaPlayer>> players = Arrays.asList(
            k -> k.tom01Player, k -> k.tom02Player, k -> k.crash01Player, k -> k.ride02Player,
            k -> k.snarePlayer, k -> k.floorTomPlayer, k -> k.clapPlayer, k -> k.hiHatOpenPlayer,
            k -> k.kickPlayer, k -> k.rimPlayer, k -> k.crash02Player, k -> k.hiHatClosedPlayer);
    private final int[] samples = {R.raw.tom01, R.raw.tom02, R.raw.crash01, R.raw.ride02, R.raw.snare,
            R.raw.floor_tom, R.raw.clap, R.raw.hi_hato, R.raw.kick, R.raw.rim, R.raw.crash02, R.raw.hi_hatc};
    private final int[] pads = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6,
            R.id.img7, R.id.img8, R.id.img9, R.id.img10, R.id.img11, R.id.img12};

    @Before
    public void openSmartKit() {
        // The shadow player needs media info for a source before it can prepare. Here any source
        // reports a 300 ms duration and no preparation delay, so each new player can start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup() runs the activity through create, start and resume, so the layout and the twelve
        // pad views exist before a test clicks them.
        controller = Robolectric.buildActivity(Activity_Smart_Electro_Drum.class).setup();
        kit = controller.get();
    }

    @Test
    public void eachPadRestartsItsOwnSample() {
        // The volume is set before any click so each new player can be checked against 0.5; the
        // delta of 0.0 demands an exact match.
        kit.volume = 0.5F;
        for (int index = 0; index < pads.length; index++) {
            // Read before the click, because the click swaps the field to a new instance.
            MediaPlayer before = players.get(index).apply(kit);
            kit.findViewById(pads[index]).performClick();
            MediaPlayer player = players.get(index).apply(kit);
            assertNotSame(before, player);
            // END means the old player was released, not just stopped or paused.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
            // For index 7, the click is on img8, the field is hiHatOpenPlayer and the expected
            // resource is R.raw.hi_hato.
            assertEquals(samples[index], shadowOf(player).getSourceResId());
            assertTrue(player.isPlaying());
            assertEquals(0.5F, shadowOf(player).getLeftVolume(), 0.0F);
        }
    }

    @Test
    public void backReleasesEveryPlayerAndReturnsToTheChooser() {
        // One pad is pressed first, so at least one player has been replaced before back is
        // pressed; the loop still checks all twelve fields.
        kit.findViewById(R.id.img10).performClick();
        kit.onBackPressed();
        for (Function<Activity_Smart_Electro_Drum, MediaPlayer> player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.apply(kit)).getState());
        }
        Intent next = shadowOf(kit).getNextStartedActivity();
        assertEquals(Activity_Choose_Electro_Drum.class.getName(), next.getComponent().getClassName());
        // Masking with both flags only requires that both are set; any other flags on the intent
        // are ignored.
        int toTheChooserOnTheStack = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(toTheChooserOnTheStack, next.getFlags() & toTheChooserOnTheStack);
        assertTrue(kit.isFinishing());
    }

    @Test
    public void leavingWithoutBackReleasesEveryPlayer() {
        kit.findViewById(R.id.img1).performClick();
        // Destroys the activity without onBackPressed, so the release must also happen on the
        // normal lifecycle path.
        controller.pause().stop().destroy();
        for (Function<Activity_Smart_Electro_Drum, MediaPlayer> player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.apply(kit)).getState());
        }
    }
}
