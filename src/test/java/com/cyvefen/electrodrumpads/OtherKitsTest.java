/*
 * Runs the same scenarios on several kit activities, because each kit carries its own copy of the
 * pad and sampler code. Each helper takes a kit class, its kit code and a function that picks the
 * kit's SamplePool field, since that field has a different name in each kit. One scenario goes
 * through the control bar: record two hits, play them back, save, load from the list, then try a
 * save while recording and a save that fails. Other scenarios check multi-finger landings, check
 * that focus changes do not load the samples again, and check pools whose samples finish loading
 * while the pads are still being set up.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Accoustic_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Hippop_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Kick_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Party_Drum_Activity;

import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.SamplePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Function;

/** Each pad kit has its own copy of the touch, load, record, play, save and load code. */
@RunWith(RobolectricTestRunner.class)
public class OtherKitsTest {
    /**
     * folder is taken relative to external storage and must be the folder this kit's code saves
     * into; the control indices are 0 record, 1 play, 2 save and 3 list.
     */
    private <T extends Activity> void recordPlaySaveAndLoad(Class<T> kitClass, int code, String folder,
                                                            Function<T, SamplePool> pool) throws Exception {
        T kit = Kits.open(kitClass, code).get();
        // The loads are answered first so that the recorded taps actually sound and are recorded.
        ShadowSoundPool sounds = Kits.finishLoading(kit, pool.apply(kit));
        Kits.click(kit, 0);
        Kits.tap(kit, Kits.pad(kit, 0));
        Kits.tap(kit, Kits.pad(kit, 1));
        Kits.click(kit, 0);
        // Recording is stopped, then the played list is cleared, so the checks below see only what
        // playback plays.
        sounds.clearPlayed();

        Kits.click(kit, 1);
        // Advances the main looper a second, so the later hit plays and playback ends; record_play
        // on the play button shows that it has stopped.
        Kits.idleFor(1000);
        assertTrue(kitClass.getSimpleName(), sounds.wasResourcePlayed(Kits.pad(kit, 0).primaryResId));
        assertTrue(kitClass.getSimpleName(), sounds.wasResourcePlayed(Kits.pad(kit, 1).primaryResId));
        assertEquals(R.drawable.record_play, Kits.imageOf(Kits.control(kit, 1)));

        Kits.click(kit, 2);
        File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        assertEquals(kitClass.getSimpleName(), 1, saved.length);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The confirmation is the saved-message string, a space and the new file's name.
        assertEquals(kit.getString(R.string.confirm_sample_saved) + " " + saved[0].getName(), message);

        Kits.click(kit, 3);
        ListView list = ((SampleFilesDialog) ShadowDialog.getLatestDialog()).listView;
        // Clicking the first row is expected to load that take, show the loaded toast and dismiss
        // the dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(kit.getString(R.string.toast_sample_loaded), ShadowToast.getTextOfLatestToast());
        assertFalse(kitClass.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());

        // A second take is saved only once it is stopped, and a failed save says so.
        Kits.click(kit, 0);
        Kits.tap(kit, Kits.pad(kit, 0));
        Kits.click(kit, 2);
        // Saving while a second take is still recording is refused with this exact toast text.
        assertEquals(kitClass.getSimpleName(), "Please Stop Recording First", ShadowToast.getTextOfLatestToast());
        Kits.click(kit, 0);
        File kitFolder = saved[0].getParentFile();
        // Replaces the kit folder with a plain file of the same name, so the next save cannot
        // write there; the && chain fails the assertion at the first step that returns false.
        assertTrue(saved[0].delete() && kitFolder.delete() && kitFolder.createNewFile());
        Kits.click(kit, 2);
        message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // With the folder blocked, the save dialog reports that the take was not saved.
        assertEquals(kitClass.getSimpleName(), kit.getString(R.string.confirm_sample_not_saved), message);
    }

    @Test
    public void electricKitRecordsPlaysSavesAndLoads() throws Exception {
        // Codes and folders pair up as 43 Electric, 44 Hiphop, 45 Kick and 46 Party, and each kit
        // names its pool differently.
        recordPlaySaveAndLoad(Electric_Drum_Activity.class, 43, "Drumset/Multi Drum/Electric Drum", k -> k.samplePool);
    }

    @Test
    public void hipHopKitRecordsPlaysSavesAndLoads() throws Exception {
        recordPlaySaveAndLoad(Hippop_Drum.class, 44, "Drumset/Multi Drum/Hiphop Drum", k -> k.soundManager);
    }

    @Test
    public void kickKitRecordsPlaysSavesAndLoads() throws Exception {
        recordPlaySaveAndLoad(Kick_Drum_Activity.class, 45, "Drumset/Multi Drum/Kick Drum", k -> k.soundEngine);
    }

    @Test
    public void partyKitRecordsPlaysSavesAndLoads() throws Exception {
        recordPlaySaveAndLoad(Party_Drum_Activity.class, 46, "Drumset/Multi Drum/Party Drum", k -> k.soundManager);
    }

    /**
     * Kits.fingers lands three pointers one after another, with ACTION_DOWN and then
     * ACTION_POINTER_DOWN. Each pad must be played exactly once, so a finger that lands must not
     * replay the pads already held down.
     */
    private <T extends Activity> void fingersLandOneAfterAnother(Class<T> kitClass, int code,
                                                               Function<T, SamplePool> pool) {
        T kit = Kits.open(kitClass, code).get();
        ShadowSoundPool sounds = Kits.finishLoading(kit, pool.apply(kit));
        Kits.fingers(kit, Kits.pad(kit, 0), Kits.pad(kit, 1), Kits.pad(kit, 2));
        for (int index = 0; index < 3; index++) {
            assertEquals(kitClass.getSimpleName() + " pad " + index, 1,
                    sounds.getResourcePlaybacks(Kits.pad(kit, index).primaryResId).size());
        }
    }

    @Test
    public void aLandingFingerSoundsOnlyItsOwnPad() {
        fingersLandOneAfterAnother(Electric_Drum_Activity.class, 43, k -> k.samplePool);
        // The acoustic kit, code 42, is included here; PadKitTest covers its control bar.
        fingersLandOneAfterAnother(Accoustic_Drum_Activity.class, 42, k -> k.drumPlayer);
        fingersLandOneAfterAnother(Hippop_Drum.class, 44, k -> k.soundManager);
        fingersLandOneAfterAnother(Kick_Drum_Activity.class, 45, k -> k.soundEngine);
        fingersLandOneAfterAnother(Party_Drum_Activity.class, 46, k -> k.soundManager);
    }

    private static <T extends Activity> void focusAgainWhileLoading(Class<T> kitClass, int code) {
        ActivityController<T> controller = Kits.open(kitClass, code);
        // Keeps pad 0's normalResource from the first load to compare after the focus changes.
        int soundId = Kits.pad(controller.get(), 0).normalResource;
        // windowFocusChanged returns the controller, so losing focus and regaining it can be
        // chained.
        controller.windowFocusChanged(false).windowFocusChanged(true);
        Kits.idle();
        // An unchanged value means that regaining focus did not load the samples a second time.
        assertEquals(kitClass.getSimpleName(), soundId, Kits.pad(controller.get(), 0).normalResource);
    }

    @Test
    public void theSamplesLoadOnceWhateverTheFocusChanges() {
        focusAgainWhileLoading(Electric_Drum_Activity.class, 43);
        focusAgainWhileLoading(Accoustic_Drum_Activity.class, 42);
        focusAgainWhileLoading(Hippop_Drum.class, 44);
        focusAgainWhileLoading(Kick_Drum_Activity.class, 45);
        focusAgainWhileLoading(Party_Drum_Activity.class, 46);
    }

    // A pool whose samples finish loading at once, while the load task still walks the pads.
    private static SamplePool quickPool(Activity kit, SamplePool.LoadCallback whenLoaded) {
        // Calls whenLoaded as soon as each load returns, so the loaded signal comes before the
        // load task reaches the next pad.
        return new SamplePool(kit) {
            @Override
            public int load(int resId) {
                // super's sound id is passed back unchanged, so the pad still receives a real id.
                int soundId = super.load(resId);
                whenLoaded.onLoaded();
                return soundId;
            }
        };
    }

    /**
     * Records one hit on pad 0 and stops, clears the played list, then presses play; the first hit
     * is expected to sound without any extra looper time.
     */
    private static void playBackOneHit(Activity kit, SamplePool pool) {
        Kits.click(kit, 0);
        Kits.tap(kit, Kits.pad(kit, 0));
        Kits.click(kit, 0);
        shadowOf(pool.soundPool).clearPlayed();
        Kits.click(kit, 1);
        assertTrue(kit.getClass().getSimpleName(),
                shadowOf(pool.soundPool).wasResourcePlayed(Kits.pad(kit, 0).primaryResId));
    }

    @Test
    public void samplesThatLoadBeforeThePadsArePublishedStillReachThePlayer() {
        // The beforeFocus hook swaps in the quick pool before focus starts loading, and points
        // sampler.samplePool at it so that recording and playback use the same pool.
        Hippop_Drum hipHop = Kits.open(Hippop_Drum.class, 44, kit -> {
            kit.soundManager = quickPool(kit, kit.loadListener);
            kit.sampler.samplePool = kit.soundManager;
        }).get();
        playBackOneHit(hipHop, hipHop.soundManager);
        Kick_Drum_Activity kick = Kits.open(Kick_Drum_Activity.class, 45, kit -> {
            // The kick kit names its pool soundEngine and its callback soundLoadedListener.
            kit.soundEngine = quickPool(kit, kit.soundLoadedListener);
            kit.sampler.samplePool = kit.soundEngine;
        }).get();
        playBackOneHit(kick, kick.soundEngine);
    }
}
