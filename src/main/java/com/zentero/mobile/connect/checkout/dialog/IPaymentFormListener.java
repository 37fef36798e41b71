package com.zentero.mobile.connect.checkout.dialog;

import android.os.Parcelable;

import com.zentero.mobile.connect.checkout.meta.CheckoutValidationResult;

/**
 * Lets the app check what the shopper enters in the checkout's payment forms. It travels with the
 * checkout settings, so it is Parcelable.
 */
public interface IPaymentFormListener extends Parcelable {

    CheckoutValidationResult onCardHolderValidate(String holderName);
}
