/*
 * Robolectric tests of SampleFiles' static helpers, run against real framework, AndroidX and
 * Material objects rather than mocks. Each test builds its own inputs from the three contexts held
 * in fields. They check theme lookups, color and drawable reads from typed arrays, elevation
 * passed to a MaterialShapeDrawable, animator assembly and small arithmetic.
 */
package c.c.b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The helpers of SampleFiles, through the real AndroidX and Material classes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    /**
     * Three contexts: the bare application, the app's own theme and the Material Components theme,
     * which the Material drawables and widgets below are built with.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final Context appTheme = new ContextThemeWrapper(app, com.cyvefen.electrodrumpads.R.style.AppTheme);
    private final Context materialTheme = new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents);

    @Test
    public void onlyKindOneCutsCorners() {
        assertTrue(SampleFiles.b(1) instanceof CutCornerTreatment);
        assertTrue(SampleFiles.b(0) instanceof RoundedCornerTreatment);
        assertTrue(SampleFiles.b(2) instanceof RoundedCornerTreatment);
    }

    @Test
    public void themeAttributesResolveOrFallBackOrFail() {
        int primary = androidx.appcompat.R.attr.colorPrimary;
        int surface = com.google.android.material.R.attr.colorSurface;
        // s should return the same resolved data as q for an attribute the app theme defines.
        assertEquals(SampleFiles.q(appTheme, primary).data, SampleFiles.s(appTheme, primary, "X"));
        // The expected 7 is the given default, so the test relies on the app theme leaving
        // colorSurface unset.
        assertEquals(7, SampleFiles.d(appTheme, surface, 7));
        assertTrue(SampleFiles.r(appTheme, androidx.appcompat.R.attr.windowNoTitle, false));
        // colorPrimary is not a boolean, so the default true is expected back.
        assertTrue("not a boolean", SampleFiles.r(appTheme, primary, true));
        try {
            // The error message is expected to name both the view's class and the attribute that
            // did not resolve.
            SampleFiles.e(new View(appTheme), surface);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("android.view.View requires a value for the "));
            assertTrue(expected.getMessage().contains("attr/colorSurface"));
        }
    }

    @Test
    public void overlayAlphaIsScaledBeforeLayering() {
        // Alpha 200 times 0.5 gives 100, and black at 100/255 over white leaves 255 - 100 = 155 in
        // each channel; a factor of 0 leaves white untouched.
        assertEquals(Color.rgb(155, 155, 155), SampleFiles.k(Color.WHITE, Color.argb(200, 0, 0, 0), 0.5F));
        assertEquals(Color.WHITE, SampleFiles.k(Color.WHITE, Color.BLACK, 0F));
    }

    /**
     * Attributes are requested as background then textColor, so index 0 reads the background and
     * index 1 the text color in the tests below.
     */
    private TypedArray values(String color, String drawable) {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, color)
                .addAttribute(android.R.attr.background, drawable)
                .build();
        return app.obtainStyledAttributes(attributes, new int[]{android.R.attr.background, android.R.attr.textColor});
    }

    @Test
    public void colorsAndDrawablesComeFromReferencesFirstThenValues() {
        // References such as @android:color/black resolve through resources; the drawable
        // reference must come back as something other than a ColorDrawable.
        TypedArray referenced = values("@android:color/black", "@android:drawable/ic_menu_delete");
        assertEquals(Color.BLACK, SampleFiles.f(app, referenced, 1).getDefaultColor());
        assertFalse(SampleFiles.h(app, referenced, 0) instanceof ColorDrawable);
        // Plain hex values carry no resource id, so the color is parsed directly and the
        // background becomes a ColorDrawable.
        TypedArray plain = values("#ff0000", "#00ff00");
        assertEquals(Color.RED, SampleFiles.f(app, plain, 1).getDefaultColor());
        assertEquals(Color.GREEN, ((ColorDrawable) SampleFiles.h(app, plain, 0)).getColor());

        AttributeSet set = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#0000ff").build();
        TintTypedArray tinted = TintTypedArray.obtainStyledAttributes(app, set, new int[]{android.R.attr.textColor});
        assertEquals(Color.BLUE, SampleFiles.g(app, tinted, 0).getDefaultColor());
    }

    @Test
    public void shapeElevationAndParentElevationReachTheDrawable() {
        View view = new View(materialTheme);
        MaterialShapeDrawable shape = MaterialShapeDrawable.createWithElevationOverlay(materialTheme);
        view.setBackground(shape);
        SampleFiles.u(view, 6F);
        assertEquals(6F, shape.getElevation(), 0F);

        FrameLayout outer = new FrameLayout(materialTheme);
        FrameLayout inner = new FrameLayout(materialTheme);
        // Parent elevations add up along the chain: 4 from outer plus 3 from inner gives the 7
        // expected, with the view's own elevation left at 0.
        outer.setElevation(4F);
        inner.setElevation(3F);
        outer.addView(inner);
        inner.addView(view);
        SampleFiles.v(view, shape);
        assertEquals(7F, shape.getParentAbsoluteElevation(), 0F);

        MaterialShapeDrawable plain = new MaterialShapeDrawable();
        SampleFiles.v(view, plain);
        assertEquals("no elevation overlay, no change", 0F, plain.getParentAbsoluteElevation(), 0F);
    }

    @Test
    public void revealNeedsRevealInfoAndPlaysWithTheProperty() {
        CircularRevealFrameLayout widget = new CircularRevealFrameLayout(materialTheme);
        // The widget is set as an activity's content so it is attached to a window when the reveal
        // animator is built.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(widget);
        // Without reveal info on the widget, a must throw IllegalStateException.
        try {
            SampleFiles.a(widget, 10F, 20F, 30F);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Reveal info starts the circle at 10, 20 with radius 5; the returned set is expected to
        // hold two animators, the first an ObjectAnimator.
        widget.setRevealInfo(new CircularRevealWidget.RevealInfo(10F, 20F, 5F));
        Animator animator = SampleFiles.a(widget, 10F, 20F, 30F);
        assertEquals(2, ((AnimatorSet) animator).getChildAnimations().size());
        assertTrue(((AnimatorSet) animator).getChildAnimations().get(0) instanceof ObjectAnimator);
    }

    @Test
    public void arithmeticHelpers() {
        // Distance from 0,0 to 3,4 is 5; interpolating 10 to 20 at 0.25 gives 10 + 2.5 = 12.5; a
        // trailing slash is skipped, so a/b/ gives b.
        assertEquals(5F, SampleFiles.c(0F, 0F, 3F, 4F), 0F);
        assertEquals(12.5F, SampleFiles.l(10F, 20F, 0.25F), 0F);
        assertEquals("c.wav", SampleFiles.baseName("a/b/c.wav"));
        assertEquals("b", SampleFiles.baseName("a/b/"));
        assertEquals("", SampleFiles.baseName(""));
        View view = new View(app);
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertTrue(SampleFiles.j(view));
    }

    @Test
    public void blendModesByValue() {
        // Each mapped value gives its PorterDuff mode whatever the default; an unmapped value such
        // as 7 must return the very default passed in.
        assertEquals(PorterDuff.Mode.SRC_OVER, SampleFiles.o(3, null));
        assertEquals(PorterDuff.Mode.SRC_IN, SampleFiles.o(5, null));
        assertEquals(PorterDuff.Mode.SRC_ATOP, SampleFiles.o(9, null));
        assertEquals(PorterDuff.Mode.MULTIPLY, SampleFiles.o(14, null));
        assertEquals(PorterDuff.Mode.SCREEN, SampleFiles.o(15, null));
        assertEquals(PorterDuff.Mode.ADD, SampleFiles.o(16, null));
        assertSame(PorterDuff.Mode.XOR, SampleFiles.o(7, PorterDuff.Mode.XOR));
    }

    @Test
    public void placeholderRunsAsLongAsTheLongestAnimator() {
        // late ends at 100 + 300 = 400 ms, later than other at 250, so the animator p adds at
        // index 0 must last 400 and the set must hold all three.
        ValueAnimator late = ValueAnimator.ofInt(0, 1);
        late.setStartDelay(100);
        late.setDuration(300);
        ValueAnimator other = ValueAnimator.ofInt(0, 1);
        other.setDuration(250);
        List<Animator> animators = new ArrayList<>(Arrays.asList(late, other));
        AnimatorSet set = new AnimatorSet();
        SampleFiles.p(set, animators);
        assertEquals(3, animators.size());
        assertEquals(400, animators.get(0).getDuration());
        assertEquals(3, set.getChildAnimations().size());
    }

    @Test
    public void tintFilterNeedsBothTintAndMode() {
        Drawable drawable = new ColorDrawable(Color.WHITE);
        // A filter is expected only when both tint and mode are given; with both, its color is the
        // tint's default red.
        assertNull(SampleFiles.w(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(SampleFiles.w(drawable, ColorStateList.valueOf(Color.RED), null));
        assertEquals(Color.RED, SampleFiles.w(drawable, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN).getColor());
    }
}
