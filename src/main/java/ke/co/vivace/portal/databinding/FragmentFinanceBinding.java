/*
 * Binds the finance screen: inflate builds fragment_finance under a NestedScrollView, and bind
 * looks up eight children beneath it. These are four buttons, the required-fees container, the
 * payments list, and the outstanding and total-paid text views. bind either returns a binding with
 * all eight fields filled or throws, so code holding a binding can use any field without a null
 * check.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ke.co.vivace.portal.R;

public final class FragmentFinanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDocDiploma;

  @NonNull
  public final MaterialButton btnDocGrades;

  @NonNull
  public final MaterialButton btnDocLetter;

  @NonNull
  public final MaterialButton btnStatement;

  @NonNull
  public final LinearLayout llRequiredFeesContainer;

  @NonNull
  public final RecyclerView rvPayments;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView tvTotalPaidAmount;

  /**
   * The four MaterialButton parameters, then two TextViews, sit side by side, so the argument
   * order in bind must match this list exactly or views would land in the wrong fields without a
   * compile error.
   */
  private FragmentFinanceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDocDiploma, @NonNull MaterialButton btnDocGrades,
      @NonNull MaterialButton btnDocLetter, @NonNull MaterialButton btnStatement,
      @NonNull LinearLayout llRequiredFeesContainer, @NonNull RecyclerView rvPayments,
      @NonNull TextView tvOutstandingAmount, @NonNull TextView tvTotalPaidAmount) {
    this.rootView = rootView;
    this.btnDocDiploma = btnDocDiploma;
    this.btnDocGrades = btnDocGrades;
    this.btnDocLetter = btnDocLetter;
    this.btnStatement = btnStatement;
    this.llRequiredFeesContainer = llRequiredFeesContainer;
    this.rvPayments = rvPayments;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.tvTotalPaidAmount = tvTotalPaidAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the inflated NestedScrollView itself; the parent
    // is used only for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_finance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Example: if btnDocLetter is absent, the third lookup breaks out with id equal to
    // R.id.btnDocLetter and the remaining five lookups never run.
    missingId: {
      id = R.id.btnDocDiploma;
      MaterialButton btnDocDiploma = ViewBindings.findChildViewById(rootView, id);
      if (btnDocDiploma == null) {
        break missingId;
      }

      id = R.id.btnDocGrades;
      MaterialButton btnDocGrades = ViewBindings.findChildViewById(rootView, id);
      if (btnDocGrades == null) {
        break missingId;
      }

      id = R.id.btnDocLetter;
      MaterialButton btnDocLetter = ViewBindings.findChildViewById(rootView, id);
      if (btnDocLetter == null) {
        break missingId;
      }

      id = R.id.btnStatement;
      MaterialButton btnStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnStatement == null) {
        break missingId;
      }

      id = R.id.llRequiredFeesContainer;
      // The declared LinearLayout type fixes the generic return, so a view with this id of another
      // class throws ClassCastException here.
      LinearLayout llRequiredFeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRequiredFeesContainer == null) {
        break missingId;
      }

      id = R.id.rvPayments;
      RecyclerView rvPayments = ViewBindings.findChildViewById(rootView, id);
      if (rvPayments == null) {
        break missingId;
      }

      id = R.id.tvOutstandingAmount;
      TextView tvOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalPaidAmount;
      TextView tvTotalPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaidAmount == null) {
        break missingId;
      }

      // Even with all eight children found, this cast throws ClassCastException if the layout's
      // root is not a NestedScrollView.
      return new FragmentFinanceBinding((NestedScrollView) rootView, btnDocDiploma, btnDocGrades,
          btnDocLetter, btnStatement, llRequiredFeesContainer, rvPayments, tvOutstandingAmount,
          tvTotalPaidAmount);
    }
    // The full resource name, of the form package:id/rvPayments, is put in the message so the
    // failure points at a layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
