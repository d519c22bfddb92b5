/*
 * Shows a mobile weather observation page in an AgentWeb WebView after hiding the site's header,
 * footers and title and restyling the rest. onCreate sets up the toolbar and builds the WebView
 * into the layout container before loading the page. While a page loads, the container is hidden
 * behind a loading hint; once loading finishes, an injected script edits the page and its callback
 * reveals it. onDestroy uses the same agentWeb field to destroy the WebView.
 */
package eldarel.windbox.activity.wtools.nmc;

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
 * 展示实况降水量
 * 国家气象局AgentWeb
 * 地址：http://m.nmc.cn/publish/observations/hourly-precipitation.html
 */

public class CurrentWeatherActivity extends Activity {

    // 成员对象
    AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wtools_nmc_currentweather);

        // Toolbar 事件
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Closing via the toolbar calls finish(), and the WebView is released later in onDestroy.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The chain builds the WebView, places it in the container at full width and height, and
        // starts loading with go(). The field is set only when that call returns, before any page
        // callback, which arrives later on the main thread, reads it.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(this.<LinearLayout>findViewById(R.id.agentweb_webview_id), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() { // 加载状态改变事件
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // 加载开始
                        findViewById(R.id.agentweb_webview_id).setVisibility(View.GONE);
                        // This runs on each main-frame page start, so the container stays hidden
                        // until the script for that page has finished.
                        findViewById(R.id.loading_hint_area).setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The script is one sequence of statements that look up elements and hide
                        // or restyle them, mostly through the first match ([0]) of a class or tag
                        // list. insertRule with no index adds each rule at position 0 of the first
                        // stylesheet. The plist branch runs only when that element's text is
                        // empty: its inline border 0 then wins over the 1px border set by the
                        // inserted .plist rule, which is not !important. The [class*=am-u-]
                        // selector matches any element whose class attribute contains that
                        // substring.
                        super.onPageFinished(view, url);
                        // 加载完成
                        agentWeb.getWebCreator().getWebView().evaluateJavascript(
                                // 去除顶部、底部导航、标题部分
                                "document.getElementsByTagName(\"header\")[0].style.display = 'none';" +
                                "document.getElementsByClassName(\"am-footer-switch\")[0].style.display = 'none';" +
                                "document.getElementsByClassName(\"am-footer-switch\")[1].style.display = 'none';" +
                                "document.getElementsByClassName(\"w_before_layer\")[0].style.display = 'none';" +
                                "document.getElementsByClassName(\"w_after_layer\")[0].style.display = 'none';" +
                                "document.getElementsByClassName(\"nmcHead\")[0].style.display = 'none';" +
                                // 设置背景颜色
                                "document.getElementsByClassName(\"wrapper\")[0].style.backgroundColor = \"#f8f8f8\";" +
                                "document.styleSheets[0].insertRule(\".wrapper:after{border-bottom: #ececec 1px solid !important;}\");" +
                                "document.styleSheets[0].insertRule(\".p-nav .morelist{background-color: rgba(0,0,0,0) !important; color: #3d9bfc !important;}\");" +
                                "document.styleSheets[0].insertRule(\".plist{margin: 10px; border: 1px solid #eee; border-radius: 10px;}\");" +
                                "document.styleSheets[0].insertRule(\".p-nav{border-bottom:0 !important;}\");" +
                                "document.getElementsByClassName(\"divline\")[0].style.display = 'none';" +
                                // 调整字体大小
                                "document.styleSheets[0].insertRule(\".p-nav .sl-key{width: 1rem !important;}\");" +
                                "document.styleSheets[0].insertRule(\".p-nav ul{left: 1rem !important; font-size: 13px;}\");" +
                                "if (document.getElementById(\"plist\").innerText.length == 0) {" +
                                "document.getElementById(\"plist\").style.border = '0';" +
                                "document.getElementById(\"plist\").style.marginBottom = '10px';" +
                                "}" +
                                "document.styleSheets[0].insertRule(\"[class*=am-u-]{font-size: 14px !important;}\");" +
                                "document.styleSheets[0].insertRule(\".swiper-container{transform:scale(0.95);}\");" +
                                "document.styleSheets[0].insertRule(\".swiper-lazy-preloader{display:none}\");" +
                                // 修改动画播放按钮为button样式
                                "document.styleSheets[0].insertRule(\".play-bar{margin-left: 10px !important;margin-right: 10px !important;width: auto !important;border-radius:10px;}\");" +
                                // 去除分割线
                                "document.styleSheets[0].insertRule(\".divline{background:#fff !important}\");" +
                                "document.getElementById(\"xgcp\").style.display = 'none';"
                        , new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String response) {
                                // 加载完成，显示页面
                                findViewById(R.id.agentweb_webview_id).setVisibility(View.VISIBLE);
                                // This is reached only after evaluation of the script completes,
                                // so the loading hint gives way to the already-edited page.
                                findViewById(R.id.loading_hint_area).setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://m.nmc.cn/publish/observations/hourly-precipitation.html");
    }

    @Override
    protected void onDestroy() {
        // This destroys the WebView ahead of super.onDestroy() to release it, and the field must
        // not be used afterwards.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
