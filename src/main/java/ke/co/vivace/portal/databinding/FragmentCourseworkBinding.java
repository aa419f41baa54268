/*
 * Binds the coursework screen, built from the fragment_coursework layout with a ConstraintLayout
 * root. Its three looked-up ids, headerBg, rvCourses and tvTitle, have the same names that
 * FragmentCoursesBinding uses. Each lookup searches only under the root passed to bind, so
 * bindings for the two screens can each hold their own views at the same time without clashing.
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

public final class FragmentCourseworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerBg;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvTitle;

  private FragmentCourseworkBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBg,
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
  public static FragmentCourseworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back with no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is fragment_coursework; only views in that tree are searched by bind
    // below.
    View root = inflater.inflate(R.layout.fragment_coursework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // If headerBg is present but rvCourses is absent, the break leaves id equal to R.id.rvCourses
    // and tvTitle is never checked.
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

      return new FragmentCourseworkBinding((ConstraintLayout) rootView, headerBg, rvCourses,
          tvTitle);
    }
    // The name is resolved only on this failure path, so a successful bind does no string lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
