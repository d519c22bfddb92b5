/*
 * Checks the start screen in Robolectric: the four page titles from the pager's adapter, which of
 * them the tab strip shows as the current page changes, the forecast-tools layout of page 4, and
 * where each of its tiles leads. Each test starts a fresh MainActivity through AppRun while a
 * WebStandIn serves the same_version folder, opened before and closed after every test. Tile
 * clicks are read back as the Intents Robolectric records, one per click, in click order.
 */
package eldarel.windbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import eldarel.windbox.activity.BrowserActivity;
import eldarel.windbox.stubs.WebStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server for the current test, set in serve and closed in close.
     */
    private WebStandIn web;

    /** The pages' own requests find nothing to read in this folder. */
    @Before
    public void serve() throws Exception {
        web = WebStandIn.serve(AppRun.pages("same_version"));
    }

    @After
    public void close() throws Exception {
        // JUnit runs this after each test even when an assertion has failed, so no server is left
        // open into the next test.
        web.close();
    }

    @Test
    public void startShowsFourTitledPagesAndTheForecastTiles() {
        // AppRun.start runs the lifecycle through setup, so the adapter is already set and page 1
        // is current.
        MainActivity activity = AppRun.start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter for every index from 0 to getCount() - 1, whether or not
        // that page has been shown.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(List.of("台风信息", "卫星云图", "地震信息", "预报工具"), titles);
        // With page 1 current there is no previous title; shownTitles drops that empty text,
        // leaving only the current and next.
        assertEquals(List.of("台风信息", "卫星云图"), shownTitles(pager));

        // Page 4 is pager index 3; AppRun.page idles the main looper so the fragment's view exists
        // before it is read.
        View page = AppRun.page(activity, 4);
        // On the last page the next title is empty, so only pages 3 and 4 remain.
        assertEquals(List.of("地震信息", "预报工具"), shownTitles(pager));
        // All four pages share fragment_main and are told apart by which frame is visible: here
        // the forecast frame shows and the typhoon frame is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.forecast_frame).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.typh_frame).getVisibility());
        // 22 is the number of direct children of the forecast frame; adding or removing a tile
        // there changes it.
        assertEquals(22, ((ViewGroup) page.findViewById(R.id.forecast_frame)).getChildCount());
        assertEquals("NRL", ((TextView) page.findViewById(R.id.himawari_nrl)).getText().toString());
    }

    @Test
    public void eachForecastTileStartsItsScreen() {
        MainActivity activity = AppRun.start();
        View page = AppRun.page(activity, 4);
        // Each row pairs a tile id with its target class name, less the eldarel.windbox. prefix
        // that the loop adds; some classes sit under activity.wtools and some under wtools.
        Object[][] screens = {
                {R.id.nmc_current_weather, "activity.wtools.nmc.CurrentWeatherActivity"},
                {R.id.nmc_person_forcast, "activity.wtools.jma.PersonForecastActivity"},
                {R.id.nmc_typh_sea, "activity.wtools.nmc.TyphSeaActivity"},
                {R.id.nmc_com_forcast, "activity.wtools.nmc.ComIndexForcast"},
                {R.id.jma_weather_map, "wtools.jma.WeatherMapActivity"},
                {R.id.jma_himawari_image, "wtools.jma.HimawariImageActivity"},
                {R.id.jma_typh_info, "wtools.jma.TyphInfoActivity"},
                {R.id.jma_tsunami_info, "wtools.jma.TsunamiInfoActivity"},
                {R.id.jma_earthquake_info, "wtools.jma.EarthquakeActivity"},
        };
        // Each click must start exactly one screen: getNextStartedActivity takes the oldest unread
        // Intent, so a tile that started none would leave the next read stale or null.
        for (Object[] screen : screens) {
            page.findViewById((Integer) screen[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("eldarel.windbox." + screen[1], intent.getComponent().getClassName());
            // These screens get no extras; only the link tiles below pass title and url.
            assertNull(intent.getExtras());
        }
        // Each row is tile id, expected title extra and expected url extra; the title matches the
        // tile's label, as the NRL check above shows.
        Object[][] pages = {
                {R.id.himawari_nrl, "NRL", "https://www.nrlmry.navy.mil/TC.html"},
                {R.id.himawari_fnmoc, "FNMOC", "https://www.fnmoc.navy.mil/tcweb/cgi-bin/tc_home.cgi"},
                {R.id.himawari_weather_models, "Weather-models", "https://weather-models.info/latest/himawari-target.html"},
                {R.id.himawari_rammb, "RAMMB", "http://rammb.cira.colostate.edu/ramsdis/online/himawari-8.asp"},
                {R.id.himawari_cwb, "CWB", "https://www.cwb.gov.tw/V8/C/W/OBS_Sat.html"},
                {R.id.himawari_noaa, "NOAA", "https://www.goes.noaa.gov/"},
                {R.id.himawari_jma, "JMA", "http://www.data.jma.go.jp/mscweb/data/himawari/"},
                {R.id.himawari_real_earth, "Real Earth", "http://realearth.ssec.wisc.edu/"},
                {R.id.himawari_nsmc, "NSMC", "http://rsapp.nsmc.org.cn/geofy/"},
                {R.id.comfor_trotid, "Tropical Tidbits", "https://www.tropicaltidbits.com/"},
                {R.id.comfor_windy, "Windy", "https://www.windy.com/"},
                {R.id.comfor_cycpha, "Cyclone Phase", "http://moe.met.fsu.edu/cyclonephase/"},
                {R.id.comfor_ecmwf, "ECMWF", "https://www.ecmwf.int/en/forecasts/charts/catalogue/medium-mslp-wind850"},
        };
        for (Object[] browse : pages) {
            page.findViewById((Integer) browse[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // All link tiles open the one BrowserActivity and differ only in the title and url
            // extras.
            assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(browse[1], intent.getStringExtra("title"));
            assertEquals(browse[2], intent.getStringExtra("url"));
        }
    }

    /** The titles the tab strip shows: the previous, current and next page's. */
    private static List<String> shownTitles(ViewPager pager) {
        // Child 0 of the pager is taken to be the PagerTabStrip; the cast fails if another view
        // comes first.
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            String title = ((TextView) strip.getChildAt(i)).getText().toString();
            // Empty titles are skipped, so the first and last pages give two titles rather than
            // three.
            if (!title.isEmpty()) {
                shown.add(title);
            }
        }
        return shown;
    }
}
