/*
 * Wraps the dialog_enroll layout, a LinearLayout holding a Spinner, in typed fields. inflate
 * builds the tree, and bind looks up the spinner, throwing a NullPointerException naming its ID
 * when it is absent.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class DialogEnrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes; bind guarantees it is non-null.
   */
  @NonNull
  public final Spinner spinnerCohorts;

  private DialogEnrollBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerCohorts) {
    this.rootView = rootView;
    this.spinnerCohorts = spinnerCohorts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the LinearLayout itself. addView below then
    // attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.spinnerCohorts;
      Spinner spinnerCohorts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCohorts == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new DialogEnrollBinding((LinearLayout) rootView, spinnerCohorts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
