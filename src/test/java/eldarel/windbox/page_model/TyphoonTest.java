package eldarel.windbox.page_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TyphoonTest {
    @Test
    public void pageShowsRegionAndTyphoonButtonsImagesAndDetails() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("site"))) {
            MainActivity activity = AppRun.start();
            View page = AppRun.page(activity, 1);
            LinearLayout selector = page.findViewById(R.id.typh_region_selector);
            LinearLayout info = page.findViewById(R.id.typh_info_area);
            ImageView image = page.findViewById(R.id.typh_image);
            // Nine children are 5 for the first typhoon (title, description, two rows, divider)
            // plus 4 for the second (title, description, one row, divider). Waiting on the image
            // as well means the checks below run only once both the list and the image are in
            // place.
            assertTrue(AppRun.settle(() -> info.getChildCount() == 9 && image.getDrawable() != null
                    && image.getDrawable().getIntrinsicWidth() == 200));

            assertEquals(View.VISIBLE, page.findViewById(R.id.typh_frame).getVisibility());
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < selector.getChildCount(); i++) {
                labels.add(((Button) selector.getChildAt(i)).getText().toString());
            }
            // Two region buttons come first, then one enlarged-map button per typhoon, which
            // matches the two typhoons in the info area.
            assertEquals(List.of("西太平洋", "东亚地区", "台風14号 扩大図", "台風15号 扩大図"), labels);
            String[] large = {"https://static.tenki.jp/images/typhoon/wp-large.png", "https://tenki.jp/images/typhoon/ea-large.png",
                    "https://tenki.jp/images/typhoon/t2614-large.png", "https://tenki.jp/images/typhoon/t2615-large.png"};
            for (int i = 1; i < 4; i++) {
                selector.getChildAt(i).performClick();
                String url = large[i];
                assertTrue(url, AppRun.settle(() -> web.requests().contains(url)));
            }

            // Per typhoon: title, description, a row per dt/dd pair, then a divider.
            assertEquals("台風14号（ナンマドル）", ((TextView) info.getChildAt(0)).getText().toString());
            assertEquals("大型で非常に強い台風14号は南大東島の東を北西へ進んでいます。", ((TextView) info.getChildAt(1)).getText().toString());
            assertEquals("中心気圧：935hPa", rowText(info.getChildAt(2)));
            assertEquals("最大風速：50m/s", rowText(info.getChildAt(3)));
            // Child 4 is the divider, whose inner view is 1 pixel high.
            assertEquals(1, ((ViewGroup) info.getChildAt(4)).getChildAt(0).getLayoutParams().height);
            assertEquals("台風15号（タラス）", ((TextView) info.getChildAt(5)).getText().toString());
            // Child 7 is the second typhoon's only row, after its title at 5 and its description
            // at 6.
            assertEquals("中心気圧：1000hPa", rowText(info.getChildAt(7)));

            page.findViewById(R.id.typh_bilibili).performClick();
            // Each link button must ask to view its fixed URL, with the search keyword already
            // percent-encoded.
            AppRun.assertViewed(activity, "https://m.bilibili.com/search?keyword=%E5%8F%B0%E9%A3%8E");
            page.findViewById(R.id.typh_weibo).performClick();
            AppRun.assertViewed(activity, "https://s.weibo.com/weibo?q=%E5%8F%B0%E9%A3%8E");
            page.findViewById(R.id.typh_guideline).performClick();
            AppRun.assertViewed(activity, "https://www.bilibili.com/read/cv19595775");
        }
    }

    @Test
    public void pageWithoutTyphoonListShowsPlaceholder() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("no_typhoon"))) {
            View page = AppRun.page(AppRun.start(), 1);
            LinearLayout info = page.findViewById(R.id.typh_info_area);
            // With no typhoons, the info area holds just two wrapped children: a message and a
            // placeholder image.
            assertTrue(AppRun.settle(() -> info.getChildCount() == 2));
            assertEquals("现在没有活跃的台风", ((TextView) ((ViewGroup) info.getChildAt(0)).getChildAt(0)).getText().toString());
            ImageView placeholder = (ImageView) ((ViewGroup) info.getChildAt(1)).getChildAt(0);
            // The shadow records which resource the drawable was built from, which the view itself
            // does not expose.
            assertEquals(R.drawable.no_typhoon_no_str_japan_wide, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
            // Even the region buttons are left out when there is no typhoon.
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.typh_region_selector)).getChildCount());
        }
    }

    @Test
    public void listWithoutEndMarkerShowsToastAndNoButton() throws Exception {
        try (WebStandIn web = WebStandIn.serve(AppRun.pages("broken_typhoon"))) {
            View page = AppRun.page(AppRun.start(), 1);
            // A list without its end marker fails the load. The page reports it with a toast and,
            // as checked below, builds no buttons and no info rows.
            assertTrue(AppRun.settle(() -> "加载台风图像失败".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.typh_region_selector)).getChildCount());
            assertEquals(0, ((ViewGroup) page.findViewById(R.id.typh_info_area)).getChildCount());
        }
    }

    /** The label and value of one dt/dd row. */
    private static String rowText(View row) {
        // A row wraps one pair group whose two children each wrap a TextView, label first. The
        // texts are joined with nothing between them, so the label carries its own colon.
        ViewGroup pair = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        return ((TextView) ((ViewGroup) pair.getChildAt(0)).getChildAt(0)).getText().toString()
                + ((TextView) ((ViewGroup) pair.getChildAt(1)).getChildAt(0)).getText().toString();
    }
}
