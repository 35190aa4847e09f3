/*
 * Each activity is built from the intent the previous one started, beginning with the launcher
 * intent. Its ViewPager, if any, is stepped through with the `btn_next` button, and the visible
 * text of each page is printed. Nothing is asserted. The run ends when an activity starts nothing,
 * or starts an intent with no component, whose action is then printed. `find` and `print` both
 * walk the view tree depth first, in child order.
 */
package com.cyvera.whats.scan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The README's start command: opens the app from its launcher entry on a fresh install, as a person
// would, goes through the welcome slides with Next, and prints what each screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop goes on only while the intent names a component class. A null intent, or one
        // with only an action, stops it.
        while (intent != null && intent.getComponent() != null) {
            // `asSubclass` throws `ClassCastException` if the named class is not an `Activity`,
            // which fails the run.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ViewPager pager = (ViewPager) find(activity.getWindow().getDecorView(), ViewPager.class);
            // Without a pager, or without an adapter, the screen counts as one page. A pager with
            // five slides gives five passes.
            int pages = pager == null || pager.getAdapter() == null ? 1 : pager.getAdapter().getCount();
            for (int page = 0; page < pages; page++) {
                System.out.println("== " + screen.getSimpleName() + (pages > 1 ? " page " + (page + 1) + " of " + pages : "") + " ==");
                print(activity.getWindow().getDecorView(), pager);
                // The next button is looked up on every page. After each tap the main looper is
                // idled so that posted work, such as page changes or started activities, takes
                // place.
                View next = activity.findViewById(R.id.btn_next);
                if (next != null) {
                    System.out.println("[taps " + ((TextView) next).getText() + "]");
                    next.performClick();
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // Only the first queued intent is followed. If a screen started several activities,
            // the rest are not visited.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null) {
            System.out.println("[asks the host: " + intent.getAction() + "]");
        }
    }

    private static View find(View view, Class<?> type) {
        // The view itself is tested first, so `find` can return the root. Otherwise the first
        // match in depth-first child order is returned, or null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The shown text of the screen, in layout order; of a pager, only the page shown.
    private static void print(View view, ViewPager pager) {
        // A view that is not `VISIBLE` is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text that is empty after `trim` is not printed.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Pages are assumed to sit side by side. Only the child whose left edge equals the
                // current item times the pager width is printed; for example, page 2 of a
                // 320-pixel pager keeps the child at left 640.
                if (group == pager && child.getLeft() != pager.getCurrentItem() * pager.getWidth()) {
                    continue;
                }
                print(child, pager);
            }
        }
    }
}
