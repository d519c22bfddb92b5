/*
 * Shows a web page in an in-app browser screen. onCreate reads a title and a URL from the
 * launching Intent, puts the title on the toolbar and loads the URL with AgentWeb into a full-size
 * container; for one host it also turns on zooming. The AgentWeb instance is kept in agentWeb so
 * that onDestroy can destroy the WebView it created.
 */
package eldarel.windbox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;

import eldarel.windbox.R;

public class BrowserActivity extends Activity {
    AgentWeb agentWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Callers must put both values under exactly the extra keys "title" and "url".
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        toolbar.setTitle(title);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent( (LinearLayout)findViewById(R.id.agentweb_webview_id), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) )
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        // Only URLs containing this host text get pinch zoom, built-in zoom controls and an
        // initial scale of 99 percent; all other pages keep AgentWeb's defaults.
        if (url.contains("moe.met.fsu.edu")) {
            agentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
            agentWeb.getWebCreator().getWebView().setInitialScale(99);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that its resources are released along
        // with the activity.
        agentWeb.getWebCreator().getWebView().destroy();
        super.onDestroy();
    }
}
