/*
 * Wraps the dialog_receipt layout, a ScrollView with a close button and five text views, in typed
 * fields. inflate builds the tree and passes its root to bind. bind checks the six children in a
 * fixed order: the button first, then amount, date, number, status and type. The first missing one
 * ends the checks and is named in the thrown NullPointerException, so a returned binding never
 * holds a null field.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class DialogReceiptBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCloseReceipt;

  @NonNull
  public final TextView tvReceiptAmount;

  @NonNull
  public final TextView tvReceiptDate;

  @NonNull
  public final TextView tvReceiptNo;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextView tvReceiptType;

  /**
   * Private; bind is the only caller and passes the views in this parameter order.
   */
  private DialogReceiptBinding(@NonNull ScrollView rootView, @NonNull Button btnCloseReceipt,
      @NonNull TextView tvReceiptAmount, @NonNull TextView tvReceiptDate,
      @NonNull TextView tvReceiptNo, @NonNull TextView tvReceiptStatus,
      @NonNull TextView tvReceiptType) {
    this.rootView = rootView;
    this.btnCloseReceipt = btnCloseReceipt;
    this.tvReceiptAmount = tvReceiptAmount;
    this.tvReceiptDate = tvReceiptDate;
    this.tvReceiptNo = tvReceiptNo;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiptType = tvReceiptType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false. addView then
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if btnCloseReceipt and tvReceiptAmount are found but tvReceiptDate is not, id
    // is R.id.tvReceiptDate at the break and the message names that ID. The later views are never
    // looked up.
    missingId: {
      id = R.id.btnCloseReceipt;
      Button btnCloseReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseReceipt == null) {
        break missingId;
      }

      id = R.id.tvReceiptAmount;
      TextView tvReceiptAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAmount == null) {
        break missingId;
      }

      id = R.id.tvReceiptDate;
      TextView tvReceiptDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDate == null) {
        break missingId;
      }

      id = R.id.tvReceiptNo;
      TextView tvReceiptNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNo == null) {
        break missingId;
      }

      id = R.id.tvReceiptStatus;
      TextView tvReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptStatus == null) {
        break missingId;
      }

      id = R.id.tvReceiptType;
      TextView tvReceiptType = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new DialogReceiptBinding((ScrollView) rootView, btnCloseReceipt, tvReceiptAmount,
          tvReceiptDate, tvReceiptNo, tvReceiptStatus, tvReceiptType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
