/*
 * Loads the JMA typhoon map into an AgentWeb view and restyles it before the user sees it.
 * onCreate styles the status bar, makes the toolbar's navigation button finish the activity, and
 * creates the AgentWeb inside agentweb_webview_id. Page start hides the container and shows
 * loading_hint_area. Page finish runs a CSS-injecting script whose result callback reverses that
 * swap. The agentWeb field gives the finish callback and onDestroy access to the same WebView.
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
 * Shows the JMA typhoon map in a web view that fills the agentweb_webview_id container,
 * restyled before it is shown.
 */
public class TyphInfoActivity extends Activity {
    /**
     * Assigned from the builder chain in onCreate. The page-finished callback and onDestroy depend
     * on it being set.
     */
    AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_typh_info);
        // Light grey bar with dark icons on API 24 and later, darker grey on earlier versions.
        UIUtils.setLightActionBarStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TyphInfoActivity.this.finish();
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
                        // Each page start, including reloads, hides the container so that no
                        // unstyled frame shows before the CSS is injected.
                        TyphInfoActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        TyphInfoActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The rules are added at index 0 of the page's first stylesheet with
                        // !important, so they take precedence over the site's CSS. They hide ads,
                        // logo, contents panel and toggle, and set the map top to 0. They clear
                        // the nav background and dropdown borders, push the menu selector down 5px
                        // and lift the centre text 30px.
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
                                        // Runs after the script is evaluated. The value is
                                        // ignored, and the callback only brings the container back
                                        // and hides the hint.
                                        TyphInfoActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        TyphInfoActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .createAgentWeb()
                .ready()

                .go("https://www.jma.go.jp/bosai/map.html#4/34.5/137/&elem=typhoon_all&typhoon=all&contents=typhoon");
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown. This needs agentWeb from
        // onCreate.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
