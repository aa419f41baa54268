/*
 * Binds the item_fee_row layout, whose root is a LinearLayout, and exposes its two text views.
 * inflate builds the tree and calls bind. bind finds both views before the private constructor
 * stores them, and throws instead if either is missing.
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

import ke.co.vivace.portal.R;

public final class ItemFeeRowBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and getRoot returns it as that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFeeAmount;

  @NonNull
  public final TextView tvFeeCourseName;

  private ItemFeeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFeeAmount,
      @NonNull TextView tvFeeCourseName) {
    this.rootView = rootView;
    this.tvFeeAmount = tvFeeAmount;
    this.tvFeeCourseName = tvFeeCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout root, because attaching is left false here. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeeRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // tvFeeAmount is checked first. If both views are missing, the message names tvFeeAmount only.
    missingId: {
      id = R.id.tvFeeAmount;
      TextView tvFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeAmount == null) {
        break missingId;
      }

      id = R.id.tvFeeCourseName;
      TextView tvFeeCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeCourseName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new ItemFeeRowBinding((LinearLayout) rootView, tvFeeAmount, tvFeeCourseName);
    }
    // The numeric id is turned into its resource name so the error message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
