/*
 * Gives typed access to the activity_about view tree: a LinearLayout root plus five child views
 * found by id. inflate builds the tree from R.layout.activity_about and passes it to bind, which
 * can also take a tree the caller already has. bind sets the fields only after every lookup
 * succeeds, so a returned binding has every child field non-null.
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
 * A view binding for the {@code activity_about} layout.
 */
public final class ActivityAboutBinding implements ViewBinding {

  /**
   * Set from bind's argument after a cast to LinearLayout and handed out by getRoot; a layout
   * whose top view is another type fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout checkupd;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout updlog;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout checkupd, @NonNull TextView copyright, @NonNull Toolbar toolbar,
      @NonNull LinearLayout updlog) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.checkupd = checkupd;
    this.copyright = copyright;
    this.toolbar = toolbar;
    this.updlog = updlog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater size the root for that container
    // without adding it; addView then attaches it by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.checkupd;
      LinearLayout checkupd = ViewBindings.findChildViewById(rootView, id);
      if (checkupd == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updlog;
      LinearLayout updlog = ViewBindings.findChildViewById(rootView, id);
      if (updlog == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, appVersion, checkupd, copyright,
          toolbar, updlog);
    }
    // Reached only through a break, so id still holds the lookup that failed: if app_version is
    // found but checkupd is not, the message names checkupd and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
