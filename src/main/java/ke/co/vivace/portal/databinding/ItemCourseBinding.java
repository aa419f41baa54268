/*
 * Binds the item_course layout, whose root is a MaterialCardView, and exposes six of its children
 * as final fields. inflate builds the tree and delegates to bind, and bind resolves each child
 * before the private constructor stores them. A binding is only ever created with every child
 * present; otherwise bind throws and returns nothing.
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

import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnToggleUnits;

  @NonNull
  public final LinearLayout llUnitsContainer;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvInstructor;

  @NonNull
  public final TextView tvStatus;

  private ItemCourseBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnToggleUnits, @NonNull LinearLayout llUnitsContainer,
      @NonNull TextView tvCategory, @NonNull TextView tvCourseName, @NonNull TextView tvInstructor,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnToggleUnits = btnToggleUnits;
    this.llUnitsContainer = llUnitsContainer;
    this.tvCategory = tvCategory;
    this.tvCourseName = tvCourseName;
    this.tvInstructor = tvInstructor;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and no parent layout parameters are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the inflater returns the layout's
    // own root rather than the parent. That root is what bind expects.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    // When the flag is true, parent must be non-null, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first missing child. For example, with btnToggleUnits,
    // llUnitsContainer and tvCategory found but tvCourseName absent, the break leaves id at
    // R.id.tvCourseName, and tvInstructor and tvStatus are never searched.
    missingId: {
      id = R.id.btnToggleUnits;
      TextView btnToggleUnits = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleUnits == null) {
        break missingId;
      }

      id = R.id.llUnitsContainer;
      LinearLayout llUnitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnitsContainer == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvInstructor;
      TextView tvInstructor = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructor == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The constructor runs only after all six lookups return non-null. A root that is not a
      // MaterialCardView throws a ClassCastException here.
      return new ItemCourseBinding((MaterialCardView) rootView, btnToggleUnits, llUnitsContainer,
          tvCategory, tvCourseName, tvInstructor, tvStatus);
    }
    // id holds the first missing view's id. Its resource name is looked up to build the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
