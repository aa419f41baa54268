/*
 * Wraps the dialog_statement layout, a LinearLayout with a button and three text views, in typed
 * fields. Either inflate overload creates the tree and calls bind. bind resolves the four children
 * in order and returns a binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class DialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenWebPortal;

  @NonNull
  public final TextView tvStmtBalance;

  @NonNull
  public final TextView tvStmtPaid;

  @NonNull
  public final TextView tvStmtRequired;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private DialogStatementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOpenWebPortal, @NonNull TextView tvStmtBalance,
      @NonNull TextView tvStmtPaid, @NonNull TextView tvStmtRequired) {
    this.rootView = rootView;
    this.btnOpenWebPortal = btnOpenWebPortal;
    this.tvStmtBalance = tvStmtBalance;
    this.tvStmtPaid = tvStmtPaid;
    this.tvStmtRequired = tvStmtRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it once the
    // tree exists.
    View root = inflater.inflate(R.layout.dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set just before each lookup, so a break here reports the view that failed. For
    // example, it reports R.id.tvStmtPaid when the balance view was found but the paid view was
    // not.
    missingId: {
      id = R.id.btnOpenWebPortal;
      Button btnOpenWebPortal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWebPortal == null) {
        break missingId;
      }

      id = R.id.tvStmtBalance;
      TextView tvStmtBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStmtBalance == null) {
        break missingId;
      }

      id = R.id.tvStmtPaid;
      TextView tvStmtPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvStmtPaid == null) {
        break missingId;
      }

      id = R.id.tvStmtRequired;
      TextView tvStmtRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvStmtRequired == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogStatementBinding((LinearLayout) rootView, btnOpenWebPortal, tvStmtBalance,
          tvStmtPaid, tvStmtRequired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
