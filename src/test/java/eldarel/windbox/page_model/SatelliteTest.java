/*
 * Checks page 2, the satellite page, against the site folder: the region buttons built from the
 * fetched list, the time label and image shown per region, stepping left and right between images,
 * and the play button that loads every frame before playing. Images are told apart by pixel width,
 * each test image having its own, so shows waits until the expected width is on screen. Every test
 * serves its own WebStandIn and starts a fresh MainActivity, most through loaded, which waits for
 * the three region buttons.
 */
package eldarel.windbox.page_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import eldarel.windbox.AppRun;
import eldarel.windbox.MainActivity;
import eldarel.windbox.R;
import eldarel.windbox.stubs.WebStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SatelliteTest {
    /**
     * Prefix of the image URLs; the frame requests that play makes are matched against it.
     */
    private static final String IMAGES = "https://weather-pctr.c.yimg.jp/sat/";

    @Test
    public void pageShowsNewestImageOfWestPacificAndRegionButtons() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            MainActivity activity = AppRun.start();
            View page = AppRun.page(activity, 2);
            ViewGroup regions = page.findViewById(R.id.sate_region_frame);
            // The region buttons are made from the fetched list, so three children means the list
            // has arrived.
            assertTrue(AppRun.settle(() -> regions.getChildCount() == 3));
            // 203 is the width of the newest West Pacific image, the first one shown.
            shows(page, 203);

            assertEquals("12月17日 9時10分（日本付近）", AppRun.text(page, R.id.satellite_time));
            assertTrue(page.findViewById(R.id.satellite_left).isEnabled());
            assertTrue(page.findViewById(R.id.satellite_play).isEnabled());
            // On the newest image right is disabled, while left and play stay enabled.
            assertFalse(page.findViewById(R.id.satellite_right).isEnabled());
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < regions.getChildCount(); i++) {
                labels.add(((Button) regions.getChildAt(i)).getText().toString());
            }
            // Button order follows the list; the other tests click regions 0, 1 and 2 by this
            // order.
            assertEquals(List.of("西太平洋", "东亚地区", "全球画像"), labels);

            page.findViewById(R.id.sate_guideline).performClick();
            AppRun.assertViewed(activity, "https://www.bilibili.com/read/cv19595775");
        }
    }

    @Test
    public void leftAndRightStopAtTheOldestAndNewestImage() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            View page = loaded();
            View left = page.findViewById(R.id.satellite_left);
            View right = page.findViewById(R.id.satellite_right);

            // Widths 201 to 203 are the three West Pacific images, oldest to newest: one left
            // keeps both arrows on, the second reaches 201 and disables left.
            left.performClick();
            assertTrue(left.isEnabled());
            assertTrue(right.isEnabled());
            left.performClick();
            assertFalse(left.isEnabled());
            assertTrue(right.isEnabled());
            shows(page, 201);

            // Two rights from the oldest return to 203, where right disables again.
            right.performClick();
            right.performClick();
            assertTrue(left.isEnabled());
            assertFalse(right.isEnabled());
            shows(page, 203);
        }
    }

    @Test
    public void regionButtonsShowTheirSectionAndPlayLabel() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            View page = loaded();
            ViewGroup regions = page.findViewById(R.id.sate_region_frame);

            // Each region button switches the time label, the play label and the image; region 1
            // shows 213 with a 6-hour play label.
            regions.getChildAt(1).performClick();
            assertEquals("12月17日 9時00分（東アジア）", AppRun.text(page, R.id.satellite_time));
            assertEquals("播放6小时动画", AppRun.text(page, R.id.satellite_play));
            shows(page, 213);

            // Region 2 opens on its newest image, 223, with right disabled, and one left steps to
            // 222.
            regions.getChildAt(2).performClick();
            assertEquals("12月17日 9時00分（全球）", AppRun.text(page, R.id.satellite_time));
            assertEquals("播放36小时动画", AppRun.text(page, R.id.satellite_play));
            assertFalse(page.findViewById(R.id.satellite_right).isEnabled());
            shows(page, 223);
            page.findViewById(R.id.satellite_left).performClick();
            shows(page, 222);

            // Going back to region 0 restores its time label, its 6-hour play label and its newest
            // image, 203.
            regions.getChildAt(0).performClick();
            assertEquals("12月17日 9時10分（日本付近）", AppRun.text(page, R.id.satellite_time));
            assertEquals("播放6小时动画", AppRun.text(page, R.id.satellite_play));
            shows(page, 203);
        }
    }

    @Test
    public void playLoadsEveryFrameThenPlaysAndGivesTheControlsBack() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            View page = loaded();
            View play = page.findViewById(R.id.satellite_play);
            TextView loading = page.findViewById(R.id.satellite_ploading);

            // While frames load, play, left and the region row are withdrawn and the loading
            // counter shows.
            play.performClick();
            assertFalse(play.isEnabled());
            assertFalse(page.findViewById(R.id.satellite_left).isEnabled());
            assertEquals(View.GONE, page.findViewById(R.id.sate_region_frame).getVisibility());
            assertEquals(View.VISIBLE, loading.getVisibility());
            // The counter reads loaded over total, with 36 as the total here; reaching 2 shows it
            // advancing as frames arrive.
            assertTrue(AppRun.settle(() -> loading.getText().toString().equals("加载中...(2/36)")));

            // Play coming back enabled marks the end of loading and playing.
            assertTrue(AppRun.settle(play::isEnabled));
            // Only frames jp-1 to jp-3 are looked for among the URLs the server recorded.
            for (int i = 1; i <= 3; i++) {
                assertTrue(web.requests().contains(IMAGES + "jp-" + i + ".png"));
            }
            assertEquals(View.GONE, loading.getVisibility());
            assertTrue(page.findViewById(R.id.satellite_left).isEnabled());
            assertEquals(View.VISIBLE, page.findViewById(R.id.sate_region_frame).getVisibility());
        }
    }

    @Test
    public void playWhoseFramesCantBeLoadedGivesTheControlsBack() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            View page = loaded();
            View play = page.findViewById(R.id.satellite_play);
            // Stepping left to 202 puts neither arrow at an end, so after the failure both must be
            // enabled again.
            page.findViewById(R.id.satellite_left).performClick();
            // Closed with a request still in its TLS handshake, the stand-in can wait past its limit.
            shows(page, 202);
            // With the server closed every frame request fails, and play must still hand the
            // controls back.
            web.close();

            play.performClick();
            assertTrue(AppRun.settle(play::isEnabled));
            // On failure the time label shows the failure text and the loading counter hides.
            assertEquals("加载图像失败", AppRun.text(page, R.id.satellite_time));
            assertEquals(View.GONE, page.findViewById(R.id.satellite_ploading).getVisibility());
            assertTrue(page.findViewById(R.id.satellite_left).isEnabled());
            assertTrue(page.findViewById(R.id.satellite_right).isEnabled());
            assertEquals(View.VISIBLE, page.findViewById(R.id.sate_region_frame).getVisibility());
        }
    }

    /** The satellite page once its list has come. */
    private static View loaded() {
        View page = AppRun.page(AppRun.start(), 2);
        // The page is returned only once the list has built the three region buttons.
        assertTrue(AppRun.settle(() -> ((ViewGroup) page.findViewById(R.id.sate_region_frame)).getChildCount() == 3));
        return page;
    }

    /** Waits until the satellite image is the one of that width (each test image has its own). */
    private static void shows(View page, int width) {
        ImageView image = page.findViewById(R.id.satellite_image);
        // The message names the width that never appeared within settle's ten seconds.
        assertTrue("image " + width, AppRun.settle(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == width));
    }
}
