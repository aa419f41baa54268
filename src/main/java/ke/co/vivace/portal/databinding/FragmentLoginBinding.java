/*
 * Wraps the inflated login screen layout in an object holding a typed reference to each of its
 * twelve required child views, plus the scrolling root. Both inflate overloads end in bind. bind
 * searches the tree under the root for each view ID. It either builds the object with every
 * reference filled, or throws naming the first ID it could not find. No lookup runs after
 * construction, so the fields keep pointing at the same views for the life of the binding.
 */
package ke.co.vivace.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import ke.co.vivace.portal.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout brandingContainer;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Guideline guidelineHeader;

  /**
   * Typed as a plain View, so only base View members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View headerGradient;

  @NonNull
  public final MaterialCardView loginCard;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private, so every instance comes through bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout brandingContainer, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull LinearLayout footerContainer, @NonNull Guideline guidelineHeader,
      @NonNull View headerGradient, @NonNull MaterialCardView loginCard,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvTerms, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.brandingContainer = brandingContainer;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.footerContainer = footerContainer;
    this.guidelineHeader = guidelineHeader;
    this.headerGradient = headerGradient;
    this.loginCard = loginCard;
    this.tvForgotPassword = tvForgotPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

/**
 * Inflates with attachToRoot forced to false and then adds the root by hand. A parent can
 * therefore be passed only to size the root's layout params, without attaching it. When
 * attachToParent is true, parent must be non-null or addView throws.
 */
@NonNull
public static FragmentLoginBinding inflate (@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
{
View root = inflater.inflate(R.layout.fragment_login, parent, false);
if (attachToParent) parent.addView(root);
return bind(root);
}
@NonNull
public static FragmentLoginBinding bind (@NonNull View rootView)
{
  // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
  int id;
  // The labelled block lets any failed lookup jump past the constructor to the error path below,
  // while id still holds the ID that was just tried.
  missingId: {
    id = R.id.brandingContainer;
    LinearLayout brandingContainer = ViewBindings.findChildViewById(rootView, id);
    if (brandingContainer == null) {
      break missingId;
    }

    id = R.id.btnLogin;
    // The lookup's result type is inferred from the variable. A view with this ID but of another
    // class fails here with ClassCastException rather than yielding null.
    MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
    if (btnLogin == null) {
      break missingId;
    }

    id = R.id.etEmail;
    TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
    if (etEmail == null) {
      break missingId;
    }

    id = R.id.etPassword;
    TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
    if (etPassword == null) {
      break missingId;
    }

    id = R.id.footerContainer;
    LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
    if (footerContainer == null) {
      break missingId;
    }

    id = R.id.guidelineHeader;
    Guideline guidelineHeader = ViewBindings.findChildViewById(rootView, id);
    if (guidelineHeader == null) {
      break missingId;
    }

    id = R.id.headerGradient;
    View headerGradient = ViewBindings.findChildViewById(rootView, id);
    if (headerGradient == null) {
      break missingId;
    }

    id = R.id.loginCard;
    MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
    if (loginCard == null) {
      break missingId;
    }

    id = R.id.tvForgotPassword;
    TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
    if (tvForgotPassword == null) {
      break missingId;
    }

    id = R.id.tvPrivacyPolicy;
    TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
    if (tvPrivacyPolicy == null) {
      break missingId;
    }

    id = R.id.tvTerms;
    TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
    if (tvTerms == null) {
      break missingId;
    }

    id = R.id.tvWebsite;
    TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
    if (tvWebsite == null) {
      break missingId;
    }

    // The cast assumes rootView is the top of fragment_login; any other root type throws
    // ClassCastException.
    return new FragmentLoginBinding((NestedScrollView) rootView, brandingContainer, btnLogin,
        etEmail, etPassword, footerContainer, guidelineHeader, headerGradient, loginCard,
        tvForgotPassword, tvPrivacyPolicy, tvTerms, tvWebsite);
  }
  // getResourceName gives the full package:type/entry form. For example, a layout without etEmail
  // yields "Missing required view with ID: ke.co.vivace.portal:id/etEmail". If btnLogin and
  // tvTerms were both missing, only btnLogin is named, since it is checked first.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
