/*
 * Wraps the assessments screen's view tree so code can reach its views through fields instead of
 * repeated lookups. Both inflate methods build views from the fragment_assessments layout and pass
 * the root to bind. bind finds the download button, the list and the two text views beneath that
 * root and stores them in public final fields. Because every path ends in bind, a missing child
 * fails the same way whether the caller inflates new views or binds views it already holds.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ke.co.vivace.portal.R;

public final class FragmentAssessmentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDownloadReport;

  @NonNull
  public final RecyclerView rvAssessments;

  @NonNull
  public final TextView tvAvgScore;

  @NonNull
  public final TextView tvTotalCount;

  private FragmentAssessmentsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDownloadReport, @NonNull RecyclerView rvAssessments,
      @NonNull TextView tvAvgScore, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnDownloadReport = btnDownloadReport;
    this.rvAssessments = rvAssessments;
    this.tvAvgScore = tvAvgScore;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the layout's width
    // and height attributes for it take effect only once a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with the parent used only to build the root's layout params, then
    // adds the view when asked; passing attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_assessments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Lookups run in alphabetical order of id name, so if both tvAvgScore and tvTotalCount are
    // absent the exception names only tvAvgScore.
    missingId: {
      id = R.id.btnDownloadReport;
      MaterialButton btnDownloadReport = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadReport == null) {
        break missingId;
      }

      id = R.id.rvAssessments;
      RecyclerView rvAssessments = ViewBindings.findChildViewById(rootView, id);
      if (rvAssessments == null) {
        break missingId;
      }

      id = R.id.tvAvgScore;
      TextView tvAvgScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgScore == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even when every
      // child was found.
      return new FragmentAssessmentsBinding((NestedScrollView) rootView, btnDownloadReport,
          rvAssessments, tvAvgScore, tvTotalCount);
    }
    // getResourceName gives the full name, of the form package:id/rvAssessments, so the message
    // shows which layout id is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
