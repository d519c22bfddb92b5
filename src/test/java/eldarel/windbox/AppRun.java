package eldarel.windbox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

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
}
