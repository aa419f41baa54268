/*
 * Binds the course enrollment screen: inflate builds views from fragment_course_enrollment and
 * passes the root to bind. bind looks up nine named children beneath that root and, only if all
 * are found, builds an instance whose public final fields point at them. The constructor is
 * private, so the only way to get a binding is through bind, either directly or through one of the
 * inflate methods. The fields hold references to the live views, so changing a view through a
 * field changes what the screen shows.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class FragmentCourseEnrollmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardCurrent;

  @NonNull
  public final View headerBg;

  @NonNull
  public final LinearLayout llAvailableCourses;

  @NonNull
  public final ProgressBar progressBarEnrollment;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvCurrentCourseLevel;

  @NonNull
  public final TextView tvCurrentCourseName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called from one place only: bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentCourseEnrollmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardCurrent, @NonNull View headerBg,
      @NonNull LinearLayout llAvailableCourses, @NonNull ProgressBar progressBarEnrollment,
      @NonNull TextView tvAvailableTitle, @NonNull TextView tvCurrentCourseLevel,
      @NonNull TextView tvCurrentCourseName, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCurrent = cardCurrent;
    this.headerBg = headerBg;
    this.llAvailableCourses = llAvailableCourses;
    this.progressBarEnrollment = progressBarEnrollment;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvCurrentCourseLevel = tvCurrentCourseLevel;
    this.tvCurrentCourseName = tvCurrentCourseName;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the views are created but not placed in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attach true it would return the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_course_enrollment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseEnrollmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Each found view is a local inside this block, and control reaches the constructor call only
    // when all nine lookups succeed; for example, if the first three are found and
    // progressBarEnrollment is not, the break leaves id equal to R.id.progressBarEnrollment.
    missingId: {
      id = R.id.cardCurrent;
      // findChildViewById returns null for an id it cannot find rather than throwing, which is
      // what lets each step test the result and break out.
      MaterialCardView cardCurrent = ViewBindings.findChildViewById(rootView, id);
      if (cardCurrent == null) {
        break missingId;
      }

      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.llAvailableCourses;
      LinearLayout llAvailableCourses = ViewBindings.findChildViewById(rootView, id);
      if (llAvailableCourses == null) {
        break missingId;
      }

      id = R.id.progressBarEnrollment;
      ProgressBar progressBarEnrollment = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEnrollment == null) {
        break missingId;
      }

      id = R.id.tvAvailableTitle;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentCourseLevel;
      TextView tvCurrentCourseLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCourseLevel == null) {
        break missingId;
      }

      id = R.id.tvCurrentCourseName;
      TextView tvCurrentCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCourseName == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentCourseEnrollmentBinding((NestedScrollView) rootView, cardCurrent, headerBg,
          llAvailableCourses, progressBarEnrollment, tvAvailableTitle, tvCurrentCourseLevel,
          tvCurrentCourseName, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
