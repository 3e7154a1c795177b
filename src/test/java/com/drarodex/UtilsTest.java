/*
 * Runs under Robolectric so toasts and string resources work on the JVM, checking the toast
 * helpers, TransUnitUtil's number parsing and air-quality index, and the easing of World.dbCount.
 */
package com.drarodex;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.drarodex.utils.TransUnitUtil;
import com.drarodex.utils.World;
import com.drarodex.utils.XToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Toasts through XUI's context, the unit helpers and the decibel smoothing. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void toastsShowMessagesAndStringResources() {
        XToastUtils.toast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        XToastUtils.error(R.string.app_name, Toast.LENGTH_LONG);
        assertEquals(MyApplication.getContext().getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void parsingFallsBackToZero() {
        assertEquals(12, TransUnitUtil.getInt("12"));
        // A decimal string is not truncated to 12; it fails the integer parse and falls back to 0.
        assertEquals(0, TransUnitUtil.getInt("12.5"));
        assertEquals(1.5, TransUnitUtil.getDouble("1.5"), 0);
        assertEquals(0, TransUnitUtil.getDouble(null), 0);
        // 25 × 9/5 + 32 = 77; 21.5 is not an integer, so it gives 0.
        assertEquals(77, TransUnitUtil.getF("25"));
        assertEquals(0, TransUnitUtil.getF("21.5"));
    }

    @Test
    public void airQualityIndexFollowsItsSegments() {
        assertEquals(50, TransUnitUtil.getCNIAQI(35, "pm25"));
        // 50 lies between the PM2.5 breakpoints 35 (index 50) and 75 (index 100): 50 + 15 × 50/40
        // = 68.75, which is expected as 69.
        assertEquals(69, TransUnitUtil.getCNIAQI(50, "pm25"));
        assertEquals(500, TransUnitUtil.getCNIAQI(600, "pm25"));
        assertEquals(0, TransUnitUtil.getCNIAQI(0, "pm25"));
        assertEquals(0, TransUnitUtil.getCNIAQI(-5, "pm10"));
        assertEquals(0, TransUnitUtil.getCNIAQI(10, "dust"));
    }

    @Test
    public void decibelsMoveAFifthOfTheGapAndAtLeastATenth() {
        World.setDbCount(50);
        assertEquals(42, World.dbCount, 1e-4);
        // This starts from the 42 left by the step above. The gap is 0.05, and a fifth of it,
        // 0.01, is under the 0.1 minimum step, so the value lands on 41.9.
        World.setDbCount(41.95f);
        assertEquals(41.9, World.dbCount, 1e-4);
    }
}
