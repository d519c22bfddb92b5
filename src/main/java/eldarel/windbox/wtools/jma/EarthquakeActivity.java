/*
 * Displays a JMA web map in an AgentWeb view and hides page elements before the user sees the map.
 * onCreate sets the layout and status bar and makes the toolbar's navigation button close the
 * screen. It then builds the AgentWeb in the agentweb_webview_id container and starts the load.
 * When a page starts loading, the container is hidden and loading_hint_area is shown. When it
 * finishes, CSS is injected through JavaScript, and the two views swap back only in the script's
 * result callback.
 */
package eldarel.windbox.wtools.jma;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import eldarel.windbox.R;
import eldarel.windbox.utils.UIUtils;

/**
 * Shows the JMA earthquake map in a web view that fills the agentweb_webview_id container,
 * restyled before it is shown.
 */
public class EarthquakeActivity extends Activity {
    /**
     * Assigned by the builder chain in onCreate. onPageFinished and onDestroy both reach the
     * WebView through it and expect it to be set.
     */
    AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_earthquake);
        // Light grey bar with dark icons on API 24 and later, darker grey below that.
        UIUtils.setLightActionBarStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EarthquakeActivity.this.finish();
            }
        });

        //开始加载网页

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                        (LinearLayout) findViewById(R.id.agentweb_webview_id),
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator() // 使用默认进度条
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // This runs on every navigation, not only the first, so the page is never
                        // seen before the injected CSS applies. The hint stays up until the script
                        // callback further down.
                        EarthquakeActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        EarthquakeActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Each insertRule call with no index puts its rule at position 0 of the
                        // page's first stylesheet, and !important makes it win over the page's own
                        // rules. Together the rules hide the ad area, logo, map contents panel and
                        // toggle. They also move the map to the top, clear the nav background and
                        // dropdown borders, and shift the menu selector and centre text.
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("document.styleSheets[0].insertRule(\"#unitmap-adsarea{display:none!important;}\");" +
                                                                    "document.styleSheets[0].insertRule(\".area-logo{display:none!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\".area-map-contents{display:none!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\".area-toggle{display:none!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\"#unitmap, #unitmap-background-color{top:0!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\".area-nav{background-color:rgb(0 0 0 / 0%)!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\".area-dropdown{border-right:0!important;border-left:0!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\".area-menu-selector{top:5px!important;}\");" +
                                                                        "document.styleSheets[0].insertRule(\"#unitmap-centertext{top:-30px!important;}\");" , new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // Fires after the script has been evaluated. The returned
                                        // value is ignored, because the callback only signals that
                                        // the restyling step has run.
                                        EarthquakeActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        EarthquakeActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .createAgentWeb()
                .ready()
                .go("https://www.jma.go.jp/bosai/map.html#5/37.996/135/&elem=int&contents=earthquake_map");
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the rest of activity teardown. This relies on onCreate
        // having assigned agentWeb.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
