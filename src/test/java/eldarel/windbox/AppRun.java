package eldarel.windbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user would in Robolectric: pages served by the web stand-in from a folder of
 * test pages, the main looper run while the app's requests come back.
 */
public final class AppRun {
    private AppRun() {
    }

    /** A folder of pages under src/test/resources/web, laid out as the web stand-in reads it. */
    public static File pages(String name) {
        return new File("src/test/resources/web", name).getAbsoluteFile();
    }

    /** Starts the app as its launcher does. */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, its clock too, until done holds or ten seconds have passed. */
    public static boolean settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Shows page number (1 to 4) and gives the root of its view. */
    public static View page(MainActivity activity, int number) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(number - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + (number - 1)).getView();
    }

    /** Asserts that the next screen the activity started views url. */
    public static void assertViewed(Activity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The text of the TextView with that id below parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the back icon of the activity's toolbar. */
    public static void clickToolbarBack(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no back icon on the toolbar");
    }
}
