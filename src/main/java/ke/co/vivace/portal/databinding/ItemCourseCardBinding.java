/*
 * Binds the item_course_card layout, rooted in a MaterialCardView, and holds three of its text
 * views. inflate creates the tree and passes its root to bind. bind checks each of the three ids
 * in turn and calls the private constructor only when all are found, so a returned binding never
 * has an absent field.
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

public final class ItemCourseCardBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseLevel;

  @NonNull
  public final TextView tvCourseName;

  private ItemCourseCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvCourseDuration, @NonNull TextView tvCourseLevel,
      @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseLevel = tvCourseLevel;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card root itself. Attaching, when
    // requested, happens below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Only the first missing view is reported. If tvCourseDuration is absent, the break happens at
    // once with id set to R.id.tvCourseDuration, even when the other two views are also absent.
    missingId: {
      id = R.id.tvCourseDuration;
      TextView tvCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tvCourseLevel;
      TextView tvCourseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseLevel == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws a ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemCourseCardBinding((MaterialCardView) rootView, tvCourseDuration,
          tvCourseLevel, tvCourseName);
    }
    // getResourceName converts the stored id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
