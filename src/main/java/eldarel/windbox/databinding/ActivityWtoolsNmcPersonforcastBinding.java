/*
 * Binds a layout whose root is a LinearLayout to its two LinearLayout children and Toolbar, so
 * callers use fields rather than repeated lookups. inflate builds the view tree and hands its root
 * to bind, which resolves each child in order and throws on the first one absent.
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

public final class ActivityWtoolsNmcPersonforcastBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout agentwebWebviewId;

  public final LinearLayout loadingHintArea;

  public final Toolbar toolbar;

  private ActivityWtoolsNmcPersonforcastBinding(LinearLayout rootView,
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

  public static ActivityWtoolsNmcPersonforcastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWtoolsNmcPersonforcastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root. Attaching is done separately
    // below, so bind never sees the parent.
    View root = inflater.inflate(R.layout.activity_wtools_nmc_personforcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three children must exist. The first null lookup skips the constructor, leaving id set to
   * that view's ID for the error message.
   */
  public static ActivityWtoolsNmcPersonforcastBinding bind(View rootView) {
    int id;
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityWtoolsNmcPersonforcastBinding((LinearLayout) rootView, agentwebWebviewId,
          loadingHintArea, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
