/*
 * Binds the courses screen, whose root is a ConstraintLayout. inflate builds views from
 * fragment_courses, and bind looks up the header background, the list and the title beneath that
 * root. Both inflate methods end in bind, so a missing child fails the same way whichever entry
 * point is used.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.vivace.portal.R;

public final class FragmentCoursesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerBg;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvTitle;

  private FragmentCoursesBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBg,
      @NonNull RecyclerView rvCourses, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.rvCourses = rvCourses;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params for the root, and the view is added to
    // it afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // If rvCourses is absent, the break leaves id equal to R.id.rvCourses and tvTitle is never
    // looked up, so the message reports only the first gap.
    missingId: {
      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.rvCourses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If all three ids are found but the root is some other ViewGroup, this cast throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentCoursesBinding((ConstraintLayout) rootView, headerBg, rvCourses, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
