/*
 * Binds the item_virtual_class layout, rooted in a MaterialCardView, and exposes a MaterialButton
 * and three text views. inflate creates the view tree and delegates to bind. bind searches for
 * each child and calls the private constructor only when all four are present; otherwise it throws
 * a NullPointerException that names the first absent view.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemVirtualClassBinding implements ViewBinding {
  /**
   * getRoot returns this card, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnJoinClass;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvClassDesc;

  @NonNull
  public final TextView tvClassName;

  private ItemVirtualClassBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnJoinClass, @NonNull TextView tvCapacity,
      @NonNull TextView tvClassDesc, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.btnJoinClass = btnJoinClass;
    this.tvCapacity = tvCapacity;
    this.tvClassDesc = tvClassDesc;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVirtualClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never asked to attach, it returns the card root. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_virtual_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualClassBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups go btnJoinClass, tvCapacity, tvClassDesc, tvClassName. For example, if
    // tvCapacity is absent, the break leaves id at R.id.tvCapacity and the last two views are
    // never searched.
    missingId: {
      id = R.id.btnJoinClass;
      MaterialButton btnJoinClass = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClass == null) {
        break missingId;
      }

      id = R.id.tvCapacity;
      TextView tvCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacity == null) {
        break missingId;
      }

      id = R.id.tvClassDesc;
      TextView tvClassDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClassDesc == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // Every lookup returned non-null to get here. The cast throws a ClassCastException if the
      // root is not a MaterialCardView.
      return new ItemVirtualClassBinding((MaterialCardView) rootView, btnJoinClass, tvCapacity,
          tvClassDesc, tvClassName);
    }
    // The missing view's id becomes a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
