/*
 * Wraps the fragment_announcements layout in typed fields. The layout is a ConstraintLayout
 * holding a header view, a RecyclerView, a tab card with a TabLayout, and a title. inflate builds
 * the tree and passes its root to bind, which looks up the five children in order. bind builds the
 * binding only when all five exist and otherwise throws a NullPointerException naming the first
 * missing ID.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ke.co.vivace.portal.R;

public final class FragmentAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so bind checks only that the ID exists.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final RecyclerView rvAnnouncements;

  /**
   * Separate from tabLayout. Both are looked up below the root, so bind does not check that one
   * sits inside the other.
   */
  @NonNull
  public final MaterialCardView tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes the views in this order.
   */
  private FragmentAnnouncementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerBg, @NonNull RecyclerView rvAnnouncements,
      @NonNull MaterialCardView tabContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerBg = headerBg;
    this.rvAnnouncements = rvAnnouncements;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params resolve against it. Passing attach as false keeps the
    // returned view the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, with headerBg and rvAnnouncements found but tabContainer absent, id is
    // R.id.tabContainer at the break, and tabLayout and tvTitle are never looked up.
    missingId: {
      id = R.id.headerBg;
      View headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.rvAnnouncements;
      RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      MaterialCardView tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAnnouncementsBinding((ConstraintLayout) rootView, headerBg,
          rvAnnouncements, tabContainer, tabLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
