/*
 * Shows the JMA weather chart page in an AgentWeb view, stripped of header, ads and extra links.
 * onCreate sets the layout and status bar, makes the toolbar's navigation button close the screen,
 * and builds the AgentWeb in agentweb_webview_id. Page start hides the container behind
 * loading_hint_area. Page finish injects JavaScript, and the script's result callback shows the
 * container again. The agentWeb field is shared by that callback and onDestroy.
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

public class WeatherMapActivity extends Activity {
    /**
     * Set in onCreate. onPageFinished and onDestroy read it.
     */
    AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_weathermap);
        UIUtils.setLightActionBarStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherMapActivity.this.finish();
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
                        // Hides the page on every start so that the header and links are never
                        // visible before the script removes them.
                        WeatherMapActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        WeatherMapActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The script mixes two methods: inline display:none on elements found by
                        // id, and !important rules inserted at index 0 of the first stylesheet. If
                        // an id is absent, getElementById returns null and the statement throws,
                        // so the statements after it do not run. The stylesheet rules remove the
                        // ad area, drop the chart border, scale it to 97% and zero the top margin
                        // of contents blocks.
                        agentWeb.getWebCreator().getWebView().evaluateJavascript("document.getElementById(\"header\").style.display = 'none';" +
                                "document.styleSheets[0].insertRule(\"#jma-common-adsarea{display:none!important;}\");" +
                                "document.getElementById(\"weather-map-pdf-link\").style.display = 'none';" +
                                "document.getElementById(\"weather-map-old-link\").style.display = 'none';" +
                                "document.styleSheets[0].insertRule(\".weather-map-container{border:0!important;transform: scale(0.97);}\");" +
                                "document.styleSheets[0].insertRule(\".contents-block{margin-top:0!important;}\");" , new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        // Called after evaluation. Its value is ignored, and the
                                        // callback only reveals the chart and hides the hint.
                                        WeatherMapActivity.this.findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                        WeatherMapActivity.this.findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                                    }
                                });
                    }
                })
                .createAgentWeb()
                .ready()

                .go("https://www.jma.go.jp/bosai/weather_map/");
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy(). This relies on onCreate having assigned
        // agentWeb.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
