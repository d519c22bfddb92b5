/*
 * Checks page 3, the earthquake page, against the site folder served by WebStandIn: the newest
 * quake in the card, the history rows, the extras each row sends to EarthquakeInfoActivity, and
 * what that screen shows and opens. A second test serves a folder with no list and expects the
 * failure text instead. Both wait with AppRun.settle, which runs the main looper until the answers
 * to the page's requests have been applied.
 */
package eldarel.windbox.page_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eldarel.windbox.AppRun;
import eldarel.windbox.MainActivity;
import eldarel.windbox.R;
import eldarel.windbox.activity.earthquake.EarthquakeInfoActivity;
import eldarel.windbox.stubs.WebStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarthquakeTest {
    @Test
    public void listFillsCardAndHistoryAndEachRowOpensItsDetails() throws Exception {
        // try-with-resources closes the server even when an assertion fails.
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            MainActivity activity = AppRun.start();
            View page = AppRun.page(activity, 3);
            ViewGroup history = page.findViewById(R.id.earthquake_history);
            // Four history rows come from the test pages; settle gives false after ten seconds, so
            // a list that never arrives fails here.
            assertTrue(AppRun.settle(() -> history.getChildCount() == 4));

            assertEquals(View.GONE, page.findViewById(R.id.earthquake_waiting_load).getVisibility());
            assertEquals("M5.2 台湾花莲县海域", AppRun.text(page, R.id.earthquake_new_position));
            // The card's details line is time, then longitude,latitude, then depth in km.
            assertEquals("2026-12-17 08:21:36 | 122.10,24.35 | 20km", AppRun.text(page, R.id.earthquake_new_position_details));
            // The static map request is matched by its longitude,latitude pair and waited for on
            // its own, since it can come after the list.
            assertTrue(AppRun.settle(() -> web.requests().stream().anyMatch(url -> url.startsWith("https://restapi.amap.com/v3/staticmap?") && url.contains(",0:122.10,24.35&"))));
            assertEquals("M3.1 四川雅安市芦山县", line(history.getChildAt(0), 0));
            assertEquals("2026-12-16 22:47:05 | 75.02,39.51 | 10km", line(history.getChildAt(2), 1));

            page.findViewById(R.id.earthquake_new_position_card).performClick();
            Intent first = shadowOf(activity).getNextStartedActivity();
            assertEquals(EarthquakeInfoActivity.class.getName(), first.getComponent().getClassName());
            // The extras put latitude first (ps_ns 24.35) and longitude second (ps_ew 122.10), the
            // reverse of the card's text; magnitude and depth carry no unit.
            assertEquals("24.35|122.10|台湾花莲县海域|5.2|2026-12-17 08:21:36|20|https://news.ceic.ac.cn/CC20261217082136.html", extras(first));
            history.getChildAt(2).performClick();
            Intent third = shadowOf(activity).getNextStartedActivity();
            // Clicking row 2 sends that row's quake, not the card's.
            assertEquals("39.51|75.02|新疆喀什地区伽师县|4.0|2026-12-16 22:47:05|10|https://news.ceic.ac.cn/CC20261216224705.html", extras(third));

            page.findViewById(R.id.eq_details_kyoshin).performClick();
            AppRun.assertViewed(activity, "https://typhoon.yahoo.co.jp/weather/jp/earthquake/");

            // Replays the card's Intent into a new details screen.
            EarthquakeInfoActivity details = Robolectric.buildActivity(EarthquakeInfoActivity.class, first).setup().get();
            assertEquals("M5.2 台湾花莲县海域", AppRun.text(details.getWindow().getDecorView(), R.id.details_black));
            // The details screen puts latitude before longitude, unlike the card on the page.
            assertEquals("2026-12-17 08:21:36 | 24.35,122.10 | 20km", AppRun.text(details.getWindow().getDecorView(), R.id.details_grey));
            ImageView map = details.findViewById(R.id.eq_image_container);
            // The map has come when its drawable is the 200-pixel-wide test image.
            assertTrue(AppRun.settle(() -> map.getDrawable() != null && map.getDrawable().getIntrinsicWidth() == 200));
            details.findViewById(R.id.btn_open_info).performClick();
            AppRun.assertViewed(details, "https://news.ceic.ac.cn/CC20261217082136.html");
            AppRun.clickToolbarBack(details);
            assertTrue(details.isFinishing());
        }
    }

    @Test
    public void listThatCannotBeHadShowsFailureOnEarthquakePage() throws Exception {
        // This folder has no news.ceic.ac.cn, so the list's request fails.
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("same_version"))) {
            View page = AppRun.page(AppRun.start(), 3);
            // The failure text replaces the waiting text in the same view, which stays visible.
            assertTrue(AppRun.settle(() -> "加载数据失败...".equals(AppRun.text(page, R.id.earthquake_waiting_load))));
            assertEquals(View.VISIBLE, page.findViewById(R.id.earthquake_waiting_load).getVisibility());
        }
    }

    /** The seven ps_* extras, joined by |. */
    private static String extras(Intent intent) {
        // A fixed order lets one string comparison check all seven; String.join writes a missing
        // extra as "null".
        return String.join("|", intent.getStringExtra("ps_ns"), intent.getStringExtra("ps_ew"), intent.getStringExtra("ps_name"),
                intent.getStringExtra("ps_m"), intent.getStringExtra("ps_time"), intent.getStringExtra("ps_deepth"), intent.getStringExtra("ps_link"));
    }

    /** One line of a history row. */
    private static String line(View row, int number) {
        // A row's children are TextViews in line order.
        return ((TextView) ((ViewGroup) row).getChildAt(number)).getText().toString();
    }
}
