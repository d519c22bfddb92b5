/*
 * Shows the details of one earthquake passed in as Intent string extras. It builds a static map
 * image with a marker at the event's coordinates, a headline of magnitude and name, and a grey
 * line of time, coordinates and depth. A button hands the stored link to IntentUtils.openUrl. The
 * values are only concatenated and never parsed as numbers.
 */
package eldarel.windbox.activity.earthquake;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import eldarel.windbox.R;
import eldarel.windbox.utils.IntentUtils;

import org.xutils.x;

public class EarthquakeInfoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earthquake_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each variable is assigned exactly once, which keeps ps_link effectively final so that
        // the anonymous click listener below can capture it.
        String ps_ns;
        String ps_ew;
        String ps_name;
        String ps_m;
        String ps_time;
        String ps_deepth;
        String ps_link;
        // A missing extra is null, and the string concatenation below prints it as the text null;
        // for example, a missing ps_deepth gives "nullkm".
        ps_ns = getIntent().getStringExtra("ps_ns");
        ps_ew = getIntent().getStringExtra("ps_ew");
        ps_name = getIntent().getStringExtra("ps_name");
        ps_m = getIntent().getStringExtra("ps_m");
        ps_time = getIntent().getStringExtra("ps_time");
        ps_deepth = getIntent().getStringExtra("ps_deepth");
        ps_link = getIntent().getStringExtra("ps_link");

        try {
            // The marker takes longitude before latitude, so ps_ew comes first: ps_ns "35.6" and
            // ps_ew "139.7" give the segment ":139.7,35.6". xUtils loads the image asynchronously,
            // so the catch only sees exceptions raised while the request is being started.
            x.image().bind((ImageView) findViewById(R.id.eq_image_container), "https://restapi.amap.com/v3/staticmap?markers=-1,http://www.5imoban.net/view/demoimg/jrzb_position_icon.png,0:" + ps_ew + "," + ps_ns + "&key=YOUR_AMAP_KEY&zoom=11&scale=2&size=1000*700");
        } catch (Exception e) {
            Log.e("typh_img_err", e.toString());
        }

        ((TextView) findViewById(R.id.details_black)).setText("M" + ps_m + " " + ps_name);
        ((TextView) findViewById(R.id.details_grey)).setText(ps_time + " | " + ps_ns + "," + ps_ew + " | " + ps_deepth + "km");

        Button open_info = findViewById(R.id.btn_open_info);
        open_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link goes to IntentUtils.openUrl unchanged, and that method decides how it
                // is opened.
                IntentUtils.openUrl(ps_link, EarthquakeInfoActivity.this);
            }
        });
    }
}
