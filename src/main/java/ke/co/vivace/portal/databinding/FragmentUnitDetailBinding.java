/*
 * Binds the unit detail layout: a NestedScrollView root holding a RecyclerView and four TextViews.
 * bind fetches each by ID once and keeps it in a final field. Both inflate paths end in bind,
 * which either returns a complete binding or throws naming the first absent ID.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class FragmentUnitDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Only the RecyclerView itself is captured; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvAssignments;

  @NonNull
  public final TextView tvDurationBadge;

  @NonNull
  public final TextView tvObjectives;

  @NonNull
  public final TextView tvUnitDescription;

  @NonNull
  public final TextView tvUnitTitleHeader;

  private FragmentUnitDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvAssignments, @NonNull TextView tvDurationBadge,
      @NonNull TextView tvObjectives, @NonNull TextView tvUnitDescription,
      @NonNull TextView tvUnitTitleHeader) {
    this.rootView = rootView;
    this.rvAssignments = rvAssignments;
    this.tvDurationBadge = tvDurationBadge;
    this.tvObjectives = tvObjectives;
    this.tvUnitDescription = tvUnitDescription;
    this.tvUnitTitleHeader = tvUnitTitleHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static FragmentUnitDetailBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
// attachToRoot stays false even when attachToParent is true, so the view handed to bind is the
// layout root and not parent.
View root = inflater.inflate(R.layout.fragment_unit_detail, parent, false);
// parent must be non-null whenever attachToParent is true.
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static FragmentUnitDetailBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  // On any break, control skips the return below and lands on the error lines with id set to the
  // failed lookup. For example, a missing tvObjectives leaves id equal to R.id.tvObjectives.
  missingId: {
    id = R.id.rvAssignments;
    RecyclerView rvAssignments = ViewBindings.findChildViewById(rootView, id);
    if (rvAssignments == null) {
      break missingId;
    }

    id = R.id.tvDurationBadge;
    TextView tvDurationBadge = ViewBindings.findChildViewById(rootView, id);
    if (tvDurationBadge == null) {
      break missingId;
    }

    id = R.id.tvObjectives;
    TextView tvObjectives = ViewBindings.findChildViewById(rootView, id);
    if (tvObjectives == null) {
      break missingId;
    }

    id = R.id.tvUnitDescription;
    TextView tvUnitDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvUnitDescription == null) {
      break missingId;
    }

    id = R.id.tvUnitTitleHeader;
    TextView tvUnitTitleHeader = ViewBindings.findChildViewById(rootView, id);
    if (tvUnitTitleHeader == null) {
      break missingId;
    }

    // The cast succeeds only when rootView is this layout's root. Binding some other view instead
    // throws ClassCastException, or fails a lookup first if that view lacks these descendants.
    return new FragmentUnitDetailBinding((NestedScrollView) rootView, rvAssignments,
        tvDurationBadge, tvObjectives, tvUnitDescription, tvUnitTitleHeader);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
