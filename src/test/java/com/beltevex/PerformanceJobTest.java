/*
 * Checks the performance charts screen. The pager has two pages, the first page shows the
 * knowledge bar chart, and the role spinner lists every entry of the roles array. The arrow
 * buttons page between the two pages. After each click the main looper is idled, so the page
 * change and the arrow visibility updates run before the assertions.
 */
package com.beltevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import com.beltevex.performance.activity.PerformanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** View performance charts (PerformanceActivity is a caller screen). */
public class PerformanceJobTest extends JobTestBase {

    @Test
    public void chartsShowAndArrowsTurnThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerformanceActivity.class);
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.performanceViewPagerAdapter);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.barChartTempleOfKnowledge));
        Spinner roles = activity.findViewById(R.id.roleSelector);
        // The spinner offers exactly as many roles as the string array resource holds.
        assertEquals(activity.getResources().getStringArray(R.array.roles).length, roles.getAdapter().getCount());

        // Moving to page 1, the last page, shows the left arrow and hides the right one; moving
        // back to page 0 shows the right arrow again.
        activity.findViewById(R.id.rightArrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftArrow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rightArrow).getVisibility());

        activity.findViewById(R.id.leftArrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightArrow).getVisibility());
    }
}
