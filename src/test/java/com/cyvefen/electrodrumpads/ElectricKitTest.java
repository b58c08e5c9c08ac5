/*
 * Robolectric tests for the electric kit's own controls. Before each test the kit is opened
 * through Kits with code 43, which also gives the window focus and idles the main looper. The
 * tests change the volume and bass bars, the on/off toggle and the image pads. They then check the
 * AudioManager music stream, the SoundPool shadow's playbacks, the pads' drawables and playMode.
 * The image pad checks read the shadow's private list of playbacks by reflection, in the order
 * they were played.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The electric kit's own controls: the two volume bars, the on/off toggle and the image pads. */
@RunWith(RobolectricTestRunner.class)
public class ElectricKitTest {
    private Electric_Drum_Activity kit;

    @Before
    public void openElectricKit() {
        kit = Kits.open(Electric_Drum_Activity.class, 43).get();
    }

    @Test
    public void volumeBarSetsTheMusicStreamVolume() {
        // The expected level is max / 2 with integer division, so a stream maximum of 15 expects
        // 7.
        int max = kit.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        kit.volumeSeekBar.setProgress(kit.volumeSeekBar.getMax() / 2);
        assertEquals(max / 2, kit.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        kit.volumeSeekBar.setProgress(0);
        assertEquals(0, kit.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void bassBarSetsThePadsPlayVolume() {
        // The loads must be answered before the tap, because pads play nothing until their samples
        // have loaded.
        ShadowSoundPool pool = Kits.finishLoading(kit, kit.samplePool);
        // A quarter of the bar's maximum is expected to give a play volume of 0.25 on both
        // channels, within 0.001.
        kit.bassSeekBar.setProgress(kit.bassSeekBar.getMax() / 4);
        Kits.tap(kit, Kits.pad(kit, 0));
        // The first playback of pad 0's primary sample carries the volume that the bass bar set.
        ShadowSoundPool.Playback played = pool.getResourcePlaybacks(Kits.pad(kit, 0).primaryResId).get(0);
        assertEquals(0.25F, played.leftVolume, 0.001F);
        assertEquals(0.25F, played.rightVolume, 0.001F);
    }

    @Test
    public void toggleSwitchesTheImagePadsOnAndOff() {
        View toggle = kit.findViewById(R.id.volumn_up_down);
        toggle.performClick();
        // The kit starts switched off: one click gives playMode 1 and "ON", and a second click
        // gives 0 and "OFF".
        assertEquals(1, kit.playMode);
        assertEquals("ON", kit.toggleText.getText().toString());
        toggle.performClick();
        assertEquals(0, kit.playMode);
        assertEquals("OFF", kit.toggleText.getText().toString());
    }

    /**
     * Sends a single ACTION_DOWN at (10, 10) straight to the pad view, not through touch_view.
     */
    private static void press(View pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<ShadowSoundPool.Playback> played(SoundPool pool) throws Exception {
        // Reads the shadow's private playedSounds list, which keeps every playback in order; the
        // cast is unchecked.
        Field playedSounds = ShadowSoundPool.class.getDeclaredField("playedSounds");
        playedSounds.setAccessible(true);
        return (List<ShadowSoundPool.Playback>) playedSounds.get(shadowOf(pool));
    }

    @Test
    public void imagePadsPlayAndFlipOnlyWhenSwitchedOn() throws Exception {
        // No toast after opening is taken to mean that every asset sound loaded.
        assertNull("every asset sound loads", ShadowToast.getLatestToast());
        // While the kit is off, a press leaves the pad on rimpal1 and plays nothing.
        press(kit.drum3);
        assertEquals(R.drawable.rimpal1, Kits.imageOf(kit.drum3));
        assertTrue(played(kit.soundPool).isEmpty());

        kit.findViewById(R.id.volumn_up_down).performClick();
        press(kit.drum3);
        assertEquals(R.drawable.rimpal, Kits.imageOf(kit.drum3));
        // The tag follows the drawable the pad shows.
        assertEquals(R.drawable.rimpal, kit.drum3.getTag());
        // drum3 is expected to play floorId, and drum8 plays tom1Id as the second entry.
        assertEquals(kit.floorId, played(kit.soundPool).get(0).soundId);
        press(kit.drum8);
        // Pressing another pad puts the earlier lit pad back to rimpal1.
        assertEquals("the other pads are reset", R.drawable.rimpal1, Kits.imageOf(kit.drum3));
        assertEquals(R.drawable.rimpal, Kits.imageOf(kit.drum8));
        assertEquals(kit.tom1Id, played(kit.soundPool).get(1).soundId);
        // Pressing the lit pad again turns it back off.
        press(kit.drum8);
        assertEquals(R.drawable.rimpal1, Kits.imageOf(kit.drum8));
    }
}
