package eldarel.windbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eldarel.windbox.R;

public final class DialogAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout checkupd;

  public final TextView copyright;

  public final TextView dialogAboutVersion;

  public final LinearLayout updlog;

  private DialogAboutBinding(LinearLayout rootView, LinearLayout checkupd, TextView copyright,
      TextView dialogAboutVersion, LinearLayout updlog) {
    this.rootView = rootView;
    this.checkupd = checkupd;
    this.copyright = copyright;
    this.dialogAboutVersion = dialogAboutVersion;
    this.updlog = updlog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the layout's own root is returned. If attachToParent is true, it is
    // added to parent afterward, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAboutBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves it naming the failed view. For
    // example, a layout lacking only updlog gets past the first three checks and reports updlog.
    missingId: {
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

      id = R.id.dialog_about_version;
      TextView dialogAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (dialogAboutVersion == null) {
        break missingId;
      }

      id = R.id.updlog;
      LinearLayout updlog = ViewBindings.findChildViewById(rootView, id);
      if (updlog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. This succeeds only when the dialog layout's top element
      // is one; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new DialogAboutBinding((LinearLayout) rootView, checkupd, copyright, dialogAboutVersion,
          updlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name signals a layout lacking a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
