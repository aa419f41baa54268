/*
 * Binds the layout_no_internet layout, whose root is a LinearLayout, and exposes a MaterialButton
 * plus the root again as a named field. inflate builds the tree and calls bind. The button is the
 * only child bind has to search for; the second field is simply the root, so a returned binding
 * holds one looked-up view and two references to the root.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ke.co.vivace.portal.R;

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetryConnection;

  /**
   * Refers to the same object as rootView and the value of getRoot.
   */
  @NonNull
  public final LinearLayout layoutNoInternet;

  private LayoutNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetryConnection, @NonNull LinearLayout layoutNoInternet) {
    this.rootView = rootView;
    this.btnRetryConnection = btnRetryConnection;
    this.layoutNoInternet = layoutNoInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the root itself. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so when the error path runs, id is always
      // R.id.btnRetryConnection.
      id = R.id.btnRetryConnection;
      MaterialButton btnRetryConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryConnection == null) {
        break missingId;
      }

      // No search is made here, because this view is the root cast to LinearLayout. A root of
      // another type throws a ClassCastException at this cast.
      LinearLayout layoutNoInternet = (LinearLayout) rootView;

      return new LayoutNoInternetBinding((LinearLayout) rootView, btnRetryConnection,
          layoutNoInternet);
    }
    // Only a missing btnRetryConnection can lead here. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
