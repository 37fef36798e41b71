/*
 * Binds the payto_payment_info_phone_number_layout view tree, exposing a row container and two
 * InputLayout fields for the country code and the phone number. Inflate creates the tree and
 * passes it to bind, which finds the three children in order: the row, then the country code
 * field, then the phone number field. The first missing child stops the search and its resource
 * name is reported in a NullPointerException, so later views are not checked.
 */
package com.zentero.mobile.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;

public final class PaytoPaymentInfoPhoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryCodeAndPhoneNumber;

  @NonNull
  public final InputLayout countryCodeInputLayout;

  @NonNull
  public final InputLayout phoneNumberInputLayout;

  private PaytoPaymentInfoPhoneNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryCodeAndPhoneNumber,
      @NonNull InputLayout countryCodeInputLayout, @NonNull InputLayout phoneNumberInputLayout) {
    this.rootView = rootView;
    this.countryCodeAndPhoneNumber = countryCodeAndPhoneNumber;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, which receives the root through
   * addView once inflated.
   */
  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payto_payment_info_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytoPaymentInfoPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so that a missing view can be reported by name.
    int id;
    // The lookup order decides which ID an error names: if country_code_input_layout and
    // phone_number_input_layout are both absent, only country_code_input_layout is reported.
    missingId: {
      id = R.id.country_code_and_phone_number;
      LinearLayout countryCodeAndPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeAndPhoneNumber == null) {
        break missingId;
      }

      id = R.id.country_code_input_layout;
      InputLayout countryCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input_layout;
      InputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type throws
      // ClassCastException.
      return new PaytoPaymentInfoPhoneNumberLayoutBinding((ConstraintLayout) rootView,
          countryCodeAndPhoneNumber, countryCodeInputLayout, phoneNumberInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
