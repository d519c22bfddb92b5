/*
 * Binds the activity_settings_main layout: a LinearLayout root with three children found by id,
 * app_version_info, settings_about_app and toolbar. Both inflate overloads end in bind, which
 * checks the children in that order and either returns a binding with all fields set or throws
 * naming the first id it could not find.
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
 * A view binding for the {@code activity_settings_main} layout.
 */
public final class ActivitySettingsMainBinding implements ViewBinding {

  /**
   * The root handed out by getRoot; bind casts its argument to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersionInfo;

  @NonNull
  public final LinearLayout settingsAboutApp;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  private ActivitySettingsMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appVersionInfo, @NonNull LinearLayout settingsAboutApp,
      @NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.appVersionInfo = appVersionInfo;
    this.settingsAboutApp = settingsAboutApp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; the addView
    // below does the attaching, so passing attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.app_version_info;
      TextView appVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (appVersionInfo == null) {
        break missingId;
      }

      id = R.id.settings_about_app;
      LinearLayout settingsAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable's type picks the generic return type of findChildViewById, so a view with
      // this id that is not a Toolbar throws a ClassCastException instead of taking the
      // missing-view path.
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsMainBinding((LinearLayout) rootView, appVersionInfo,
          settingsAboutApp, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
