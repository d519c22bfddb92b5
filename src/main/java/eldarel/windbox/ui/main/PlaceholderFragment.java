/*
 * Shows one of four pages within a shared layout, chosen by a section number from 1 to 4.
 * newInstance stores the number in the fragment's arguments, and onCreate hands it to the
 * PageViewModel. onCreateView inflates the layout and observes getText(). When the observer
 * receives "1" to "4", it makes the matching frame visible, starts that page's model with the
 * activity and root view, and sets the page's click handlers. Any other value changes nothing.
 */
package eldarel.windbox.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import eldarel.windbox.R;
import eldarel.windbox.databinding.FragmentMainBinding;
import eldarel.windbox.page_model.EarthquakeModel;
import eldarel.windbox.page_model.ForecastModel;
import eldarel.windbox.page_model.SatelliteModel;
import eldarel.windbox.page_model.TyphoonModel;
import eldarel.windbox.utils.IntentUtils;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {

    /**
     * Key under which newInstance stores the section number and onCreate reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Set once in onCreate and used by the observer registered in onCreateView.
     */
    private PageViewModel pageViewModel;
    /**
     * Holds the inflated binding only between onCreateView and onDestroyView.
     */
    private FragmentMainBinding binding;

    /**
     * Passing the index through setArguments rather than a constructor lets the framework restore
     * it when it recreates the fragment, because arguments are saved with the fragment's state.
     */
    public static PlaceholderFragment newInstance(int index) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        // Falls back to section 1, the typhoon page, when the fragment was created without
        // arguments.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentMainBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed. The
        // switch compares the delivered string with "1" to "4", so getText must deliver the
        // section number as text for a page to load. Each delivery runs that page's loading and
        // wiring again.
        pageViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String index) {
                switch (index){
                    case "1":
                        root.findViewById(R.id.typh_frame).setVisibility(View.VISIBLE);
                        // Starts the asynchronous typhoon load; the activity from getActivity() is
                        // where its callbacks post their UI work and toasts.
                        TyphoonModel.loadTyphoonImage(getActivity(), root);
                        // The two search buttons and the guideline button each just pass a fixed
                        // URL and the activity to IntentUtils.openUrl.
                        root.findViewById(R.id.typh_bilibili).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.openUrl("https://m.bilibili.com/search?keyword=%E5%8F%B0%E9%A3%8E",getActivity());
                            }
                        });
                        root.findViewById(R.id.typh_weibo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.openUrl("https://s.weibo.com/weibo?q=%E5%8F%B0%E9%A3%8E",getActivity());
                            }
                        });
                        // 相关教程
                        root.findViewById(R.id.typh_guideline).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.openUrl("https://www.bilibili.com/read/cv19595775",getActivity());
                            }
                        });
                        break;
                    case "2":
                        root.findViewById(R.id.satellite_frame).setVisibility(View.VISIBLE);
                        // 加载卫星图
                        ((TextView)root.findViewById(R.id.satellite_time)).setText("加载中...");
                        SatelliteModel.coreModel(getActivity(), root);
                        // 图像按钮事件
                        root.findViewById(R.id.satellite_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SatelliteModel.backSateImage(root);
                            }
                        });
                        root.findViewById(R.id.satellite_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SatelliteModel.nextSateImage(root);
                            }
                        });
                        root.findViewById(R.id.satellite_play).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SatelliteModel.playSateImage(root, getActivity());
                            }
                        });
                        // 卫星相关教程
                        root.findViewById(R.id.sate_guideline).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.openUrl("https://www.bilibili.com/read/cv19595775",getActivity());
                            }
                        });
                        break;
                    case "3":
                        // 日本地震页面
                        root.findViewById(R.id.earthquake_frame).setVisibility(View.VISIBLE);
                        EarthquakeModel.loadEarthquakeModel(getActivity(),root);
                        // 震度地图详细
                        ImageView imageDetails = root.findViewById(R.id.eq_details_kyoshin);
                        // Tapping the intensity map passes the earthquake page URL to
                        // IntentUtils.openUrl.
                        imageDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtils.openUrl("https://typhoon.yahoo.co.jp/weather/jp/earthquake/",getActivity());
                            }
                        });
                        break;
                    case "4":
                        // 预报页面
                        root.findViewById(R.id.forecast_frame).setVisibility(View.VISIBLE);
                        // The forecast page only calls ForecastModel.forecastUIClick; no other
                        // handlers are set here.
                        ForecastModel.forecastUIClick(root, getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment, which outlives its view, does not keep the destroyed
        // view hierarchy.
        binding = null;
    }


}
