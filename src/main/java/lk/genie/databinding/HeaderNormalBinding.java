/*
 * Binds the shared header's four buttons and its title text. It is built either alone through
 * inflate(), or by ActivitySettingsBinding calling bind() on the view it found. Either way bind()
 * finds each child by id in a fixed order, casts the root to LinearLayout and throws on the first
 * missing id.
 */
package lk.genie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lk.genie.R;

/**
 * Holds a reference to each view with an id in header_normal. The including layouts bind it from
 * the include's root, which carries the include's id (home_header).
 */
public final class HeaderNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the view under ibBack must be a Button or a subclass. The generic
   * lookup in bind() is assigned to this type, and any other view type fails with a
   * ClassCastException.
   */
  @NonNull
  public final Button ibBack;

  @NonNull
  public final Button ibFilter;

  @NonNull
  public final Button ibSettings;

  @NonNull
  public final Button ibUser;

  @NonNull
  public final TextView tvHeaderText;

  private HeaderNormalBinding(@NonNull LinearLayout rootView, @NonNull Button ibBack,
      @NonNull Button ibFilter, @NonNull Button ibSettings, @NonNull Button ibUser,
      @NonNull TextView tvHeaderText) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibFilter = ibFilter;
    this.ibSettings = ibSettings;
    this.ibUser = ibUser;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is ibBack, ibFilter, ibSettings, ibUser, tvHeaderText, and id is set before each
    // search. If ibSettings is absent, the block breaks with id equal to R.id.ibSettings, and
    // ibUser and tvHeaderText are never looked up.
    missingId: {
      id = R.id.ibBack;
      Button ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibFilter;
      Button ibFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibFilter == null) {
        break missingId;
      }

      id = R.id.ibSettings;
      Button ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.ibUser;
      Button ibUser = ViewBindings.findChildViewById(rootView, id);
      if (ibUser == null) {
        break missingId;
      }

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast needs the header's top view to be a
      // LinearLayout.
      return new HeaderNormalBinding((LinearLayout) rootView, ibBack, ibFilter, ibSettings, ibUser,
          tvHeaderText);
    }
    // The resource name, for example package:id/ibSettings in the case above, goes into the
    // message. When called from ActivitySettingsBinding.bind, this exception passes straight
    // through it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
