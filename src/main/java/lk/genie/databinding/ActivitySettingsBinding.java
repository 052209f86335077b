/*
 * Gives typed access to the settings screen's views. inflate() builds the layout and hands its
 * root to bind(). bind() looks up each required child by id, wraps the header view in its own
 * HeaderNormalBinding, and throws naming the first id it cannot find. The root must be a
 * LinearLayout, since bind() casts it.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in activity_settings, plus a nested binding for the
 * included header.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by HeaderNormalBinding.bind from the view found under home_header, so its getRoot() is
   * that view and its fields reach the header's buttons and title.
   */
  @NonNull
  public final HeaderNormalBinding homeHeader;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llCouponHistory;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderNormalBinding homeHeader, @NonNull LinearLayout llChangePassword,
      @NonNull LinearLayout llCouponHistory) {
    this.rootView = rootView;
    this.homeHeader = homeHeader;
    this.llChangePassword = llChangePassword;
    this.llCouponHistory = llCouponHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the addView below does the attaching. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found. The return inside the block is the only way past the error path.
    missingId: {
      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // The header is bound at once, before the later lookups. If home_header exists but lacks one
      // of its own views, HeaderNormalBinding.bind throws naming that inner id, and
      // llChangePassword is never checked.
      HeaderNormalBinding binding_homeHeader = HeaderNormalBinding.bind(homeHeader);

      id = R.id.llChangePassword;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.llCouponHistory;
      LinearLayout llCouponHistory = ViewBindings.findChildViewById(rootView, id);
      if (llCouponHistory == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((LinearLayout) rootView, binding_homeHeader,
          llChangePassword, llCouponHistory);
    }
    // getResourceName gives the full name, such as package:id/llCouponHistory when that view is
    // absent. The NullPointerException carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
