/*
 * Binds the virtual classes layout, whose LinearLayout root holds a RecyclerView and a TextView.
 * bind locates both by ID under the root and builds the binding only when both are present.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class FragmentVirtualClassesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and the cast in bind requires the layout's
   * root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVirtualClasses;

  /**
   * Held alongside the list; nothing in this class changes the visibility or content of either
   * view.
   */
  @NonNull
  public final TextView tvEmptyClasses;

  private FragmentVirtualClassesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVirtualClasses, @NonNull TextView tvEmptyClasses) {
    this.rootView = rootView;
    this.rvVirtualClasses = rvVirtualClasses;
    this.tvEmptyClasses = tvEmptyClasses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static FragmentVirtualClassesBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
// Inflation itself never attaches. The attach, if requested, happens on the next line, and a null
// parent there throws NullPointerException.
View root = inflater.inflate(R.layout.fragment_virtual_classes, parent, false);
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static FragmentVirtualClassesBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  missingId: {
    id = R.id.rvVirtualClasses;
    RecyclerView rvVirtualClasses = ViewBindings.findChildViewById(rootView, id);
    if (rvVirtualClasses == null) {
      break missingId;
    }

    id = R.id.tvEmptyClasses;
    TextView tvEmptyClasses = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyClasses == null) {
      break missingId;
    }

    // With only two lookups, the cast is the last check; a root of another class throws
    // ClassCastException.
    return new FragmentVirtualClassesBinding((LinearLayout) rootView, rvVirtualClasses,
        tvEmptyClasses);
  }
  // Resolves the failed ID to its resource name, e.g. ke.co.vivace.portal:id/rvVirtualClasses when
  // the list is absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
