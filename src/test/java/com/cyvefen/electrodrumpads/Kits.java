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

import c.c.b.b.SampleFiles;
import com.cyvefen.electrodrumpads.Drums.Drum;

import app.drum.sampler.SamplePool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;
import java.util.function.Consumer;

/** Opens kits as the chooser does and plays them as a user would. */
final class Kits {
    private Kits() {
    }

    // The chooser's kit code and extra "0"; the window gets focus, which starts the pad loading.
    static <T extends Activity> ActivityController<T> open(Class<T> kit, int code) {
        return open(kit, code, created -> {
        });
    }

    // As open, with a change to the created kit before its window gets focus.
    static <T extends Activity> ActivityController<T> open(Class<T> kit, int code, Consumer<T> beforeFocus) {
        // These fields are static and survive between tests, so each open sets them again.
        SampleFiles.mode = 0;
        SampleFiles.kitCode = code;
        // AsyncTasks run inline, so pad loading finishes inside the focus change.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), kit).putExtra(String.valueOf(0), 0);
        ActivityController<T> controller = Robolectric.buildActivity(kit, intent).setup();
        beforeFocus.accept(controller.get());
        // windowFocusChanged(true) here stands in for the window gaining focus, which starts the
        // load.
        controller.windowFocusChanged(true);
        // Runs whatever the load posted to the main looper.
        idle();
        return controller;
    }

    // Answers every sample load of the pads in drum_holder, as SoundPool does once it has decoded them.
    static ShadowSoundPool finishLoading(Activity kit, SamplePool pool) {
        ShadowSoundPool shadow = shadowOf(pool.soundPool);
        ViewGroup holder = kit.findViewById(R.id.drum_holder);
        for (int index = 0; index < holder.getChildCount(); index++) {
            Drum drum = (Drum) holder.getChildAt(index);
            // Loads are answered by resource id. A secondary sample is answered only where the pad
            // has one.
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
        // Coordinates are relative to touch_view, matching the pads' bounds.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        kit.findViewById(R.id.touch_view).dispatchTouchEvent(down);
        down.recycle();
    }

    // Fingers land one after another, one on each pad, and stay down.
    static void fingers(Activity kit, Drum... pads) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pads.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pads.length];
        for (int index = 0; index < pads.length; index++) {
            properties[index] = new MotionEvent.PointerProperties();
            properties[index].id = index;
            coords[index] = new MotionEvent.PointerCoords();
            coords[index].x = pads[index].bounds.centerX();
            // Two pixels above the bottom is outside the top quarter, so each finger plays the
            // normal sound.
            coords[index].y = pads[index].bounds.bottom - 2;
            // The first finger is ACTION_DOWN. Each later one is POINTER_DOWN with its pointer
            // index shifted in, and earlier fingers stay in the event because the pointer count is
            // index + 1.
            int action = index == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            MotionEvent event = MotionEvent.obtain(now, now, action, index + 1, properties, coords,
                    0, 0, 1, 1, 0, 0, 0, 0);
            kit.findViewById(R.id.touch_view).dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void tap(Activity kit, Drum pad) {
        touch(kit, pad.bounds.centerX(), pad.bounds.bottom - 2);
    }

    // The control bar's buttons, in layout order: 0 record, 1 play, 2 save, 3 list.
    static ImageView control(Activity kit, int index) {
        // The bar is the grandparent of imageView1. Each button is the first child of one of the
        // bar's children.
        ViewGroup bar = (ViewGroup) kit.findViewById(R.id.imageView1).getParent().getParent();
        return (ImageView) ((ViewGroup) bar.getChildAt(index)).getChildAt(0);
    }

    static void click(Activity kit, int control) {
        control(kit, control).performClick();
        idle();
    }

    static void idle() {
        // Runs only the tasks already due. idleFor also moves the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
