/*
 * Drives the drum picker over a four-stop ISO setting (100, 200, 400, 800) with synthetic
 * MotionEvents. Each onValueSelected call is recorded as "key=value" in the list `selected`, and
 * the assertions read that list in order. JUnit makes a new instance for each test method, so the
 * list starts empty in every test. The cases are single-finger drags and slow drags, a second
 * pointer taking over a drag, a tap, and values set directly that are not on a stop.
 */
package com.lge.camera.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lge.camera.util.ManualSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The drum's rules: a drag settles on the nearest stop, held at the ends; a tap selects nothing. */
@RunWith(RobolectricTestRunner.class)
public class DrumControllerTest {
    /**
     * Filled only by the listener's onValueSelected, so its size counts selections and its order
     * matches the drags.
     */
    private final List<String> selected = new ArrayList<>();

    /**
     * The entries and values are the same strings, so getValue returns what the drum shows. The
     * listener returns null labels and ignores clicks and scrolls, so only selections are
     * recorded.
     */
    private DrumController drum() {
        DrumController drum = new DrumController(RuntimeEnvironment.getApplication());
        drum.setRange(8, new ManualSetting("ISO", "key_lg_manual_iso", "lg-iso",
                new String[]{"100", "200", "400", "800"}, new String[]{"100", "200", "400", "800"}, "0", "0"));
        drum.setDrumControllerListener(new DrumListener() {
            public String getLabel(int index) {
                return null;
            }

            public void playClickSound() {
            }

            public void onValueSelected(DrumItem item) {
                selected.add(item.getKey() + "=" + item.getValue());
            }

            public void onValueScrolled(DrumItem item, boolean isSpinned) {
            }
        });
        drum.setVisibility(View.VISIBLE);
        return drum;
    }

    /**
     * Sends a down at ys[0], one move per later height spaced one millisecond apart, and an up at
     * the last height, all at x = 10. Each move must return true.
     */
    private static void touch(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            // the drum takes each move, also one within the slop (else it reaches the preview behind)
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, ys[i], 0)));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ys.length, MotionEvent.ACTION_UP, 10, ys[ys.length - 1], 0));
    }

    @Test
    public void dragSettlesOnTheNearestStopAndStopsAtTheEnds() {
        DrumController drum = drum();
        int spacing = drum.tickSpacing;
        // The finger ends spacing + spacing/3 below its start, one and a third stops away. It
        // settles on the nearer stop, one step on from 100, which is 200.
        touch(drum, 0, 10, spacing + spacing / 3f);
        assertEquals("[lg-iso=200]", selected.toString());
        // Twenty stops is more than the two left above 200, so the drum stops at the last value,
        // 800.
        touch(drum, 0, 10, 20 * spacing);
        assertEquals("lg-iso=800", selected.get(1));
        // Forty stops back overshoots the first value, so the drum stops at 100.
        touch(drum, 0, -10, -40 * spacing);
        assertEquals("lg-iso=100", selected.get(2));
        // a slow drag: one stop's distance in steps each shorter than the slop
        float[] slow = new float[17];
        for (int i = 0; i < slow.length; i++) {
            // With 17 points the step is spacing/16, and the last point, i = 16, lands exactly one
            // stop down, which is 200.
            slow[i] = i * spacing / 16f;
        }
        touch(drum, slow);
        assertEquals("lg-iso=200", selected.get(3));
    }

    /** A touch of the pointers with these ids, at these heights. */
    private static MotionEvent pointers(long down, long at, int action, int[] ids, float[] ys) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10;
            coords[i].y = ys[i];
        }
        // After the coordinates, the arguments are metaState 0, buttonState 0, x and y precision
        // 1, deviceId 0, edgeFlags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, at, action, ids.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aSecondFingerCarriesOnTheDragWhenTheFirstLifts() {
        DrumController drum = drum();
        int spacing = drum.tickSpacing;
        long t = SystemClock.uptimeMillis();
        int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        drum.dispatchTouchEvent(pointers(t, t, MotionEvent.ACTION_DOWN, new int[]{0}, new float[]{0}));
        // The action index shifted into the event marks pointer index 1, id 1, as the finger that
        // went down.
        drum.dispatchTouchEvent(pointers(t, t + 1, MotionEvent.ACTION_POINTER_DOWN | (1 << shift), new int[]{0, 1}, new float[]{0, 0}));
        // ACTION_POINTER_UP with no index bits means index 0, so the first finger (id 0) lifts and
        // id 1 stays.
        drum.dispatchTouchEvent(pointers(t, t + 2, MotionEvent.ACTION_POINTER_UP, new int[]{0, 1}, new float[]{0, 0}));
        // The first move that has only id 1 must still be taken by the drum.
        assertTrue(drum.dispatchTouchEvent(pointers(t, t + 3, MotionEvent.ACTION_MOVE, new int[]{1}, new float[]{0})));
        // Id 1 moves spacing + spacing/3 from 0, the same distance as the single-finger case, so
        // it must select 200 as well.
        drum.dispatchTouchEvent(pointers(t, t + 4, MotionEvent.ACTION_MOVE, new int[]{1}, new float[]{spacing + spacing / 3f}));
        drum.dispatchTouchEvent(pointers(t, t + 5, MotionEvent.ACTION_UP, new int[]{1}, new float[]{spacing + spacing / 3f}));
        assertEquals("[lg-iso=200]", selected.toString());
    }

    @Test
    public void tapSelectsNothingAndAMeasuredValueTakesTheNearestStop() {
        DrumController drum = drum();
        drum.setValue("400", false);
        // A one-pixel move from 50 to 51 counts as a tap and must select nothing.
        touch(drum, 50, 51);
        assertTrue(selected.isEmpty());
        // 3200 is not one of the stops, and the selection stays at 400.
        drum.setValue("3200", false);
        assertEquals("400", drum.getCurSelectedItem().getValue());
        // For 180 the nearest stop is 200 (20 away, against 80 away for 100), so setIsoValue
        // selects 200.
        drum.setIsoValue("180", false);
        assertEquals("200", drum.getCurSelectedItem().getValue());
    }
}
