/*
 * Binds the fragment_weather_tools layout: a LinearLayout root, twenty-two TextViews, one more
 * LinearLayout (moresettings) and a Toolbar, each found by id. inflate creates the tree and hands
 * it to bind; bind can also take an existing tree. bind looks the twenty-four children up one by
 * one in alphabetical order of their id names and stops at the first absent one, so a binding is
 * built only when all of them exist, and its fields are final from then on.
 */
package eldarel.windbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eldarel.windbox.R;

/**
 * A view binding for the {@code fragment_weather_tools} layout.
 */
public final class FragmentWeatherToolsBinding implements ViewBinding {

  /**
   * Filled by casting bind's argument to LinearLayout and returned by getRoot; it is the same view
   * object inflate produced or the caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the twenty-two TextView fields; like every child field it comes from a lookup that
   * bind checked for null, so code holding a binding can use it without a null check.
   */
  @NonNull
  public final TextView comforCycpha;

  @NonNull
  public final TextView comforEcmwf;

  @NonNull
  public final TextView comforTrotid;

  @NonNull
  public final TextView comforWindy;

  @NonNull
  public final TextView himawariCwb;

  @NonNull
  public final TextView himawariFnmoc;

  @NonNull
  public final TextView himawariJma;

  @NonNull
  public final TextView himawariNoaa;

  @NonNull
  public final TextView himawariNrl;

  @NonNull
  public final TextView himawariNsmc;

  @NonNull
  public final TextView himawariRammb;

  @NonNull
  public final TextView himawariRealEarth;

  @NonNull
  public final TextView himawariWeatherModels;

  @NonNull
  public final TextView jmaEarthquakeInfo;

  @NonNull
  public final TextView jmaHimawariImage;

  @NonNull
  public final TextView jmaTsunamiInfo;

  @NonNull
  public final TextView jmaTyphInfo;

  @NonNull
  public final TextView jmaWeatherMap;

  /**
   * The only child typed as LinearLayout; bind looks it up as one, so a different widget under
   * moresettings ends in a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LinearLayout moresettings;

  @NonNull
  public final TextView nmcComForcast;

  @NonNull
  public final TextView nmcCurrentWeather;

  @NonNull
  public final TextView nmcPersonForcast;

  @NonNull
  public final TextView nmcTyphSea;

  /**
   * Found through R.id.toolbar, the same id ActivityAboutBinding, ActivitySettingsMainBinding,
   * FragmentArchiveInfoBinding and FragmentCurrentStormBinding look up; each search runs under its
   * own layout's root, so the shared id does not mix them up.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the children positionally in the same alphabetical order bind looks them up; since
   * twenty-two parameters share the TextView type, swapping two arguments still compiles but binds
   * each field to the other view.
   */
  private FragmentWeatherToolsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView comforCycpha, @NonNull TextView comforEcmwf, @NonNull TextView comforTrotid,
      @NonNull TextView comforWindy, @NonNull TextView himawariCwb, @NonNull TextView himawariFnmoc,
      @NonNull TextView himawariJma, @NonNull TextView himawariNoaa, @NonNull TextView himawariNrl,
      @NonNull TextView himawariNsmc, @NonNull TextView himawariRammb,
      @NonNull TextView himawariRealEarth, @NonNull TextView himawariWeatherModels,
      @NonNull TextView jmaEarthquakeInfo, @NonNull TextView jmaHimawariImage,
      @NonNull TextView jmaTsunamiInfo, @NonNull TextView jmaTyphInfo,
      @NonNull TextView jmaWeatherMap, @NonNull LinearLayout moresettings,
      @NonNull TextView nmcComForcast, @NonNull TextView nmcCurrentWeather,
      @NonNull TextView nmcPersonForcast, @NonNull TextView nmcTyphSea,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.comforCycpha = comforCycpha;
    this.comforEcmwf = comforEcmwf;
    this.comforTrotid = comforTrotid;
    this.comforWindy = comforWindy;
    this.himawariCwb = himawariCwb;
    this.himawariFnmoc = himawariFnmoc;
    this.himawariJma = himawariJma;
    this.himawariNoaa = himawariNoaa;
    this.himawariNrl = himawariNrl;
    this.himawariNsmc = himawariNsmc;
    this.himawariRammb = himawariRammb;
    this.himawariRealEarth = himawariRealEarth;
    this.himawariWeatherModels = himawariWeatherModels;
    this.jmaEarthquakeInfo = jmaEarthquakeInfo;
    this.jmaHimawariImage = jmaHimawariImage;
    this.jmaTsunamiInfo = jmaTsunamiInfo;
    this.jmaTyphInfo = jmaTyphInfo;
    this.jmaWeatherMap = jmaWeatherMap;
    this.moresettings = moresettings;
    this.nmcComForcast = nmcComForcast;
    this.nmcCurrentWeather = nmcCurrentWeather;
    this.nmcPersonForcast = nmcPersonForcast;
    this.nmcTyphSea = nmcTyphSea;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent is only used for
    // layout parameters, and addView attaches the root afterwards, so a null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_weather_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but it only searches under root, so the result is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups go from comfor_cycpha to toolbar in alphabetical order of id names, not layout
      // order; for example, if both himawari_jma and jma_weather_map are absent, the exception
      // names himawari_jma and nothing after it is searched.
      id = R.id.comfor_cycpha;
      TextView comforCycpha = ViewBindings.findChildViewById(rootView, id);
      if (comforCycpha == null) {
        break missingId;
      }

      id = R.id.comfor_ecmwf;
      TextView comforEcmwf = ViewBindings.findChildViewById(rootView, id);
      if (comforEcmwf == null) {
        break missingId;
      }

      id = R.id.comfor_trotid;
      TextView comforTrotid = ViewBindings.findChildViewById(rootView, id);
      if (comforTrotid == null) {
        break missingId;
      }

      id = R.id.comfor_windy;
      TextView comforWindy = ViewBindings.findChildViewById(rootView, id);
      if (comforWindy == null) {
        break missingId;
      }

      id = R.id.himawari_cwb;
      TextView himawariCwb = ViewBindings.findChildViewById(rootView, id);
      if (himawariCwb == null) {
        break missingId;
      }

      id = R.id.himawari_fnmoc;
      TextView himawariFnmoc = ViewBindings.findChildViewById(rootView, id);
      if (himawariFnmoc == null) {
        break missingId;
      }

      id = R.id.himawari_jma;
      TextView himawariJma = ViewBindings.findChildViewById(rootView, id);
      if (himawariJma == null) {
        break missingId;
      }

      id = R.id.himawari_noaa;
      TextView himawariNoaa = ViewBindings.findChildViewById(rootView, id);
      if (himawariNoaa == null) {
        break missingId;
      }

      id = R.id.himawari_nrl;
      TextView himawariNrl = ViewBindings.findChildViewById(rootView, id);
      if (himawariNrl == null) {
        break missingId;
      }

      id = R.id.himawari_nsmc;
      TextView himawariNsmc = ViewBindings.findChildViewById(rootView, id);
      if (himawariNsmc == null) {
        break missingId;
      }

      id = R.id.himawari_rammb;
      TextView himawariRammb = ViewBindings.findChildViewById(rootView, id);
      if (himawariRammb == null) {
        break missingId;
      }

      id = R.id.himawari_real_earth;
      TextView himawariRealEarth = ViewBindings.findChildViewById(rootView, id);
      if (himawariRealEarth == null) {
        break missingId;
      }

      id = R.id.himawari_weather_models;
      TextView himawariWeatherModels = ViewBindings.findChildViewById(rootView, id);
      if (himawariWeatherModels == null) {
        break missingId;
      }

      id = R.id.jma_earthquake_info;
      TextView jmaEarthquakeInfo = ViewBindings.findChildViewById(rootView, id);
      if (jmaEarthquakeInfo == null) {
        break missingId;
      }

      id = R.id.jma_himawari_image;
      TextView jmaHimawariImage = ViewBindings.findChildViewById(rootView, id);
      if (jmaHimawariImage == null) {
        break missingId;
      }

      id = R.id.jma_tsunami_info;
      TextView jmaTsunamiInfo = ViewBindings.findChildViewById(rootView, id);
      if (jmaTsunamiInfo == null) {
        break missingId;
      }

      id = R.id.jma_typh_info;
      TextView jmaTyphInfo = ViewBindings.findChildViewById(rootView, id);
      if (jmaTyphInfo == null) {
        break missingId;
      }

      id = R.id.jma_weather_map;
      TextView jmaWeatherMap = ViewBindings.findChildViewById(rootView, id);
      if (jmaWeatherMap == null) {
        break missingId;
      }

      id = R.id.moresettings;
      // Unlike its neighbours this lookup expects a LinearLayout; the generic return of
      // findChildViewById is cast to the variable's type, so that type must match the widget in
      // the layout.
      LinearLayout moresettings = ViewBindings.findChildViewById(rootView, id);
      if (moresettings == null) {
        break missingId;
      }

      id = R.id.nmc_com_forcast;
      TextView nmcComForcast = ViewBindings.findChildViewById(rootView, id);
      if (nmcComForcast == null) {
        break missingId;
      }

      id = R.id.nmc_current_weather;
      TextView nmcCurrentWeather = ViewBindings.findChildViewById(rootView, id);
      if (nmcCurrentWeather == null) {
        break missingId;
      }

      id = R.id.nmc_person_forcast;
      TextView nmcPersonForcast = ViewBindings.findChildViewById(rootView, id);
      if (nmcPersonForcast == null) {
        break missingId;
      }

      id = R.id.nmc_typh_sea;
      TextView nmcTyphSea = ViewBindings.findChildViewById(rootView, id);
      if (nmcTyphSea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views; the arguments follow the
      // constructor's order exactly.
      return new FragmentWeatherToolsBinding((LinearLayout) rootView, comforCycpha, comforEcmwf,
          comforTrotid, comforWindy, himawariCwb, himawariFnmoc, himawariJma, himawariNoaa,
          himawariNrl, himawariNsmc, himawariRammb, himawariRealEarth, himawariWeatherModels,
          jmaEarthquakeInfo, jmaHimawariImage, jmaTsunamiInfo, jmaTyphInfo, jmaWeatherMap,
          moresettings, nmcComForcast, nmcCurrentWeather, nmcPersonForcast, nmcTyphSea, toolbar);
    }
    // The labelled block is left only by a break, so id holds the failed lookup; getResourceName
    // turns it into the resource's full name, which is appended to the message of the
    // NullPointerException that follows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
