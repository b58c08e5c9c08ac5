/*
 * Runs every pad-kit job through the acoustic kit, which is opened fresh with code 42 for each
 * test. The jobs are playing the pads and their rim zone, the record toggle, timed playback,
 * saving and its refusals, and listing with loading and deleting. Takes are written to the
 * Acoustic Drum folder under external storage and read back with SampleFiles. Buttons are pressed
 * through Kits.click, which idles the main looper after each click.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import c.c.b.b.SampleFiles;
import com.cyvefen.electrodrumpads.Addmodul.Accoustic_Drum_Activity;
import com.cyvefen.electrodrumpads.Drums.Drum;

import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.SampleSlot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** The pad kit jobs, through the acoustic kit: play, record, play back, save, list, load, delete. */
@RunWith(RobolectricTestRunner.class)
public class PadKitTest {
    /**
     * Control bar positions in layout order, as Kits.control reads them.
     */
    private static final int RECORD = 0, PLAY = 1, SAVE = 2, LIST = 3;
    private Accoustic_Drum_Activity kit;

    @Before
    public void openAcousticKit() {
        kit = Kits.open(Accoustic_Drum_Activity.class, 42).get();
    }

    private File kitFolder() {
        // Must match the folder that the kit saves to for code 42.
        return new File(Environment.getExternalStorageDirectory(), "Drumset/Multi Drum/Acoustic Drum");
    }

    /**
     * Records lbl13 and then lbl14 with a real sleep between them; the recorded gap is real time,
     * since playback later expects it to be at least the sleep.
     */
    private void recordTwoHits(long gapMs) throws InterruptedException {
        Kits.click(kit, RECORD);
        Kits.tap(kit, kit.findViewById(R.id.lbl13));
        Thread.sleep(gapMs);
        Kits.tap(kit, kit.findViewById(R.id.lbl14));
        Kits.click(kit, RECORD);
    }

    @Test
    public void padsPlayTheirSamplesOnceLoaded() {
        Drum snare = kit.findViewById(R.id.lbl15);
        // Tapped before the loads are answered, so no sample is expected to sound.
        Kits.tap(kit, snare);
        ShadowSoundPool pool = Kits.finishLoading(kit, kit.drumPlayer);
        assertFalse("no pad sounds before the samples have loaded", pool.wasResourcePlayed(R.raw.asnare1));

        Kits.tap(kit, snare);
        assertTrue(pool.wasResourcePlayed(R.raw.asnare1));
        assertFalse(pool.wasResourcePlayed(R.raw.rim));
        // Two pixels below the top lies in the rim zone, which plays R.raw.rim and sets
        // pressedState to 1; two above the bottom plays asnare1.
        Kits.touch(kit, snare.bounds.centerX(), snare.bounds.top + 2);
        assertTrue("the rim zone plays the pad's hit sound", pool.wasResourcePlayed(R.raw.rim));
        assertEquals(1, snare.pressedState);

        assertFalse(pool.wasResourcePlayed(R.raw.crash1));
        // (2, 2) lies outside every pad, and such a touch is expected to play pad 0's crash1.
        Kits.touch(kit, 2, 2);
        assertTrue("a touch outside every pad plays pad 0", pool.wasResourcePlayed(R.raw.crash1));
    }

    @Test
    public void recordButtonStartsAndStopsRecording() {
        Kits.click(kit, RECORD);
        assertTrue(kit.recorder.recording);
        assertEquals(R.drawable.ic_rec_started, Kits.imageOf(kit.recordButton));
        assertNotNull(kit.recordButton.getAnimation());
        // The toast texts are checked exactly as the kit spells them.
        assertEquals("Recoding Start", ShadowToast.getTextOfLatestToast());

        Kits.click(kit, RECORD);
        assertFalse(kit.recorder.recording);
        assertEquals(R.drawable.ic_rec, Kits.imageOf(kit.recordButton));
        assertNull(kit.recordButton.getAnimation());
        assertEquals("Recoding Stop", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playButtonPlaysTheTakeInItsTimingAndStopsAtTheEnd() throws Exception {
        ShadowSoundPool pool = Kits.finishLoading(kit, kit.drumPlayer);
        recordTwoHits(150);
        // The first slot's gap is the wait before the second hit, so it is at least the 150 ms
        // slept.
        long gap = kit.recorder.scheduled.get(0).playNextAfterMs;
        assertTrue(gap >= 150);
        pool.clearPlayed();

        Kits.click(kit, PLAY);
        assertTrue(kit.samplePlayer.playing);
        assertEquals(R.drawable.recordpause, Kits.imageOf(Kits.control(kit, PLAY)));
        // Play sounds the first hit (akick1) at once, and akick2 waits for the gap.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.akick1).size());
        assertTrue(pool.getResourcePlaybacks(R.raw.akick2).isEmpty());

        // Advancing the looper by exactly the gap plays akick2, and playback then stops by itself
        // and restores the play icon.
        Kits.idleFor(gap);
        assertEquals(1, pool.getResourcePlaybacks(R.raw.akick2).size());
        assertFalse("playback stops by itself after the last hit", kit.samplePlayer.playing);
        assertEquals(R.drawable.record_play, Kits.imageOf(Kits.control(kit, PLAY)));
    }

    @Test
    public void playButtonExplainsWhyNothingPlays() throws Exception {
        // Nothing has been recorded yet, so play only explains why.
        Kits.click(kit, PLAY);
        assertEquals(kit.getString(R.string.toast_no_sample), ShadowToast.getTextOfLatestToast());

        Kits.finishLoading(kit, kit.drumPlayer);
        recordTwoHits(0);
        // recordTwoHits leaves recording off, so this click starts recording again and play is
        // refused.
        Kits.click(kit, RECORD);
        Kits.click(kit, PLAY);
        assertEquals(kit.getString(R.string.toast_record_is_active), ShadowToast.getTextOfLatestToast());
        assertFalse(kit.samplePlayer.playing);
    }

    @Test
    public void saveButtonWritesTheTakeIntoTheKitFolder() throws Exception {
        // Before anything is recorded, save shows the not-ready toast.
        Kits.click(kit, SAVE);
        assertEquals(kit.getString(R.string.toast_save_not_ready), ShadowToast.getTextOfLatestToast());
        Kits.finishLoading(kit, kit.drumPlayer);
        Kits.click(kit, RECORD);
        Kits.click(kit, SAVE);
        assertEquals("Please Stop Recording First", ShadowToast.getTextOfLatestToast());
        Kits.click(kit, RECORD);
        Kits.click(kit, SAVE);
        // A take that was started and stopped with no hits still counts as not ready.
        assertEquals("an empty take is not saved", kit.getString(R.string.toast_save_not_ready), ShadowToast.getTextOfLatestToast());

        recordTwoHits(0);
        Kits.click(kit, SAVE);
        File[] saved = kitFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("accoustic_drum_"));
        // The saved file reads back as the two recorded hits.
        assertEquals(2, SampleFiles.loadSequence(saved[0]).size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(kit.getString(R.string.confirm_sample_saved) + " " + saved[0].getName(),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        Kits.click(kit, RECORD);
        Kits.tap(kit, kit.findViewById(R.id.lbl13));
        Kits.click(kit, SAVE);
        assertEquals("a second take is saved only once stopped", "Please Stop Recording First",
                ShadowToast.getTextOfLatestToast());
        Kits.click(kit, RECORD);
        // A plain file in place of the kit folder makes the next save fail.
        assertTrue(saved[0].delete() && kitFolder().delete() && kitFolder().createNewFile());
        Kits.click(kit, SAVE);
        assertEquals(kit.getString(R.string.confirm_sample_not_saved),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void listButtonListsLoadsAndDeletesSavedTakes() throws Exception {
        Kits.click(kit, LIST);
        assertEquals(kit.getString(R.string.toast_no_records_found), ShadowToast.getTextOfLatestToast());

        SampleSlot slot = new SampleSlot();
        slot.drumId = 3;
        // Writes a one-hit take straight through SampleFiles, whose mode and kitCode Kits.open set
        // to 0 and 42, so the list has exactly one row.
        File take = new File(kitFolder(), SampleFiles.saveSequence("accoustic_drum", Collections.singletonList(slot)));
        Kits.click(kit, LIST);
        SampleFilesDialog dialog = (SampleFilesDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.listView;
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Kits.idle();
        assertFalse(dialog.isShowing());
        assertEquals(kit.getString(R.string.toast_sample_loaded), ShadowToast.getTextOfLatestToast());
        // Loading puts the take into samplePlayer.sequence, so its first slot keeps drumId 3.
        assertEquals(3, kit.samplePlayer.sequence.get(0).drumId);

        Kits.click(kit, LIST);
        row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // The row's second child is the delete control; clicking it removes the file and closes
        // the dialog.
        row.getChildAt(1).performClick();
        Kits.idle();
        assertFalse(take.exists());
        assertFalse(dialog.isShowing());
        assertEquals(kit.getString(R.string.toast_file_deleted), ShadowToast.getTextOfLatestToast());
    }
}
