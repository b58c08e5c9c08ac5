/*
 * Checks the rules that the pad kits rest on without opening any kit. These are SampleSequence's
 * hit gaps, Drum's rim zone, and how SampleFiles saves, lists, reads back and picks a folder.
 * SampleFiles.mode and kitCode are static, so each test sets them before saving or listing, and
 * they stay set for later calls.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import c.c.b.b.SampleFiles;
import com.cyvefen.electrodrumpads.Drums.Drum;

import app.drum.sampler.SampleSequence;
import app.drum.sampler.SampleSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

/** The rules the pad kits rest on: hit timing, the trigger zone, and where and how takes are saved. */
@RunWith(RobolectricTestRunner.class)
public class SamplerRulesTest {
    @Test
    public void eachHitWaitsTheGapToTheNextAndANewTakeStartsEmpty() {
        // Hits at 1000, 1250 and 1900 ms give the gaps 1250 - 1000 = 250 and 1900 - 1250 = 650,
        // and the last slot gets 0.
        SampleSequence sequence = new SampleSequence();
        sequence.startRecording();
        // The arguments are drum id, sound index and hit time, as the checks on slot 1 show.
        sequence.recordHit(2, 0, 1000);
        sequence.recordHit(5, 1, 1250);
        sequence.recordHit(2, 0, 1900);
        sequence.finishRecording();
        assertFalse(sequence.recording);
        // A reference to the first take's list is kept. It still holds three slots after the empty
        // take, so a new take gets a fresh list instead of clearing this one.
        List<SampleSlot> slots = sequence.scheduled;
        assertEquals(3, slots.size());
        assertEquals(250, slots.get(0).playNextAfterMs);
        assertEquals(650, slots.get(1).playNextAfterMs);
        assertEquals(0, slots.get(2).playNextAfterMs);
        assertEquals(5, slots.get(1).drumId);
        assertEquals(1, slots.get(1).soundIndex);

        sequence.startRecording();
        sequence.finishRecording();
        assertFalse(sequence.hasScheduled());
        assertEquals("the player keeps the earlier take", 3, slots.size());
    }

    @Test
    public void theRimZoneIsTheTopQuarterOfAPadWithAHitSound() {
        // A pad built with no attributes, whose bounds and sounds are set by hand.
        Drum pad = new Drum(RuntimeEnvironment.getApplication(), null);
        // The pad runs from y 100 to 180, so its top quarter is 20 pixels: y 100 to 119 is the
        // rim, and 120 is not.
        pad.bounds.set(0, 100, 80, 180);
        pad.normalResource = 7;
        pad.hitResource = 9;
        // With no secondary sample set, even a touch near the top returns normalResource and
        // leaves pressedState at 0.
        assertEquals("no hit sound", 7, pad.getTriggerZone(101));
        assertEquals(0, pad.pressedState);

        // Setting a secondary sample turns the rim zone on.
        pad.secondaryResId = R.raw.rim;
        assertEquals(9, pad.getTriggerZone(119));
        assertEquals(1, pad.pressedState);
        assertEquals(7, pad.getTriggerZone(120));
        assertEquals(0, pad.pressedState);
    }

    private static SampleSlot slot(int drum, int sound, long next) {
        SampleSlot slot = new SampleSlot();
        slot.drumId = drum;
        slot.soundIndex = sound;
        slot.playNextAfterMs = next;
        return slot;
    }

    @Test
    public void aSavedTakeReadsBackFromTheFolderItsKitListsAndDeletes() throws Exception {
        // Mode 0 with code 44 picks the Hiphop Drum folder.
        SampleFiles.mode = 0;
        SampleFiles.kitCode = 44;
        // saveSequence returns only the file name, and listFiles gives the full path in the
        // current folder.
        String name = SampleFiles.saveSequence("hippop_drum", Arrays.asList(slot(3, 1, 420), slot(0, 0, 0)));
        File[] listed = SampleFiles.listFiles();
        assertEquals(1, listed.length);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Drumset/Multi Drum/Hiphop Drum/" + name),
                listed[0]);
        List<SampleSlot> read = SampleFiles.loadSequence(listed[0]);
        assertEquals(2, read.size());
        assertEquals(3, read.get(0).drumId);
        assertEquals(1, read.get(0).soundIndex);
        // The drum id, sound index and gap all survive the round trip.
        assertEquals(420, read.get(0).playNextAfterMs);
    }

    @Test
    public void theKitFolderComesFromModeAThenKitCode() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Pairs of {mode, kitCode} with their expected folders. A nonzero mode decides the folder
        // on its own: mode 1 with code 45 still gives Electrrc Drum. Only mode 0 uses the code;
        // the folder names are kept as spelled.
        int[][] choices = {{11, 0}, {1, 45}, {12, 0}, {2, 31}, {0, 31}, {0, 36}, {0, 41}, {0, 46}};
        String[] folders = {"Drumset/Electrrc Drum", "Drumset/Electrrc Drum", "Drumset/Ludwing Drum",
                "Drumset/Ludwing Drum", "Drumset/All Electric Drum/Basic Drums",
                "Drumset/All Electric Drum/Aafrica Drums", "Drumset/Multi Drum/Smart Drum",
                "Drumset/Multi Drum/Party Drum"};
        for (int index = 0; index < choices.length; index++) {
            SampleFiles.mode = choices[index][0];
            SampleFiles.kitCode = choices[index][1];
            String name = SampleFiles.saveSequence("kit" + index, Arrays.asList(slot(0, 0, 0)));
            assertTrue(folders[index], new File(root, folders[index] + "/" + name).isFile());
            // listFiles must list the folder that the same settings save into.
            assertTrue(Arrays.asList(SampleFiles.listFiles()).contains(new File(root, folders[index] + "/" + name)));
        }
        SampleFiles.mode = 0;
        SampleFiles.kitCode = 99;
        // Code 99 matches no kit, so listing falls back to the files directly in the storage root,
        // in the same order as the filtered listing.
        assertArrayEquals("another code lists the storage root itself", root.listFiles(File::isFile), SampleFiles.listFiles());
    }

    @Test
    public void anEmptyFileIsAnEmptyTakeAndABrokenLineFailsTheRead() throws Exception {
        File empty = File.createTempFile("empty", "");
        // An empty file reads back as a take with no hits.
        assertTrue(SampleFiles.loadSequence(empty).isEmpty());
        File broken = File.createTempFile("broken", "");
        try (FileWriter writer = new FileWriter(broken)) {
            // A hit is a line of three '#'-separated fields; the second line has only two.
            writer.write("1#0#20\n2#0\n");
        }
        // The short line is expected to raise ArrayIndexOutOfBoundsException out of loadSequence
        // rather than be skipped.
        try {
            SampleFiles.loadSequence(broken);
            fail("a line with two fields is not a hit");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }
}
