/*
 * Binds one assessment item layout: a MaterialCardView root with a MaterialButton and six
 * TextViews. Either inflate overload builds the card and passes it to bind. bind finds the seven
 * children by ID in a fixed order and returns one object holding them all. Otherwise it throws
 * with the resource name of the first ID it could not find.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemAssessmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnViewReport;

  /**
   * R.id.tvCourse and R.id.tvDate share names with views in the profile and announcement layouts.
   * The lookup only searches below this card, so a view from another layout is never picked up.
   */
  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemAssessmentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnViewReport, @NonNull TextView tvCourse, @NonNull TextView tvDate,
      @NonNull TextView tvScore, @NonNull TextView tvStatusText, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnViewReport = btnViewReport;
    this.tvCourse = tvCourse;
    this.tvDate = tvDate;
    this.tvScore = tvScore;
    this.tvStatusText = tvStatusText;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static ItemAssessmentBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
// With attachToRoot false, inflate returns the card itself, which bind needs. With true and a
// parent it would return parent, and the cast in bind would fail.
View root = inflater.inflate(R.layout.item_assessment, parent, false);
// parent must be non-null when attachToParent is true, else addView throws NullPointerException.
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static ItemAssessmentBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  // The alphabetical lookup order sets which missing ID is reported: if tvScore and tvType are
  // both gone, only tvScore appears in the message.
  missingId: {
    id = R.id.btnViewReport;
    MaterialButton btnViewReport = ViewBindings.findChildViewById(rootView, id);
    if (btnViewReport == null) {
      break missingId;
    }

    id = R.id.tvCourse;
    TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
    if (tvCourse == null) {
      break missingId;
    }

    id = R.id.tvDate;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      break missingId;
    }

    id = R.id.tvScore;
    TextView tvScore = ViewBindings.findChildViewById(rootView, id);
    if (tvScore == null) {
      break missingId;
    }

    id = R.id.tvStatusText;
    TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
    if (tvStatusText == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    id = R.id.tvType;
    TextView tvType = ViewBindings.findChildViewById(rootView, id);
    if (tvType == null) {
      break missingId;
    }

    return new ItemAssessmentBinding((MaterialCardView) rootView, btnViewReport, tvCourse, tvDate,
        tvScore, tvStatusText, tvTitle, tvType);
  }
  // When the status view is missing, this resolves to ke.co.vivace.portal:id/tvStatusText.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
