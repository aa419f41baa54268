/*
 * Wraps the dialog_digital_id layout in one object of typed fields. The layout is a
 * MaterialCardView with 18 required children: two cards, two header views, three images, two
 * linear layouts and nine text views. inflate creates the tree and hands its root to bind, which
 * looks up each child in a fixed order and stops at the first one that is absent. Only when all 18
 * are found does bind call the private constructor, so every public field of a returned binding is
 * non-null and comes from the same inflated card.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ke.co.vivace.portal.R;

public final class DialogDigitalIdBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardDetails;

  @NonNull
  public final MaterialCardView cardPhotoContainer;

  /**
   * A plain View field, so bind checks only that the ID exists and does not require any subclass.
   */
  @NonNull
  public final View idHeaderGradientBottom;

  @NonNull
  public final View idHeaderGradientTop;

  /**
   * The field type follows the view class at this ID. An element of another class under the same
   * ID would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgIdAvatar;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgSchoolLogo;

  @NonNull
  public final LinearLayout layoutDisclaimer;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final TextView tvIdAdmNo;

  @NonNull
  public final TextView tvIdCardLabel;

  @NonNull
  public final TextView tvIdCohort;

  @NonNull
  public final TextView tvIdCourse;

  @NonNull
  public final TextView tvIdExpiry;

  @NonNull
  public final TextView tvIdName;

  @NonNull
  public final TextView tvIdRole;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private, so instances come only from bind, which supplies every argument after its null
   * checks. The argument order here must match the call in bind.
   */
  private DialogDigitalIdBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardDetails, @NonNull MaterialCardView cardPhotoContainer,
      @NonNull View idHeaderGradientBottom, @NonNull View idHeaderGradientTop,
      @NonNull ShapeableImageView imgIdAvatar, @NonNull ImageView imgQrCode,
      @NonNull ImageView imgSchoolLogo, @NonNull LinearLayout layoutDisclaimer,
      @NonNull LinearLayout layoutSignature, @NonNull TextView tvIdAdmNo,
      @NonNull TextView tvIdCardLabel, @NonNull TextView tvIdCohort, @NonNull TextView tvIdCourse,
      @NonNull TextView tvIdExpiry, @NonNull TextView tvIdName, @NonNull TextView tvIdRole,
      @NonNull TextView tvSchoolName, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.cardDetails = cardDetails;
    this.cardPhotoContainer = cardPhotoContainer;
    this.idHeaderGradientBottom = idHeaderGradientBottom;
    this.idHeaderGradientTop = idHeaderGradientTop;
    this.imgIdAvatar = imgIdAvatar;
    this.imgQrCode = imgQrCode;
    this.imgSchoolLogo = imgSchoolLogo;
    this.layoutDisclaimer = layoutDisclaimer;
    this.layoutSignature = layoutSignature;
    this.tvIdAdmNo = tvIdAdmNo;
    this.tvIdCardLabel = tvIdCardLabel;
    this.tvIdCohort = tvIdCohort;
    this.tvIdCourse = tvIdCourse;
    this.tvIdExpiry = tvIdExpiry;
    this.tvIdName = tvIdName;
    this.tvIdRole = tvIdRole;
    this.tvSchoolName = tvSchoolName;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDigitalIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDigitalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the card itself. attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_digital_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDigitalIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so at a break it holds the ID that failed. For example,
    // if every view up to tvIdCohort is found but tvIdCourse is not, the break leaves id as
    // R.id.tvIdCourse and the message names that view.
    missingId: {
      id = R.id.cardDetails;
      // Each lookup searches below the root view for the given ID.
      MaterialCardView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.cardPhotoContainer;
      MaterialCardView cardPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoContainer == null) {
        break missingId;
      }

      id = R.id.idHeaderGradientBottom;
      View idHeaderGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderGradientBottom == null) {
        break missingId;
      }

      id = R.id.idHeaderGradientTop;
      View idHeaderGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (idHeaderGradientTop == null) {
        break missingId;
      }

      id = R.id.imgIdAvatar;
      ShapeableImageView imgIdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIdAvatar == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.imgSchoolLogo;
      ImageView imgSchoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSchoolLogo == null) {
        break missingId;
      }

      id = R.id.layoutDisclaimer;
      LinearLayout layoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisclaimer == null) {
        break missingId;
      }

      id = R.id.layoutSignature;
      LinearLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.tvIdAdmNo;
      TextView tvIdAdmNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdAdmNo == null) {
        break missingId;
      }

      id = R.id.tvIdCardLabel;
      TextView tvIdCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardLabel == null) {
        break missingId;
      }

      id = R.id.tvIdCohort;
      TextView tvIdCohort = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCohort == null) {
        break missingId;
      }

      id = R.id.tvIdCourse;
      TextView tvIdCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCourse == null) {
        break missingId;
      }

      id = R.id.tvIdExpiry;
      TextView tvIdExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvIdExpiry == null) {
        break missingId;
      }

      id = R.id.tvIdName;
      TextView tvIdName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdName == null) {
        break missingId;
      }

      id = R.id.tvIdRole;
      TextView tvIdRole = ViewBindings.findChildViewById(rootView, id);
      if (tvIdRole == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // Reached only after all 18 checks pass. The cast throws ClassCastException if the root is
      // not a MaterialCardView.
      return new DialogDigitalIdBinding((MaterialCardView) rootView, cardDetails,
          cardPhotoContainer, idHeaderGradientBottom, idHeaderGradientTop, imgIdAvatar, imgQrCode,
          imgSchoolLogo, layoutDisclaimer, layoutSignature, tvIdAdmNo, tvIdCardLabel, tvIdCohort,
          tvIdCourse, tvIdExpiry, tvIdName, tvIdRole, tvSchoolName, tvWebsite);
    }
    // getResourceName maps the int ID back to its name and throws Resources.NotFoundException if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
