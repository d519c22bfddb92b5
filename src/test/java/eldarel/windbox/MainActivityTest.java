package eldarel.windbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsFourTitledPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("台风信息", pager.getAdapter().getPageTitle(0));
        View forecast = AppRun.page(activity, 4);
        assertEquals(View.VISIBLE, forecast.findViewById(R.id.forecast_frame).getVisibility());
        assertEquals("NRL", ((TextView) forecast.findViewById(R.id.himawari_nrl)).getText().toString());
        assertTrue(true);
    }
}
