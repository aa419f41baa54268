/*
 * Binds the item_unit_row layout, whose root is a LinearLayout, and keeps a MaterialButton and
 * three text views from it. inflate builds the tree and calls bind. bind resolves every child
 * before the private constructor runs, so a returned binding always has all four views set. The
 * first child that cannot be found is reported by name in a NullPointerException.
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

import ke.co.vivace.portal.R;

public final class ItemUnitRowBinding implements ViewBinding {
  /**
   * getRoot returns this row, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvUnitTitle;

  private ItemUnitRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull TextView tvDuration, @NonNull TextView tvSequence, @NonNull TextView tvUnitTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvDuration = tvDuration;
    this.tvSequence = tvSequence;
    this.tvUnitTitle = tvUnitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so its return value is the row root that bind
    // expects. Attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.item_unit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The order is btnAction, tvDuration, tvSequence, tvUnitTitle. For example, if btnAction is
    // found and tvDuration is not, id holds R.id.tvDuration and the last two views are skipped.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSequence;
      TextView tvSequence = ViewBindings.findChildViewById(rootView, id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tvUnitTitle;
      TextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      // All four children were found by this point. The cast requires the root to be a
      // LinearLayout, or a ClassCastException follows.
      return new ItemUnitRowBinding((LinearLayout) rootView, btnAction, tvDuration, tvSequence,
          tvUnitTitle);
    }
    // id names the first missing child. Its resource name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
