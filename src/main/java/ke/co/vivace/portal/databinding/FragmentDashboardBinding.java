/*
 * Binds the dashboard screen: inflate turns fragment_dashboard into a view tree under a
 * NestedScrollView, and bind collects sixteen child views from it. These include the header, the
 * course and assignment cards, the announcements container, the course progress bar, and text
 * views for the greeting, fee balance, overall grade and verse. bind checks the children one at a
 * time and builds the binding only after the last one is found, so a single missing id anywhere in
 * the layout makes the whole binding fail. Callers then read and update the screen through the
 * public final fields.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnContinueCourse;

  @NonNull
  public final MaterialCardView cardAssignments;

  @NonNull
  public final MaterialCardView cardCourse;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dashHeader;

  @NonNull
  public final TextView lblCourse;

  @NonNull
  public final LinearLayout llAnnouncements;

  @NonNull
  public final ProgressBar progressBarCourse;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView tvAssignmentCount;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvFeeBalance;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvNoAnnouncements;

  @NonNull
  public final TextView tvOverallGrade;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvVerse;

  /**
   * The root and all sixteen children are passed by position, and nine of the parameters are
   * TextViews. Swapping two same-typed arguments would still compile but would bind the wrong
   * views, so this order must match the call in bind.
   */
  private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnContinueCourse, @NonNull MaterialCardView cardAssignments,
      @NonNull MaterialCardView cardCourse, @NonNull View dashHeader, @NonNull TextView lblCourse,
      @NonNull LinearLayout llAnnouncements, @NonNull ProgressBar progressBarCourse,
      @NonNull LinearLayout statsContainer, @NonNull TextView tvAssignmentCount,
      @NonNull TextView tvCourseName, @NonNull TextView tvFeeBalance, @NonNull TextView tvGreeting,
      @NonNull TextView tvNoAnnouncements, @NonNull TextView tvOverallGrade,
      @NonNull TextView tvProgressText, @NonNull TextView tvVerse) {
    this.rootView = rootView;
    this.btnContinueCourse = btnContinueCourse;
    this.cardAssignments = cardAssignments;
    this.cardCourse = cardCourse;
    this.dashHeader = dashHeader;
    this.lblCourse = lblCourse;
    this.llAnnouncements = llAnnouncements;
    this.progressBarCourse = progressBarCourse;
    this.statsContainer = statsContainer;
    this.tvAssignmentCount = tvAssignmentCount;
    this.tvCourseName = tvCourseName;
    this.tvFeeBalance = tvFeeBalance;
    this.tvGreeting = tvGreeting;
    this.tvNoAnnouncements = tvNoAnnouncements;
    this.tvOverallGrade = tvOverallGrade;
    this.tvProgressText = tvProgressText;
    this.tvVerse = tvVerse;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a container; the caller must attach getRoot() before the screen
    // shows it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated NestedScrollView; with true
    // it would return the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Sixteen lookups run in alphabetical order of id name; if statsContainer and tvVerse are both
    // missing, the eighth lookup breaks out with id set to R.id.statsContainer and tvVerse is
    // never checked.
    missingId: {
      id = R.id.btnContinueCourse;
      // The declared type of the local fixes the generic return, so a view with this id that is
      // not a MaterialButton throws ClassCastException here rather than producing the missing-view
      // message.
      MaterialButton btnContinueCourse = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueCourse == null) {
        break missingId;
      }

      id = R.id.cardAssignments;
      MaterialCardView cardAssignments = ViewBindings.findChildViewById(rootView, id);
      if (cardAssignments == null) {
        break missingId;
      }

      id = R.id.cardCourse;
      MaterialCardView cardCourse = ViewBindings.findChildViewById(rootView, id);
      if (cardCourse == null) {
        break missingId;
      }

      id = R.id.dashHeader;
      View dashHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashHeader == null) {
        break missingId;
      }

      id = R.id.lblCourse;
      TextView lblCourse = ViewBindings.findChildViewById(rootView, id);
      if (lblCourse == null) {
        break missingId;
      }

      id = R.id.llAnnouncements;
      LinearLayout llAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (llAnnouncements == null) {
        break missingId;
      }

      id = R.id.progressBarCourse;
      ProgressBar progressBarCourse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCourse == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tvAssignmentCount;
      TextView tvAssignmentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentCount == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvFeeBalance;
      TextView tvFeeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeBalance == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvNoAnnouncements;
      TextView tvNoAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnnouncements == null) {
        break missingId;
      }

      id = R.id.tvOverallGrade;
      TextView tvOverallGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallGrade == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvVerse;
      TextView tvVerse = ViewBindings.findChildViewById(rootView, id);
      if (tvVerse == null) {
        break missingId;
      }

      // Reached only when all sixteen locals are non-null; the root cast is the one remaining way
      // this method can fail.
      return new FragmentDashboardBinding((NestedScrollView) rootView, btnContinueCourse,
          cardAssignments, cardCourse, dashHeader, lblCourse, llAnnouncements, progressBarCourse,
          statsContainer, tvAssignmentCount, tvCourseName, tvFeeBalance, tvGreeting,
          tvNoAnnouncements, tvOverallGrade, tvProgressText, tvVerse);
    }
    // Yields a readable message, for example one ending in id/tvGreeting when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
