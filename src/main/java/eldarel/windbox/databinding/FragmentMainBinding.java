package eldarel.windbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import eldarel.windbox.R;

/**
 * Binds the root of fragment_main, the layout that serves all four pages. The pages look their
 * views up from the root themselves.
 */
public final class FragmentMainBinding implements ViewBinding {
  private final ScrollView rootView;

  private FragmentMainBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainBinding bind(View rootView) {
    // The cast requires the bound root to be a ScrollView.
    return new FragmentMainBinding((ScrollView) rootView);
  }
}
