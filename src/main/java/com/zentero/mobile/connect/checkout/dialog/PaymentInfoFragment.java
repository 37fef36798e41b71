package com.zentero.mobile.connect.checkout.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings;
import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.provider.Transaction;

/**
 * Base of the screens where the shopper enters the payment info of one brand. The checkout
 * settings, the payment brand and whether back navigation is disabled come from the arguments.
 * The outcome goes to the host as a fragment result under {@link #RESULT_KEY}.
 */
public abstract class PaymentInfoFragment extends Fragment {

    public static final String EXTRA_CHECKOUT_SETTINGS =
            "com.zentero.mobile.connect.checkout.dialog.EXTRA_CHECKOUT_SETTINGS";
    public static final String EXTRA_PAYMENT_BRAND =
            "com.zentero.mobile.connect.checkout.dialog.EXTRA_PAYMENT_BRAND";
    public static final String EXTRA_BACK_NAVIGATION_DISABLED =
            "com.zentero.mobile.connect.checkout.dialog.EXTRA_BACK_NAVIGATION_DISABLED";

    public static final String RESULT_KEY = PaymentInfoFragment.class.getName();
    public static final String RESULT_TRANSACTION = "transaction";
    public static final String RESULT_ERROR = "error";

    protected CheckoutSettings checkoutSettings;
    protected String paymentBrand;
    protected boolean backNavigationDisabled;

    /**
     * The pay-button area of the layout, set once the view is created.
     */
    protected View footerView;

    /**
     * The params built from what the shopper entered, or null while they are incomplete.
     */
    @Nullable
    public abstract PaymentParams getPaymentParams();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        checkoutSettings = arguments.getParcelable(EXTRA_CHECKOUT_SETTINGS);
        paymentBrand = arguments.getString(EXTRA_PAYMENT_BRAND);
        backNavigationDisabled = arguments.getBoolean(EXTRA_BACK_NAVIGATION_DISABLED);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footerView = view.findViewById(R.id.payment_button_layout);
    }

    protected void submitTransaction(@NonNull Transaction transaction) {
        sendResult(transaction, null);
    }

    protected void finishWithError(@Nullable Transaction transaction, @NonNull PaymentError error) {
        sendResult(transaction, error);
    }

    private void sendResult(Transaction transaction, PaymentError error) {
        Bundle result = new Bundle();
        result.putParcelable(RESULT_TRANSACTION, transaction);
        result.putParcelable(RESULT_ERROR, error);
        getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
    }
}
