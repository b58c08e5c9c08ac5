/*
 * Robolectric tests for the kit chooser screen and for the option menus of the chooser and of a
 * kit. A fresh chooser is built and taken through setup before each test. Each test then clicks
 * views or menu items and inspects the intents, permission request, toast or finishing state the
 * clicks leave behind.
 */
package com.cyvefen.electrodrumpads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import c.c.b.b.SampleFiles;
import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Accoustic_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Activity_Choose_Electro_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Activity_Smart_Electro_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Hippop_Drum;
import com.cyvefen.electrodrumpads.Addmodul.Kick_Drum_Activity;
import com.cyvefen.electrodrumpads.Addmodul.Party_Drum_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The kit chooser and the menus of the chooser and the toolbar kits. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
    private Activity_Choose_Electro_Drum chooser;

    @Before
    public void openChooser() {
        chooser = Robolectric.buildActivity(Activity_Choose_Electro_Drum.class).setup().get();
    }

    @Test
    public void eachKitImageOpensItsKitFromTheIntentItSends() {
        // Every media source is reported as 300 ms long with no preparation delay, so kits that
        // create MediaPlayers during setup can run under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Parallel arrays: image i must open kit i and set kitCode to 41 + i, so iv_2 gives 41 and
        // iv_7 gives 46.
        int[] images = {R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7};
        Class<?>[] kits = {Activity_Smart_Electro_Drum.class, Accoustic_Drum_Activity.class,
                Electric_Drum_Activity.class, Hippop_Drum.class, Kick_Drum_Activity.class, Party_Drum_Activity.class};
        for (int index = 0; index < images.length; index++) {
            chooser.findViewById(images[index]).performClick();
            assertEquals(41 + index, SampleFiles.kitCode);
            Intent intent = shadowOf(chooser).getNextStartedActivity();
            assertEquals(kits[index].getName(), intent.getComponent().getClassName());
            // Every kit after the first is expected to carry the int extra under key "0" with
            // value 0.
            if (index > 0) {
                assertEquals(0, intent.getIntExtra(String.valueOf(0), -1));
            }
            @SuppressWarnings("unchecked")
            Class<Activity> kit = (Class<Activity>) kits[index];
            // Each kit is launched with the exact intent the chooser sent, so its extras reach it;
            // the kit's simple name labels any failure.
            Activity opened = Robolectric.buildActivity(kit, intent).setup().get();
            assertTrue(kits[index].getSimpleName(), !opened.isFinishing());
        }
    }

    @Test
    public void storagePermissionIsAskedForAtStart() {
        // The request is made while the chooser starts up, so setup has already recorded it.
        ShadowActivity.PermissionsRequest request = shadowOf(chooser).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void chooserMenuSharesAndOpensTheStoreOrSaysThereIsNone() {
        shadowOf(chooser).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey! Check Out Electric Drum Pad Music;,https://"));

        shadowOf(chooser).clickMenuItem(R.id.rate_us);
        Intent rate = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumpads"), rate.getData());

        // With activity checking on, starting an activity that no installed app can handle throws,
        // so the more-apps item takes its not-found path and shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(chooser).clickMenuItem(R.id.moreapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kitMenuSharesItsTextAndHomeClosesTheKit() {
        // 46 matches the kitCode the chooser sets for the Party kit, the last of the six images in
        // the first test.
        Party_Drum_Activity kit = Kits.open(Party_Drum_Activity.class, 46).get();
        shadowOf(kit).clickMenuItem(R.id.share_app);
        assertEquals("Hey! Check Out Electric Drum Pad Music;,https://play.google.com/store/apps/details?id=com.example.drumpads",
                shadowOf(kit).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // The toolbar's home item is expected to finish the kit.
        shadowOf(kit).clickMenuItem(android.R.id.home);
        assertTrue(kit.isFinishing());
    }
}
