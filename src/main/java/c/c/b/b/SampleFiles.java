/*
 * Static helpers sharing state in kitCode and mode: saveSequence writes SampleSlot records as one
 * "drum#sound#time" line each into a folder under external storage picked from those two fields,
 * loadSequence parses such a file back, and listFiles lists that folder. Both fields are read on
 * each call, so they must be set before saving or listing, and changing them between a save and a
 * list points at another folder. The remaining methods are Material styling utilities whose theme
 * lookups go through q; it yields null for an undefined attribute, after which d and r fall back
 * to a default and s throws.
 */
package c.c.b.b;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import app.drum.sampler.AudioFileFilter;
import app.drum.sampler.SampleSlot;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The kits' recordings on external storage (kitCode and mode pick the folder), with theme, color
 * and shape helpers beside them.
 */
public final class SampleFiles {
    /**
     * Starts at 0, which matches no kit folder, so until it is set any mode other than 1, 2, 11
     * and 12 reads and writes the storage root itself.
     */
    public static int kitCode;
    /**
     * Also starts at 0, which falls through to the kitCode check.
     */
    public static int mode;

    /**
     * Only kind 1 yields a cut corner; 0 and every other value yield a rounded one.
     */
    public static CornerTreatment b(int kind) {
        if (kind != 0) {
            return kind != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    /**
     * Resolves attr in the view's theme through s, passing the view's class name so the exception
     * for a missing attribute names the component that needed it.
     */
    public static int e(View view, int attr) {
        return s(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * A resource reference is tried first; with no value, an id of 0 or a null result,
     * attributes.getColorStateList(index) is used instead.
     */
    public static ColorStateList g(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            // getResourceId yields 0 when the entry is not a reference, such as an inline color.
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * The overlay's own alpha is scaled by alphaFraction before compositing over background; e.g.
     * an overlay alpha of 200 with alphaFraction 0.5 becomes Math.round(100.0) = 100, and the
     * blend then follows that alpha.
     */
    public static int k(int background, int overlay, float alphaFraction) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alphaFraction)), background);
    }

    // One record per line: "drum#sound#time".
    public static List<SampleSlot> loadSequence(File file) throws IOException {
        ArrayList<SampleSlot> records = new ArrayList<>();
        InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file));
        BufferedReader reader = new BufferedReader(streamReader);
        try {
            while (true) {
                String line = reader.readLine();
                // End of file returns the list; an empty file gives an empty list.
                if (line == null) {
                    return records;
                }
                // Each line needs three '#'-separated numbers: a line with fewer parts throws
                // ArrayIndexOutOfBoundsException and an empty or non-numeric part throws
                // NumberFormatException, so one bad line loses the whole load; parts after the
                // third are ignored.
                String[] parts = line.split("#");
                SampleSlot sampleSlot = new SampleSlot();
                // e.g. "2#5#350" gives drumId 2, soundIndex 5 and playNextAfterMs 350.
                sampleSlot.drumId = Integer.parseInt(parts[0]);
                sampleSlot.soundIndex = Integer.parseInt(parts[1]);
                sampleSlot.playNextAfterMs = Long.parseLong(parts[2]);
                records.add(sampleSlot);
            }
        } finally {
            // Closing the inner reader closes the file stream, also when a line fails to parse;
            // the buffered wrapper holds nothing else.
            streamReader.close();
        }
    }

    // Writes the records into the current kit's folder under a time-stamped name and returns that name.
    public static String saveSequence(String str, List<SampleSlot> list) throws IOException {
        // Locale.US keeps the month abbreviation the same whatever the device language; the time
        // has no colons, which FAT-formatted external storage refuses in a file name.
        String fileName = str + "_" + new SimpleDateFormat("yyyy-MMM-dd_HH-mm-ss", Locale.US).format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/");
        // mode is read first: 11 and 1 share one folder, 12 and 2 another; otherwise kitCode picks one of
        // 31–36 or 41–46, and any other model leaves the storage root itself. This chain must
        // match listFiles() so saved files are listed there.
        int type = mode;
        if (type != 11) {
            if (type != 12) {
                if (type == 1) {
                    sb.append("Drumset/Electrrc Drum");
                } else if (type != 2) {
                    int model = kitCode;
                    if (model == 31) {
                        sb.append("Drumset/All Electric Drum/Basic Drums");
                    } else if (model == 32) {
                        sb.append("Drumset/All Electric Drum/Concert Drums");
                    } else if (model == 33) {
                        sb.append("Drumset/All Electric Drum/Double Bass Drums");
                    } else if (model == 34) {
                        sb.append("Drumset/All Electric Drum/Electronic Drums");
                    } else if (model == 35) {
                        sb.append("Drumset/All Electric Drum/Jazz Drums");
                    } else if (model == 36) {
                        sb.append("Drumset/All Electric Drum/Aafrica Drums");
                    } else if (model == 41) {
                        sb.append("Drumset/Multi Drum/Smart Drum");
                    } else if (model == 42) {
                        sb.append("Drumset/Multi Drum/Acoustic Drum");
                    } else if (model == 43) {
                        sb.append("Drumset/Multi Drum/Electric Drum");
                    } else if (model == 44) {
                        sb.append("Drumset/Multi Drum/Hiphop Drum");
                    } else if (model == 45) {
                        sb.append("Drumset/Multi Drum/Kick Drum");
                    } else if (model == 46) {
                        sb.append("Drumset/Multi Drum/Party Drum");
                    }
                } else {
                    sb.append("Drumset/Ludwing Drum");
                }
            } else {
                sb.append("Drumset/Ludwing Drum");
            }
        } else {
            sb.append("Drumset/Electrrc Drum");
        }
        File file = new File(sb.toString());
        // The result of mkdirs is not checked; a folder that can't be made surfaces as
        // FileNotFoundException, an IOException, from the FileOutputStream below.
        file.mkdirs();
        // FileOutputStream replaces a file of the same name; since the name has second resolution,
        // two saves with the same str in one second write to one file.
        OutputStreamWriter streamWriter = new OutputStreamWriter(new FileOutputStream(new File(file, fileName)));
        BufferedWriter writer = new BufferedWriter(streamWriter);
        try {
            for (int index = 0; index < list.size(); index++) {
                SampleSlot sampleSlot = list.get(index);
                // Same field order and separator that loadSequence parses back.
                writer.write(sampleSlot.drumId + "#" + sampleSlot.soundIndex + "#" + sampleSlot.playNextAfterMs);
                writer.newLine();
                writer.flush();
            }
        } finally {
            // Closing the inner writer closes the file, also when a write fails; every record
            // that was written has been flushed already.
            streamWriter.close();
        }
        // Only the bare name is returned; the folder is rebuilt from mode and kitCode when
        // listFiles is called.
        return fileName;
    }

    public static void u(View view, float f) {
        // Only a MaterialShapeDrawable background takes the elevation; any other background, or
        // none, is left as is.
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            // Stored, and the drawable updated, only when the value changes.
            if (shapeDrawable.getElevation() != f) {
                shapeDrawable.setElevation(f);
            }
        }
    }

    // Sums the parents' elevations into the drawable's state.
    public static void v(View view, MaterialShapeDrawable shapeDrawable) {
        // Nothing happens unless the drawable's elevation overlay is enabled.
        if (shapeDrawable.isElevationOverlayEnabled()) {
            float f = 0.0f;
            // Walks up while the parent is a View, so the loop stops at the first non-View parent;
            // a view with no parent sums to 0.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                f += ViewCompat.getElevation((View) parent);
            }
            // Only a changed sum is stored and updates the drawable.
            if (shapeDrawable.getParentAbsoluteElevation() != f) {
                shapeDrawable.setParentAbsoluteElevation(f);
            }
        }
    }

    /**
     * Animates the widget's RevealInfo to centre (f, f2) and radius f3; before Lollipop that
     * property animator is returned alone, and from Lollipop on it plays together with a platform
     * circular reveal on the same widget, which must therefore be a View.
     */
    public static Animator a(CircularRevealWidget widget, float f, float f2, float f3) {
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealWidget.RevealInfo(f, f2, f3));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return revealAnimator;
        }
        // Without a current RevealInfo there is no start radius for the platform reveal, hence the
        // exception below.
        CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        if (revealInfo != null) {
            float startRadius = revealInfo.radius;
            // Centre coordinates are truncated to whole pixels; the reveal starts at revealInfo.radius
            // and ends at f3.
            Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) widget, (int) f, (int) f2, startRadius, f3);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(revealAnimator, circularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }

    public static float c(float f, float f2, float f3, float f4) {
        // Straight-line distance from (f, f2) to (f3, f4); e.g. (1, 1) to (4, 5) gives hypot(3, 4)
        // = 5.
        float dx = f3 - f;
        float dy = f4 - f2;
        return (float) Math.hypot(dx, dy);
    }

    public static int d(Context context, int attr, int defaultValue) {
        // Returns value.data raw, whatever type the attribute resolved to; an undefined attribute
        // gives defaultValue.
        TypedValue value = q(context, attr);
        return value != null ? value.data : defaultValue;
    }

    public static ColorStateList f(Context context, TypedArray typedArray, int index) {
        // Same order as g: a color state list resource first, then
        // typedArray.getColorStateList(index).
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static Drawable h(Context context, TypedArray typedArray, int index) {
        // A drawable resource id through AppCompatResources first, then
        // typedArray.getDrawable(index), which gives null when the index holds no value.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    // Lists the files in the current kit's folder under external storage.
    public static File[] listFiles() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append("/");
        int type = mode;
        if (type != 11) {
            if (type != 12) {
                if (type == 1) {
                    sb.append("Drumset/Electrrc Drum");
                } else if (type != 2) {
                    int model = kitCode;
                    if (model == 31) {
                        sb.append("Drumset/All Electric Drum/Basic Drums");
                    } else if (model == 32) {
                        sb.append("Drumset/All Electric Drum/Concert Drums");
                    } else if (model == 33) {
                        sb.append("Drumset/All Electric Drum/Double Bass Drums");
                    } else if (model == 34) {
                        sb.append("Drumset/All Electric Drum/Electronic Drums");
                    } else if (model == 35) {
                        sb.append("Drumset/All Electric Drum/Jazz Drums");
                    } else if (model == 36) {
                        sb.append("Drumset/All Electric Drum/Aafrica Drums");
                    } else if (model == 41) {
                        sb.append("Drumset/Multi Drum/Smart Drum");
                    } else if (model == 42) {
                        sb.append("Drumset/Multi Drum/Acoustic Drum");
                    } else if (model == 43) {
                        sb.append("Drumset/Multi Drum/Electric Drum");
                    } else if (model == 44) {
                        sb.append("Drumset/Multi Drum/Hiphop Drum");
                    } else if (model == 45) {
                        sb.append("Drumset/Multi Drum/Kick Drum");
                    } else if (model == 46) {
                        sb.append("Drumset/Multi Drum/Party Drum");
                    }
                } else {
                    sb.append("Drumset/Ludwing Drum");
                }
            } else {
                sb.append("Drumset/Ludwing Drum");
            }
        } else {
            sb.append("Drumset/Electrrc Drum");
        }
        // File.listFiles returns null when the folder does not exist, for example before the first
        // save for this kit, or cannot be read, so callers must handle null as well as an empty
        // array.
        return new File(sb.toString()).listFiles(new AudioFileFilter());
    }

    public static boolean j(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static float l(float f, float f2, float f3) {
        // Linear interpolation: f3 = 0 gives f and 1 gives f2; e.g. f = 10, f2 = 20, f3 = 0.25
        // gives 5 + 7.5 = 12.5, and f3 is not clamped, so values outside 0 to 1 extrapolate.
        return (f2 * f3) + ((1.0f - f3) * f);
    }

    public static String baseName(String str) {
        // Returns the text after the last '/', or the whole string when it has none; split drops
        // trailing empty parts, so "a/b/" gives "b", and a string of only slashes gives an empty
        // array and throws ArrayIndexOutOfBoundsException.
        String[] parts = str.split("/");
        return parts[parts.length - 1];
    }

    public static PorterDuff.Mode o(int value, PorterDuff.Mode mode) {
        // Maps the integer codes 3, 5, 9, 14, 15 and 16 to a PorterDuff mode; e.g. 14 gives
        // MULTIPLY, and any other code returns the given mode unchanged, which may be null.
        if (value == 3) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (value == 5) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (value == 9) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        switch (value) {
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    // A placeholder animator as long as the longest one keeps the set running to its end.
    public static void p(AnimatorSet animatorSet, List<Animator> list) {
        int size = list.size();
        long maxDuration = 0;
        for (int index = 0; index < size; index++) {
            Animator animator = list.get(index);
            // Each animator ends at start delay plus duration; e.g. delays 0 and 100 with
            // durations 300 and 250 end at 300 and 350, so the placeholder lasts 350, and an empty
            // list gives a zero-length placeholder.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(maxDuration);
        // The caller's own list gains the placeholder at index 0; a list that cannot grow throws
        // UnsupportedOperationException here.
        list.add(0, placeholder);
        animatorSet.playTogether(list);
    }

    public static TypedValue q(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute with true follows references to the final value; false means the theme
        // has no such attribute and null is returned.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean r(Context context, int attr, boolean defaultValue) {
        TypedValue value = q(context, attr);
        // Any type but a boolean, or a missing attribute, gives defaultValue.
        return (value == null || value.type != TypedValue.TYPE_INT_BOOLEAN) ? defaultValue : value.data != 0;
    }

    public static int s(Context context, int attr, String str) {
        // Like d but with no fallback: an undefined attribute throws IllegalArgumentException
        // naming str and the attribute's resource name.
        TypedValue value = q(context, attr);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(attr)));
    }

    public static PorterDuffColorFilter w(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // No filter without both a tint list and a mode; otherwise the color for the drawable's
        // current state is used, or 0 when the list has no match for it.
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
