/*
 * Binds the item_assignment layout, whose root is a MaterialCardView, and keeps eight of its child
 * views as public final fields so callers need no repeated lookups. Either inflate builds the view
 * tree and passes its root to bind, or a caller hands bind a tree it already has. bind searches
 * for every child and throws if any is absent, and only after that does it run the private
 * constructor. A returned binding therefore always holds all of its views, and its fields never
 * change after construction.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemAssignmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView tvAssignDesc;

  @NonNull
  public final TextView tvAssignTitle;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvStatusBadge;

  private ItemAssignmentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnAction, @NonNull LinearLayout feedbackLayout,
      @NonNull TextView tvAssignDesc, @NonNull TextView tvAssignTitle, @NonNull TextView tvDueDate,
      @NonNull TextView tvFeedback, @NonNull TextView tvPoints, @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.feedbackLayout = feedbackLayout;
    this.tvAssignDesc = tvAssignDesc;
    this.tvAssignTitle = tvAssignTitle;
    this.tvDueDate = tvDueDate;
    this.tvFeedback = tvFeedback;
    this.tvPoints = tvPoints;
    this.tvStatusBadge = tvStatusBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached, and the root's layout parameters are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against it, and the
    // inflater is always told not to attach. Attaching is done by hand below, so bind receives the
    // layout's own root in both cases.
    View root = inflater.inflate(R.layout.item_assignment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and reaching the
    // error path. The lookups run in the fixed order below. For example, if btnAction through
    // tvAssignTitle are found but tvDueDate is not, id still holds R.id.tvDueDate, the three later
    // views are never searched, and the message names tvDueDate.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.tvAssignDesc;
      TextView tvAssignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignDesc == null) {
        break missingId;
      }

      id = R.id.tvAssignTitle;
      TextView tvAssignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignTitle == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // The cast assumes the root is a MaterialCardView. Any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ItemAssignmentBinding((MaterialCardView) rootView, btnAction, feedbackLayout,
          tvAssignDesc, tvAssignTitle, tvDueDate, tvFeedback, tvPoints, tvStatusBadge);
    }
    // This line is reached only through a break, so id is the first missing view. getResourceName
    // turns that numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
