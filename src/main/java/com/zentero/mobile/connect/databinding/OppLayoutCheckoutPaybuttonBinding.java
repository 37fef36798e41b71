package com.zentero.mobile.connect.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/**
 * View binding for opp_layout_checkout_paybutton, the pay-button area at the foot of a payment
 * info screen. It has no child views of its own to look up.
 */
public final class OppLayoutCheckoutPaybuttonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OppLayoutCheckoutPaybuttonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OppLayoutCheckoutPaybuttonBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new OppLayoutCheckoutPaybuttonBinding((FrameLayout) rootView);
  }
}
