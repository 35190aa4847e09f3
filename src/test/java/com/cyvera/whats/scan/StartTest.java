/*
 * Robolectric tests of the welcome slides. Tapping Next moves the ViewPager through five pages,
 * then opens `ActivityMain` and finishes the welcome screen. Skip opens main at once. The dot
 * indicators change color with the shown page.
 */
package com.cyvera.whats.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvera.whats.scan.activity.ActivityMain;
import com.cyvera.whats.scan.activity.ActivityWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void nextThroughTheSlidesOpensMainWithStart() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        Button next = welcome.findViewById(R.id.btn_next);
        // Four taps move the pager from page 0 to page 4, and after each tap the current item
        // equals the loop counter.
        for (int page = 1; page < 5; page++) {
            next.performClick();
            assertEquals(page, welcome.viewPager.getCurrentItem());
        }
        // On the last page the button shows the start text and Skip is hidden.
        assertEquals(welcome.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // A tap on the last page must start `ActivityMain` and finish the welcome screen.
        next.performClick();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipOpensMainAtOnce() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        welcome.findViewById(R.id.btn_skip).performClick();
        assertEquals(ActivityMain.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dotsFollowThePage() {
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        // One dot per slide, so five.
        assertEquals(5, dots.getChildCount());
        welcome.viewPager.setCurrentItem(2);
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = welcome.getResources().getIntArray(R.array.array_dot_inactive);
        // Both colors are taken from the arrays at the current page's index. At page 2 the
        // selected dot gets `active[2]` and every other dot gets `inactive[2]`.
        assertEquals(active[2], ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(inactive[2], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // On a middle page the button still reads "next".
        assertEquals(welcome.getString(R.string.next), ((Button) welcome.findViewById(R.id.btn_next)).getText().toString());
    }
}
