/*
 * Shows a weather bulletin page in AgentWeb and reworks its mobile layout by script once it loads.
 * The custom WebViewClient hides the web container and shows a loading hint on page start. On page
 * finish, it runs one script that adds CSS rules, hides page chrome and adjusts sizes and colours.
 * The container is revealed in the script's result callback. The agentWeb field gives the finish
 * callback and onDestroy access to the same WebView.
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

public class PersonForecastActivity extends Activity {
    /**
     * Set by the builder chain in onCreate. The page callbacks, which run on the main thread after
     * onCreate returns, and onDestroy both read it.
     */
    AgentWeb agentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_nmc_personforcast);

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
                        // The page stays hidden during loading so the user sees only the hint
                        // until the restyling script has run.
                        findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The script's statements run in order. Several read element [0] or [1] of
                        // a lookup, or an element found by id, and then set .style; if that
                        // element is absent, the statement throws and every later statement is
                        // skipped, so statement order decides which changes survive a missing
                        // element. The script restyles the nav, list boxes and play bar, and hides
                        // the divider, header, layers, heading block, xgcp element, both footer
                        // switches and the share element. It also sets the wrapper background and
                        // the text and title font sizes. The plist border is removed only when
                        // that element has no inner text.
                        agentWeb.getWebCreator().getWebView().evaluateJavascript(
                                "document.styleSheets[0].insertRule(\".p-nav .morelist{background-color: rgba(0,0,0,0) !important; color: #3d9bfc !important;}\");" +
                                        "document.styleSheets[0].insertRule(\".plist{margin: 10px; border: 1px solid #eee; border-radius: 10px;}\");" +
                                        "document.styleSheets[0].insertRule(\".p-nav{border-bottom:0 !important;}\");" +
                                        "document.getElementsByClassName(\"divline\")[0].style.display = 'none';" +
                                        "document.styleSheets[0].insertRule(\".p-nav .sl-key{width: 1rem !important;}\");" +
                                        "document.styleSheets[0].insertRule(\".p-nav ul{left: 1rem !important; font-size: 13px;}\");" +
                                        "if (document.getElementById(\"plist\").innerText.length == 0) { document.getElementById(\"plist\").style.border = '0'; document.getElementById(\"plist\").style.marginBottom = '10px';}" +
                                        "document.styleSheets[0].insertRule(\"[class*=am-u-]{font-size: 14px !important;}\");" +
                                        "document.styleSheets[0].insertRule(\".swiper-container{transform:scale(0.95);}\");" +
                                        "document.styleSheets[0].insertRule(\".swiper-lazy-preloader{display:none}\");" +
                                        "document.styleSheets[0].insertRule(\".play-bar{margin-left: 10px !important;margin-right: 10px !important;width: auto !important;border-radius:10px;}\");" +
                                        "document.styleSheets[0].insertRule(\".divline{background:#fff !important}\");" +
                                        "document.getElementsByTagName(\"header\")[0].style.display = 'none';" +
                                        "document.getElementsByClassName(\"w_before_layer\")[0].style.display = 'none';" +
                                        "document.getElementsByClassName(\"w_after_layer\")[0].style.display = 'none';" +
                                        "document.getElementsByClassName(\"nmcHead\")[0].style.display = 'none';" +
                                        "document.getElementById(\"xgcp\").style.display = 'none';" +
                                        "document.getElementsByClassName(\"am-footer-switch\")[0].style.display = 'none';" +
                                        "document.getElementsByClassName(\"am-footer-switch\")[1].style.display = 'none';" +
                                        "document.getElementsByClassName(\"wrapper\")[0].style.backgroundColor = \"#f8f8f8\";" +
                                        "document.styleSheets[0].insertRule(\".wrapper:after{border-bottom: #ececec 1px solid !important;}\");" +
                                        "document.getElementsByClassName(\"nmc-txt-share\")[0].style.display = 'none';" +
                                        "document.getElementById(\"textDiv\").style.fontSize = \"16px\";" +
                                        "document.getElementsByClassName(\"title\")[0].style.fontSize = \"25px\";"
                                ,
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // Reveals the container after evaluation returns, so the
                                        // restyled page replaces the loading hint in one step.
                                        findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://m.nmc.cn/publish/weather-bulletin/index.htm");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that it is released along with the
        // activity.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
