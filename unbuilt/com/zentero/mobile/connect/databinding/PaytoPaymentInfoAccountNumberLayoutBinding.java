/*
 * Gives typed access to the account number and BSB input fields of
 * payto_payment_info_account_number_layout. inflate builds the view tree and hands its root to
 * bind, or callers pass an inflated root to bind directly. bind looks up both InputLayout children
 * and throws a NullPointerException naming the first missing ID. The constructor is private and
 * only reached after both checks, so every instance holds both fields.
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

public final class PaytoPaymentInfoAccountNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout accountNumberInputLayout;

  @NonNull
  public final InputLayout bsbInputLayout;

  private PaytoPaymentInfoAccountNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout accountNumberInputLayout, @NonNull InputLayout bsbInputLayout) {
    this.rootView = rootView;
    this.accountNumberInputLayout = accountNumberInputLayout;
    this.bsbInputLayout = bsbInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the ID that failed for the message
    // after the block; success returns from inside the block.
    missingId: {
      id = R.id.account_number_input_layout;
      InputLayout accountNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.bsb_input_layout;
      InputLayout bsbInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsbInputLayout == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PaytoPaymentInfoAccountNumberLayoutBinding((ConstraintLayout) rootView,
          accountNumberInputLayout, bsbInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytoPaymentInfoAccountNumberLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payto_payment_info_account_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
