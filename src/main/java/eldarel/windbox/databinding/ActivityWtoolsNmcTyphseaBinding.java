/*
 * Holds direct references to the Toolbar and two LinearLayouts of one screen layout. A caller
 * obtains the binding through inflate, or through bind on an existing view, and reads the fields;
 * getRoot returns the LinearLayout to install as the content view.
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

public final class ActivityWtoolsNmcTyphseaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout agentwebWebviewId;

  public final LinearLayout loadingHintArea;

  public final Toolbar toolbar;

  private ActivityWtoolsNmcTyphseaBinding(LinearLayout rootView, LinearLayout agentwebWebviewId,
      LinearLayout loadingHintArea, Toolbar toolbar) {
    this.rootView = rootView;
    this.agentwebWebviewId = agentwebWebviewId;
    this.loadingHintArea = loadingHintArea;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWtoolsNmcTyphseaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWtoolsNmcTyphseaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is kept unattached so that the value handed to bind is always this
    // layout's root, whichever parent is supplied.
    View root = inflater.inflate(R.layout.activity_wtools_nmc_typhsea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWtoolsNmcTyphseaBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing child. Only that one ID reaches the
    // exception, even when several are absent.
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

      return new ActivityWtoolsNmcTyphseaBinding((LinearLayout) rootView, agentwebWebviewId,
          loadingHintArea, toolbar);
    }
    // getResourceName turns the numeric ID back into its resource name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
