/*
 * Shows a weather map web page inside an AgentWeb-managed WebView and restyles it before the user
 * sees it. onCreate builds the WebView inside the layout container and starts the load.
 * onPageStarted hides that container behind a loading hint, and onPageFinished injects a script
 * whose completion callback swaps the two back. The agentWeb field is shared by the page-load
 * callback and onDestroy, which tears the WebView down.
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

/**
 * WeatherMapActivity使用AgentWeb，显示日本气象厅的天气图
 * 地址：https://www.jma.go.jp/bosai/weather_map/
 */

public class WeatherMapActivity extends Activity {

    // 成员对象
    AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_jma_weathermap);

        // Toolbar 事件
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation button closes the screen with finish(), which leads on to
        // onDestroy, where the WebView is destroyed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // agentWeb is assigned only after the whole chain, including go(), has returned. The page
        // callbacks that read it are delivered later on the main thread, so they see it set. The
        // parent container passed here is the same view whose visibility the callbacks toggle.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(this.<LinearLayout>findViewById(R.id.agentweb_webview_id), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() { // 加载状态改变事件
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // 加载开始
                        findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        // This runs on each main-frame page start, so any later navigation is
                        // hidden again until its own script has run.
                        findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // insertRule without an index puts each rule at the front of the first
                        // stylesheet, which is why the rules that must override the page's own
                        // styles carry !important. scale(0.97) draws the map container at 97
                        // percent of its laid-out size.
                        super.onPageFinished(view, url);
                        // 加载完成
                        agentWeb.getWebCreator().getWebView().evaluateJavascript(
                                // 移除头部元素
                                "document.getElementById(\"header\").style.display = 'none';" +
                                // 移除广告位
                                "document.styleSheets[0].insertRule(\"#jma-common-adsarea{display:none!important;}\");" +
                                // 隐藏按钮
                                "document.getElementById(\"weather-map-pdf-link\").style.display = 'none';" +
                                "document.getElementById(\"weather-map-old-link\").style.display = 'none';" +
                                // 修改CSS样式
                                "document.styleSheets[0].insertRule(\".weather-map-container{border:0!important;transform: scale(0.97);}\");" +
                                "document.styleSheets[0].insertRule(\".contents-block{margin-top:0!important;}\");"
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String response) {
                                // 加载完成，显示页面
                                findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                // This callback fires after the script has been evaluated, so the
                                // restyled page replaces the loading hint only once the header,
                                // ads and links are already hidden.
                                findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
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
        // The WebView is destroyed before super.onDestroy() to release it along with the activity,
        // and agentWeb must not be used after this.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
