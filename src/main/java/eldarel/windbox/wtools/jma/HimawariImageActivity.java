/*
 * Opens the JMA satellite map in an AgentWeb view and restyles the page before showing it.
 * onCreate styles the status bar, makes the toolbar's navigation button finish the activity, and
 * builds the AgentWeb inside the agentweb_webview_id container. Loading a page hides that
 * container and shows loading_hint_area. When the page finishes, a block of CSS rules is injected,
 * and only the script's result callback swaps the views back. The agentWeb field is shared by the
 * finish callback and onDestroy.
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
 * Shows the JMA Himawari infrared map in a web view that fills the agentweb_webview_id container,
 * restyled before it is shown.
 */
public class HimawariImageActivity extends Activity {
    /**
     * Set once in onCreate. The page-finished callback uses it to run the script, and onDestroy
     * uses it to destroy the WebView.
     */
    AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_himawari_image);
        // Chooses the status bar look by API level: dark icons on a light grey bar on API 24 and
        // later.
        UIUtils.setLightActionBarStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HimawariImageActivity.this.finish();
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
                        // Hides the web container on every page start, including reloads and
                        // in-page navigations that go through onPageStarted. The loading hint
                        // covers it until styling is done.
                        HimawariImageActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        HimawariImageActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Every rule goes to index 0 of document.styleSheets[0] and carries
                        // !important so that it overrides the page's own CSS. It hides ads, logo,
                        // the contents panel and toggle, and pins the map to the top. It moves the
                        // menu selector and info time 5px down, the information space 50px down
                        // and the time slider 10px from the bottom. It also clears the nav
                        // background and dropdown borders.
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("document.styleSheets[0].insertRule(\"#unitmap-adsarea{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-logo{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-map-contents{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-toggle{display:none!important;}\");" +
                                        "document.styleSheets[0].insertRule(\"#unitmap, #unitmap-background-color{top:0!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-menu-selector{top:5px!important;}\");" +
                                        "document.styleSheets[0].insertRule(\"#unitmap-infotime{top:5px!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".unitmap-information-space{top:50px!important;}\");"+
                                        "document.styleSheets[0].insertRule(\"#unitmap-timeslider{bottom:10px!important;}\");"+
                                        "document.styleSheets[0].insertRule(\".area-nav{background-color:rgb(0 0 0 / 0%)!important;}\");" +
                                        "document.styleSheets[0].insertRule(\".area-dropdown{border-right:0!important;border-left:0!important;}\");" , new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // Called after the injected script has run. Its value is
                                        // ignored and serves only as the signal to show the map
                                        // and drop the hint.
                                        HimawariImageActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        HimawariImageActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .createAgentWeb()
                .ready()

                .go("https://www.jma.go.jp/bosai/map.html#4/34.5/137/&elem=ir&contents=himawari");
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView ahead of super.onDestroy(). This needs the agentWeb assigned in
        // onCreate.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
