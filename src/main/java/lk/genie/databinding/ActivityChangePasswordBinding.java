/*
 * Connects the change-password screen's layout to typed fields. The inflate methods expand
 * activity_change_password and pass its root to bind. bind looks up each required child by id,
 * wraps the home_header child in a nested HeaderNormalBinding, and hands everything to the private
 * constructor. Every field is final and set once, so an instance always reflects the single view
 * tree it was built from. If any child is absent, bind throws a NullPointerException naming that
 * id rather than returning a partly filled binding.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import lk.genie.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the inflated tree; getRoot returns it, and rlMainLayout
   * refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatEditText etConfirmPw;

  @NonNull
  public final AppCompatEditText etCurrentPw;

  @NonNull
  public final AppCompatEditText etNewPw;

  /**
   * Nested binding over the view found under home_header, so the header's own children are reached
   * through this object rather than looked up here.
   */
  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSubLay;

  @NonNull
  public final ConstraintLayout rlMainLayout;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull AppCompatEditText etConfirmPw, @NonNull AppCompatEditText etCurrentPw,
      @NonNull AppCompatEditText etNewPw, @NonNull HeaderNormalBinding homeHeader,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llSubLay,
      @NonNull ConstraintLayout rlMainLayout, @NonNull ScrollView scrollView2,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilOldPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etConfirmPw = etConfirmPw;
    this.etCurrentPw = etCurrentPw;
    this.etNewPw = etNewPw;
    this.homeHeader = homeHeader;
    this.llHeader = llHeader;
    this.llSubLay = llSubLay;
    this.rlMainLayout = rlMainLayout;
    this.scrollView2 = scrollView2;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilOldPassword = tilOldPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first, starting
      // from btn_next, is reported.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etConfirmPw;
      AppCompatEditText etConfirmPw = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPw == null) {
        break missingId;
      }

      id = R.id.etCurrentPw;
      AppCompatEditText etCurrentPw = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentPw == null) {
        break missingId;
      }

      id = R.id.etNewPw;
      AppCompatEditText etNewPw = ViewBindings.findChildViewById(rootView, id);
      if (etNewPw == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // Any exception from the header's own bind propagates out of this method unchanged.
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llSubLay;
      LinearLayout llSubLay = ViewBindings.findChildViewById(rootView, id);
      if (llSubLay == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as rlMainLayout, and a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      ConstraintLayout rlMainLayout = (ConstraintLayout) rootView;

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilOldPassword;
      TextInputLayout tilOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilOldPassword == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnNext, etConfirmPw,
          etCurrentPw, etNewPw, binding_homeHeader, llHeader, llSubLay, rlMainLayout, scrollView2,
          tilConfirmPassword, tilNewPassword, tilOldPassword);
    }
    // id still holds the id that failed. For example, if btn_next through etNewPw are found but
    // home_header is not, the message ends with the resource name for home_header in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
