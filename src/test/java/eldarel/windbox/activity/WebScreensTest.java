/*
 * Starts each web screen and BrowserActivity on its own in Robolectric, with no server, and checks
 * them through ShadowWebView. It covers the URL each loads first and how the loading hint and the
 * web area trade visibility across the page-start, page-finish and script-callback steps. It also
 * checks the jma screens' status bar and that the toolbar's back icon finishes the screen. The
 * WebViewClient callbacks are driven by hand, so the first test calls them in the order a page
 * load follows: started, finished, then the evaluated script's result.
 */
package eldarel.windbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import eldarel.windbox.AppRun;
import eldarel.windbox.R;
import eldarel.windbox.activity.wtools.jma.PersonForecastActivity;
import eldarel.windbox.activity.wtools.nmc.ComIndexForcast;
import eldarel.windbox.activity.wtools.nmc.CurrentWeatherActivity;
import eldarel.windbox.activity.wtools.nmc.TyphSeaActivity;
import eldarel.windbox.wtools.jma.EarthquakeActivity;
import eldarel.windbox.wtools.jma.HimawariImageActivity;
import eldarel.windbox.wtools.jma.TsunamiInfoActivity;
import eldarel.windbox.wtools.jma.TyphInfoActivity;
import eldarel.windbox.wtools.jma.WeatherMapActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    @Test
    public void eachWebScreenLoadsItsPageAndShowsItOnlyAfterTheScript() {
        // A LinkedHashMap keeps insertion order, so the screens are checked, and failures met, in
        // the order listed.
        Map<Class<? extends Activity>, String> screens = new LinkedHashMap<>();
        screens.put(CurrentWeatherActivity.class, "http://m.nmc.cn/publish/observations/hourly-precipitation.html");
        screens.put(PersonForecastActivity.class, "http://m.nmc.cn/publish/weather-bulletin/index.htm");
        screens.put(TyphSeaActivity.class, "http://m.nmc.cn/publish/typhoon/typhoon_new.html");
        screens.put(ComIndexForcast.class, "http://m.nmc.cn/publish/nwpc/grapes_gfs/nh/500hPa-hgt.htm");
        screens.put(WeatherMapActivity.class, "https://www.jma.go.jp/bosai/weather_map/");
        screens.put(HimawariImageActivity.class, "https://www.jma.go.jp/bosai/map.html#4/34.5/137/&elem=ir&contents=himawari");
        screens.put(TyphInfoActivity.class, "https://www.jma.go.jp/bosai/map.html#4/34.5/137/&elem=typhoon_all&typhoon=all&contents=typhoon");
        screens.put(TsunamiInfoActivity.class, "https://www.jma.go.jp/bosai/map.html#5/37.996/135/&contents=tsunami&elem=warn");
        screens.put(EarthquakeActivity.class, "https://www.jma.go.jp/bosai/map.html#5/37.996/135/&elem=int&contents=earthquake_map");

        for (Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            String name = screen.getKey().getSimpleName();
            // setup runs create through resume, and each screen must already have asked its
            // WebView for its URL by then.
            Activity activity = Robolectric.buildActivity(screen.getKey()).setup().get();
            View area = activity.findViewById(R.id.agentweb_webview_id);
            View hint = activity.findViewById(R.id.loading_hint_area);
            // The WebView is the first child of the agentweb_webview_id container; the visibility
            // checks are made on that container, not on the WebView.
            WebView webView = (WebView) ((ViewGroup) area).getChildAt(0);
            ShadowWebView shadow = shadowOf(webView);
            // The screen's simple name is each assertion's message, so a failure tells which
            // screen it came from.
            assertEquals(name, screen.getValue(), shadow.getLastLoadedUrl());

            // Calling onPageStarted by hand acts as the start of a load: the area must hide and
            // the loading hint show.
            shadow.getWebViewClient().onPageStarted(webView, screen.getValue(), null);
            assertEquals(name, View.GONE, area.getVisibility());
            assertEquals(name, View.VISIBLE, hint.getVisibility());
            // Finishing the page alone must not reveal it: the screen evaluates a script that
            // inserts a CSS rule into the page's first style sheet, and the area stays hidden
            // until that script's callback.
            shadow.getWebViewClient().onPageFinished(webView, screen.getValue());
            assertTrue(name, shadow.getLastEvaluatedJavascript().contains("document.styleSheets[0].insertRule("));
            assertEquals(name, View.GONE, area.getVisibility());
            // "null" is what evaluateJavascript reports for a script that returns nothing;
            // delivering it is the step that swaps the hint for the page.
            shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
            assertEquals(name, View.VISIBLE, area.getVisibility());
            assertEquals(name, View.GONE, hint.getVisibility());

            // The jma screens (the fuller twins) also give the status bar dark icons on light grey.
            boolean jma = screen.getKey().getPackage().getName().equals("eldarel.windbox.wtools.jma");
            int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The light-status-bar flag must be set on the jma-package screens and clear on the
            // rest, so either side being wrong fails.
            assertEquals(name, jma, (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
            if (jma) {
                // The grey_300 status bar colour is checked on the jma screens only.
                assertEquals(name, ContextCompat.getColor(activity, R.color.grey_300), activity.getWindow().getStatusBarColor());
            }

            // Each loop pass builds a new activity, so finishing this one leaves the next screen
            // untouched.
            AppRun.clickToolbarBack(activity);
            assertTrue(name, activity.isFinishing());
        }
    }

    @Test
    public void browserShowsTitleLoadsUrlAndZoomsOnlyForTheCyclonePhasePages() {
        // Zoom is turned on only for the Cyclone Phase pages: their settings must support zoom and
        // show the built-in controls, while Windy's must not show them.
        BrowserActivity fsu = browse("Cyclone Phase", "http://moe.met.fsu.edu/cyclonephase/");
        // The title extra becomes the toolbar title and the url extra the first loaded URL.
        assertEquals("Cyclone Phase", ((Toolbar) fsu.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("http://moe.met.fsu.edu/cyclonephase/", shadowOf(webView(fsu)).getLastLoadedUrl());
        assertTrue(webView(fsu).getSettings().supportZoom());
        assertTrue(webView(fsu).getSettings().getBuiltInZoomControls());

        BrowserActivity windy = browse("Windy", "https://www.windy.com/");
        assertEquals("https://www.windy.com/", shadowOf(webView(windy)).getLastLoadedUrl());
        // For Windy only the built-in controls are checked; supportZoom is left unasserted.
        assertFalse(webView(windy).getSettings().getBuiltInZoomControls());
        AppRun.clickToolbarBack(windy);
        assertTrue(windy.isFinishing());
    }

    /**
     * Builds the Intent a link tile sends, with title and url extras, and runs BrowserActivity on
     * it through setup.
     */
    private static BrowserActivity browse(String title, String url) {
        Intent intent = new Intent().putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    /**
     * The same lookup as in the first test: the WebView is the first child of the container.
     */
    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.agentweb_webview_id)).getChildAt(0);
    }
}
