package com.cyvefen.electrodrumpads.Drums;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.cyvefen.electrodrumpads.R;

/**
 * A drum pad in a kit layout. Its samples are raw resources named by the layout's
 * primaryResId and secondaryResId attributes (-1 when absent); the secondary one is the hit
 * (rim) sound, played for touches in the top quarter of the pad.
 */
public class Drum extends ImageView {
    /**
     * Filled by updateBounds, which must run after layout, since before it the left, top, width
     * and height are all 0.
     */
    public Rect bounds = new Rect();
    // The stream id this pad started last.
    public int padding;
    public int normalResource;
    public int hitResource;
    public int primaryResId;
    public int secondaryResId;
    // 0 when the last touch played the normal sound, 1 for the hit sound.
    public int pressedState;

    public Drum(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes left out of the layout read as -1. The array is recycled as soon as both ids
        // are read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.Drum);
        primaryResId = attributes.getResourceId(R.styleable.Drum_primaryResId, -1);
        secondaryResId = attributes.getResourceId(R.styleable.Drum_secondaryResId, -1);
        attributes.recycle();
    }

    // The pad's rectangle in the coordinates of touch_view, the layout that takes the touches.
    public void updateBounds() {
        int left = getLeft();
        int top = getTop();
        // Stops at touch_view or at the first parent that is not a View. If touch_view is not an
        // ancestor, the offsets are summed up to the root.
        for (ViewParent parent = getParent(); parent instanceof View
                && ((View) parent).getId() != R.id.touch_view; parent = parent.getParent()) {
            left += ((View) parent).getLeft();
            top += ((View) parent).getTop();
        }
        bounds.set(left, top, left + getWidth(), top + getHeight());
    }

    /**
     * Example: top 100 and height 200 give a hit for y below 150. A pad with no secondary sample
     * always plays the normal sound. Sets pressedState on every call.
     */
    public int getTriggerZone(int y) {
        if (secondaryResId != -1 && y < bounds.top + bounds.height() / 4) {
            pressedState = 1;
            return hitResource;
        }
        pressedState = 0;
        return normalResource;
    }
}
