package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Hippop_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Kick_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Party_Drum_Activity;

import app.drum.sampler.SampleFilesDialog;
import app.drum.sampler.SamplePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Function;

/** Each of the other pad kits has its own copy of the record, play, save and load code. */
@RunWith(RobolectricTestRunner.class)
public class OtherKitsTest {
    private <T extends Activity> void recordPlaySaveAndLoad(Class<T> kitClass, int code, String folder,
                                                            Function<T, SamplePool> pool) throws Exception {
        T kit = Kits.open(kitClass, code).get();
        ShadowSoundPool sounds = Kits.finishLoading(kit, pool.apply(kit));
        Kits.click(kit, 0);
        Kits.tap(kit, Kits.pad(kit, 0));
        Kits.tap(kit, Kits.pad(kit, 1));
        Kits.click(kit, 0);
        sounds.clearPlayed();

        Kits.click(kit, 1);
        Kits.idleFor(1000);
        assertTrue(kitClass.getSimpleName(), sounds.wasResourcePlayed(Kits.pad(kit, 0).primaryResId));
        assertTrue(kitClass.getSimpleName(), sounds.wasResourcePlayed(Kits.pad(kit, 1).primaryResId));
        assertEquals(R.drawable.record_play, Kits.imageOf(Kits.control(kit, 1)));

        Kits.click(kit, 2);
        File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        assertEquals(kitClass.getSimpleName(), 1, saved.length);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertEquals(kit.getString(R.string.confirm_sample_saved) + " " + saved[0].getName(), message);

        Kits.click(kit, 3);
        ListView list = ((SampleFilesDialog) ShadowDialog.getLatestDialog()).listView;
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(kit.getString(R.string.toast_sample_loaded), ShadowToast.getTextOfLatestToast());
        assertFalse(kitClass.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void electricKitRecordsPlaysSavesAndLoads() throws Exception {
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
}
