/*
 * Binds the payto_payment_info_email_layout view tree, whose ConstraintLayout root holds a single
 * email InputLayout. Inflate builds the tree, then bind looks up the one required child. If that
 * child is absent, bind fails with a NullPointerException naming its ID.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

public final class PaytoPaymentInfoEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout emailInputLayout;

  private PaytoPaymentInfoEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout emailInputLayout) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is added to it
   * after inflation.
   */
  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payto_payment_info_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytoPaymentInfoEmailLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that a missing view can be reported by name.
    int id;
    // With only one lookup, breaking out of this block can only ever report email_input_layout.
    missingId: {
      id = R.id.email_input_layout;
      InputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PaytoPaymentInfoEmailLayoutBinding((ConstraintLayout) rootView, emailInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
