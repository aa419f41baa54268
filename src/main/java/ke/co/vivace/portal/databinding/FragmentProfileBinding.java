/*
 * Gives typed access to the fifteen required views of the profile screen layout, rooted at a
 * NestedScrollView. inflate produces the view tree and passes it to bind, which finds each child
 * by ID under that root. bind builds the instance only when every lookup succeeds; otherwise it
 * throws before any instance exists. Callers therefore never receive a binding with a null field.
 * The instance holds no other state.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import ke.co.vivace.portal.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnGenerateID;

  @NonNull
  public final MaterialCardView cardAcademic;

  @NonNull
  public final MaterialCardView cardContact;

  /**
   * R.id.etEmail is the same constant the login binding uses. Each bind searches only under its
   * own root, so the two screens' fields never cross.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPhone;

  /**
   * Only View-level properties such as background or visibility are reachable through this field
   * without a cast.
   */
  @NonNull
  public final View headerBg;

  /**
   * The view under this ID must be a ShapeableImageView or a subclass for bind to succeed; a plain
   * ImageView would fail the typed lookup.
   */
  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final TextView tvAdmNo;

  @NonNull
  public final TextView tvCohort;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Parameters, fields and bind lookups line up one to one, so adding a view means adding a field,
   * a parameter here, an assignment and a lookup in bind.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout actionButtons, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnGenerateID, @NonNull MaterialCardView cardAcademic,
      @NonNull MaterialCardView cardContact, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPhone, @NonNull View headerBg,
      @NonNull ShapeableImageView imgAvatar, @NonNull TextView tvAdmNo,
      @NonNull TextView tvCohort, @NonNull TextView tvCourse, @NonNull TextView tvName,
      @NonNull TextView tvRole, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.btnEdit = btnEdit;
    this.btnGenerateID = btnGenerateID;
    this.cardAcademic = cardAcademic;
    this.cardContact = cardContact;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.headerBg = headerBg;
    this.imgAvatar = imgAvatar;
    this.tvAdmNo = tvAdmNo;
    this.tvCohort = tvCohort;
    this.tvCourse = tvCourse;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the returned root is left detached for the caller to
   * place.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

@NonNull
public static FragmentProfileBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
// Keeping attachToRoot false makes inflate return the layout's own root rather than parent, which
// bind needs for its cast.
View root = inflater.inflate(R.layout.fragment_profile, parent, false);
// Attaching after inflation gives the same end result as letting the inflater attach, but keeps
// the layout root in hand.
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static FragmentProfileBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  // The label missingId and the String local of the same name after the block live in separate
  // Java namespaces, so they do not clash.
  missingId: {
    // Lookups run in alphabetical field order, which decides which ID is reported when several are
    // absent. With imgAvatar and tvName both gone, the error names imgAvatar.
    id = R.id.actionButtons;
    LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
    if (actionButtons == null) {
      break missingId;
    }

    id = R.id.btnEdit;
    MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
    if (btnEdit == null) {
      break missingId;
    }

    id = R.id.btnGenerateID;
    MaterialButton btnGenerateID = ViewBindings.findChildViewById(rootView, id);
    if (btnGenerateID == null) {
      break missingId;
    }

    id = R.id.cardAcademic;
    MaterialCardView cardAcademic = ViewBindings.findChildViewById(rootView, id);
    if (cardAcademic == null) {
      break missingId;
    }

    id = R.id.cardContact;
    MaterialCardView cardContact = ViewBindings.findChildViewById(rootView, id);
    if (cardContact == null) {
      break missingId;
    }

    id = R.id.etEmail;
    TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
    if (etEmail == null) {
      break missingId;
    }

    id = R.id.etPhone;
    TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
    if (etPhone == null) {
      break missingId;
    }

    id = R.id.headerBg;
    View headerBg = ViewBindings.findChildViewById(rootView, id);
    if (headerBg == null) {
      break missingId;
    }

    id = R.id.imgAvatar;
    ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
    if (imgAvatar == null) {
      break missingId;
    }

    id = R.id.tvAdmNo;
    TextView tvAdmNo = ViewBindings.findChildViewById(rootView, id);
    if (tvAdmNo == null) {
      break missingId;
    }

    id = R.id.tvCohort;
    TextView tvCohort = ViewBindings.findChildViewById(rootView, id);
    if (tvCohort == null) {
      break missingId;
    }

    id = R.id.tvCourse;
    TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
    if (tvCourse == null) {
      break missingId;
    }

    id = R.id.tvName;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      break missingId;
    }

    id = R.id.tvRole;
    TextView tvRole = ViewBindings.findChildViewById(rootView, id);
    if (tvRole == null) {
      break missingId;
    }

    id = R.id.tvStartDate;
    TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
    if (tvStartDate == null) {
      break missingId;
    }

    // The root's type is first checked here, so a layout whose root is another class passes all
    // fifteen lookups and then fails with ClassCastException.
    return new FragmentProfileBinding((NestedScrollView) rootView, actionButtons, btnEdit,
        btnGenerateID, cardAcademic, cardContact, etEmail, etPhone, headerBg, imgAvatar, tvAdmNo,
        tvCohort, tvCourse, tvName, tvRole, tvStartDate);
  }
  // id still holds the value set before the failing lookup, so the name resolved here is the
  // missing view's, e.g. ke.co.vivace.portal:id/tvCohort.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
