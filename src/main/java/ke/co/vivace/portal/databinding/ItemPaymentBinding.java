/*
 * Binds the item_payment layout, rooted in a MaterialCardView, and holds five of its children: one
 * LinearLayout and four text views. inflate creates the tree and passes its root to bind. bind
 * finds each child in turn and builds the binding only when all five exist, so callers can use
 * every field without a null check. A missing child ends in a NullPointerException naming it.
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

public final class ItemPaymentBinding implements ViewBinding {
  /**
   * getRoot returns this card, typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout dateBox;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvStatus;

  private ItemPaymentBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout dateBox,
      @NonNull TextView tvAmount, @NonNull TextView tvDesc, @NonNull TextView tvReceipt,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.dateBox = dateBox;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvReceipt = tvReceipt;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument given to the inflater is fixed at false, so the result is the layout's
    // own root. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookups run dateBox, tvAmount, tvDesc, tvReceipt, tvStatus. For example, if tvReceipt is
    // the first one missing, id stays R.id.tvReceipt, tvStatus is never looked up, and the message
    // reports tvReceipt.
    missingId: {
      id = R.id.dateBox;
      LinearLayout dateBox = ViewBindings.findChildViewById(rootView, id);
      if (dateBox == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReceipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a MaterialCardView throws
      // a ClassCastException here.
      return new ItemPaymentBinding((MaterialCardView) rootView, dateBox, tvAmount, tvDesc,
          tvReceipt, tvStatus);
    }
    // getResourceName produces the package:type/name text for whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
