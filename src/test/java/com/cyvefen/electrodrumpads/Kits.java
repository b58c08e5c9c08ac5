package com.cyvefen.electrodrumpads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvefen.electrodrumpads.Drums.Drum;

import app.drum.sampler.SamplePool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

/** Opens kits as the chooser does and plays them as a user would. */
final class Kits {
    private Kits() {
    }

    // The chooser's kit code and extra "0"; the window gets focus, which starts the pad loading.
    static <T extends Activity> ActivityController<T> open(Class<T> kit, int code) {
        c.c.b.b.a_2.a = 0;
        c.c.b.b.a_2.b_4 = code;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kit).putExtra(String.valueOf(0), 0);
        ActivityController<T> controller = Robolectric.buildActivity(kit, intent).setup();
        controller.windowFocusChanged(true);
        idle();
        return controller;
    }

    // Answers every sample load of the pads in drum_holder, as SoundPool does once it has decoded them.
    static ShadowSoundPool finishLoading(Activity kit, SamplePool pool) {
        ShadowSoundPool shadow = shadowOf(pool.soundPool);
        ViewGroup holder = kit.findViewById(R.id.drum_holder);
        for (int index = 0; index < holder.getChildCount(); index++) {
            Drum drum = (Drum) holder.getChildAt(index);
            shadow.notifyResourceLoaded(drum.primaryResId, true);
            if (drum.secondaryResId != -1) {
                shadow.notifyResourceLoaded(drum.secondaryResId, true);
            }
        }
        idle();
        return shadow;
    }

    static Drum pad(Activity kit, int index) {
        return (Drum) ((ViewGroup) kit.findViewById(R.id.drum_holder)).getChildAt(index);
    }

    // A finger down at (x, y) of touch_view.
    static void touch(Activity kit, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        kit.findViewById(R.id.touch_view).dispatchTouchEvent(down);
        down.recycle();
    }

    static void tap(Activity kit, Drum pad) {
        touch(kit, pad.bounds.centerX(), pad.bounds.bottom - 2);
    }

    // The control bar's buttons, in layout order: 0 record, 1 play, 2 save, 3 list.
    static ImageView control(Activity kit, int index) {
        ViewGroup bar = (ViewGroup) kit.findViewById(R.id.imageView1).getParent().getParent();
        return (ImageView) ((ViewGroup) bar.getChildAt(index)).getChildAt(0);
    }

    static void click(Activity kit, int control) {
        control(kit, control).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
