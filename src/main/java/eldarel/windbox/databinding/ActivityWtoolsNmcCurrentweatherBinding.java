/*
 * Looks up two LinearLayouts and a Toolbar once by ID and exposes them as final fields. Both
 * inflate overloads end in bind, which checks each required child in a fixed order and either
 * returns a filled binding or throws naming the first missing ID.
 */
package eldarel.windbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eldarel.windbox.R;

public final class ActivityWtoolsNmcCurrentweatherBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout agentwebWebviewId;

  public final LinearLayout loadingHintArea;

  public final Toolbar toolbar;

  private ActivityWtoolsNmcCurrentweatherBinding(LinearLayout rootView,
      LinearLayout agentwebWebviewId, LinearLayout loadingHintArea, Toolbar toolbar) {
    this.rootView = rootView;
    this.agentwebWebviewId = agentwebWebviewId;
    this.loadingHintArea = loadingHintArea;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWtoolsNmcCurrentweatherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWtoolsNmcCurrentweatherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand means bind receives the inflated root
    // itself, not the parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_wtools_nmc_currentweather, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the one-argument inflate never
      // attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWtoolsNmcCurrentweatherBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the failing ID. For example, if
    // agentweb_webview_id is found but loading_hint_area is not, the exception names
    // loading_hint_area.
    missingId: {
      id = R.id.agentweb_webview_id;
      LinearLayout agentwebWebviewId = ViewBindings.findChildViewById(rootView, id);
      if (agentwebWebviewId == null) {
        break missingId;
      }

      id = R.id.loading_hint_area;
      LinearLayout loadingHintArea = ViewBindings.findChildViewById(rootView, id);
      if (loadingHintArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWtoolsNmcCurrentweatherBinding((LinearLayout) rootView, agentwebWebviewId,
          loadingHintArea, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
