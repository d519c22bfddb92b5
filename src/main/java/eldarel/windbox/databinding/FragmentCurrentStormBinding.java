/*
 * Binds the fragment_current_storm layout: a LinearLayout root holding a LinearLayout found by
 * current_storm_weblinear and a Toolbar. inflate builds the tree and passes it to bind, which
 * looks up the two children in that order and constructs the binding only when both are present.
 */
package eldarel.windbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eldarel.windbox.R;

/**
 * A view binding for the {@code fragment_current_storm} layout.
 */
public final class FragmentCurrentStormBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after bind returns; bind refuses to build a binding when this container is absent.
   */
  @NonNull
  public final LinearLayout currentStormWeblinear;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCurrentStormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout currentStormWeblinear, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentStormWeblinear = currentStormWeblinear;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentStormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentStormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters for that
    // container without adding it; addView does that next, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_current_storm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentStormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.current_storm_weblinear;
      LinearLayout currentStormWeblinear = ViewBindings.findChildViewById(rootView, id);
      if (currentStormWeblinear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCurrentStormBinding((LinearLayout) rootView, currentStormWeblinear,
          toolbar);
    }
    // id names whichever lookup broke out: if current_storm_weblinear is absent the toolbar is
    // never searched for and the message names the weblinear id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
