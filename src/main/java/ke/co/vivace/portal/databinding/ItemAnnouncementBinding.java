/*
 * Binds one announcement item layout whose root is a MaterialCardView holding a plain View and
 * three TextViews. inflate produces the card and hands it to bind. bind resolves the four children
 * by ID and returns them in one object, or throws naming the first missing one.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.vivace.portal.R;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Plain View, so only base View members are reachable here without a cast.
   */
  @NonNull
  public final View iconBg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSnippet;

  private ItemAnnouncementBinding(@NonNull MaterialCardView rootView, @NonNull View iconBg,
      @NonNull TextView tvDate, @NonNull TextView tvItemTitle, @NonNull TextView tvSnippet) {
    this.rootView = rootView;
    this.iconBg = iconBg;
    this.tvDate = tvDate;
    this.tvItemTitle = tvItemTitle;
    this.tvSnippet = tvSnippet;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static ItemAnnouncementBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
View root = inflater.inflate(R.layout.item_announcement, parent, false);
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static ItemAnnouncementBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  // Checks run in the order iconBg, tvDate, tvItemTitle, tvSnippet; with tvDate and tvSnippet both
  // absent, the message names tvDate.
  missingId: {
    id = R.id.iconBg;
    View iconBg = ViewBindings.findChildViewById(rootView, id);
    if (iconBg == null) {
      break missingId;
    }

    id = R.id.tvDate;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      break missingId;
    }

    id = R.id.tvItemTitle;
    TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvItemTitle == null) {
      break missingId;
    }

    id = R.id.tvSnippet;
    TextView tvSnippet = ViewBindings.findChildViewById(rootView, id);
    if (tvSnippet == null) {
      break missingId;
    }

    // A root that is not a MaterialCardView throws ClassCastException here, even when all four
    // children were found.
    return new ItemAnnouncementBinding((MaterialCardView) rootView, iconBg, tvDate, tvItemTitle,
        tvSnippet);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
