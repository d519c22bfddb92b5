/*
 * Shows an earthquake map page in AgentWeb and restyles it before the user sees it. The custom
 * WebViewClient hides the web container and shows a loading hint when a page starts. When the page
 * finishes, it injects CSS rules that hide parts of the page and move others. The container is
 * swapped back into view only when the script's result callback runs. agentWeb connects these
 * stages: the finish callback reaches the WebView through it, and onDestroy destroys that WebView.
 */
package eldarel.windbox.activity.wtools.jma;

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

public class EarthquakeActivity extends Activity {
    /**
     * WebView callbacks run on the main thread after onCreate returns, so by the time they use
     * this field the builder chain has already stored the instance.
     */
    AgentWeb agentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_earthquake);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent( (LinearLayout)findViewById(R.id.agentweb_webview_id), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) )
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Hiding the container during loading keeps the unstyled page out of sight
                        // until the injected rules are in place.
                        findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // insertRule with no index puts each rule at position 0 of the first
                        // stylesheet, and the !important flags let these rules override the page's
                        // own declarations. The rules hide the ads area, logo, map contents and
                        // toggle, pin the map to the top edge, make the nav transparent, remove
                        // the dropdown side borders, and shift the menu selector and centre text.
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("document.styleSheets[0].insertRule(\"#unitmap-adsarea{display:none!important;}\");"+
                                        "document.styleSheets[0].insertRule(\".area-logo{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-map-contents{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-toggle{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\"#unitmap, #unitmap-background-color{top:0!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-nav{background-color:rgb(0 0 0 / 0%)!important;}\");"+
                                        "document.styleSheets[0].insertRule(\".area-dropdown{border-right:0!important;border-left:0!important;}\");"+
                                        "document.styleSheets[0].insertRule(\".area-menu-selector{top:5px!important;}\");" +
                                        "document.styleSheets[0].insertRule(\"#unitmap-centertext{top:-30px!important;}\");"
                                , new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // This runs after evaluation finishes and reveals the
                                        // restyled page. Without it, the container would stay
                                        // hidden behind the loading hint.
                                        findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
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
        // The WebView is destroyed before super.onDestroy so that it does not outlive the
        // activity.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
