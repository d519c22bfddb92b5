package eldarel.windbox;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import eldarel.windbox.ui.main.SectionsPagerAdapter;
import eldarel.windbox.utils.ApplicationCheck;

import org.xutils.x;

/**
 * The start: four pages (typhoon, satellite, earthquake, forecast tools) in a ViewPager, and one
 * silent update check.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages bind their images through xUtils, which must be set up first.
        x.Ext.init(getApplication());
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager()));

        ApplicationCheck.check(this, false);
    }
}
