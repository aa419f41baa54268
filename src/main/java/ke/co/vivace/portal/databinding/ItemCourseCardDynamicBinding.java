/*
 * Binds the item_course_card_dynamic layout, rooted in a MaterialCardView, and exposes three text
 * views from it. inflate builds the tree and hands the root to bind. bind looks up each view and
 * either returns a fully populated binding through the private constructor or throws a
 * NullPointerException naming the first view it could not find.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemCourseCardDynamicBinding implements ViewBinding {
  /**
   * getRoot returns this card, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCourseDesc;

  @NonNull
  public final TextView tvCourseDetails;

  @NonNull
  public final TextView tvCourseName;

  private ItemCourseCardDynamicBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCourseDesc, @NonNull TextView tvCourseDetails,
      @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.tvCourseDesc = tvCourseDesc;
    this.tvCourseDetails = tvCourseDetails;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCardDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root is not attached and no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCardDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value as the layout root, which bind needs.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_card_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCardDynamicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The checks follow the order tvCourseDesc, tvCourseDetails, tvCourseName. For example, if
    // only tvCourseDetails is absent, id is left at R.id.tvCourseDetails and tvCourseName is not
    // searched.
    missingId: {
      id = R.id.tvCourseDesc;
      TextView tvCourseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDesc == null) {
        break missingId;
      }

      id = R.id.tvCourseDetails;
      TextView tvCourseDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetails == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null. The cast expects a MaterialCardView
      // root.
      return new ItemCourseCardDynamicBinding((MaterialCardView) rootView, tvCourseDesc,
          tvCourseDetails, tvCourseName);
    }
    // Reached only through a break. The id's resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
