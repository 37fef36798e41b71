/*
 * Shows the FPX bank list for selection and builds FPX bank-account payment params from the chosen
 * bank. On view creation a fragment-scoped FPXViewModel publishes the bank map, and the observer
 * turns each entry into a BankItem, refreshes the list and reapplies any selection restored from
 * saved state. The chosen value is saved under "selected_bank" and read back in
 * onViewStateRestored. That method runs after onViewCreated but before the view lifecycle starts,
 * so the observer's first delivery already sees the restored value.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.os.Bundle;
import android.view.View;

import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.checkout.dialog.PaymentListAdapter.BankItem;
import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.payment.bankaccount.BankAccountPaymentParams;

import androidx.lifecycle.ViewModelProvider;

public class FPXPaymentInfoFragment extends ListPaymentInfoFragment {

    /**
     * Null until the first LiveData delivery; built from the map's entries in the map's iteration
     * order.
     */
    private BankItem[] banks;
    private String selectedBank;

    /**
     * Returns null when creating the params throws PaymentException, so callers of
     * getPaymentParams get null rather than an exception.
     */
    private PaymentParams createPaymentParams() {
        try {
            return BankAccountPaymentParams.createFPXPaymentParams(checkoutSettings.getCheckoutId(), getSelectedValue());
        } catch (PaymentException e) {
            return null;
        }
    }

    @Override
    public PaymentParams getPaymentParams() {
        return createPaymentParams();
    }

    @Override
    public BankItem[] getListItems() {
        return banks;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onViewStateRestored.
        outState.putString("selected_bank", getSelectedValue());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FPXViewModel viewModel = new ViewModelProvider(this).get(FPXViewModel.class);
        viewModel.fetchBanks();
        viewModel.getBanksLivedata().observe(getViewLifecycleOwner(), banks -> {
            this.banks = banks.entrySet().stream().map(entry -> new BankItem(entry.getKey(), entry.getValue())).toArray(BankItem[]::new);
            notifyItemsChanged();
            updateViews();
            // Applied once and then cleared, so later deliveries of the bank map do not override a
            // choice the user made afterwards.
            if (selectedBank != null) {
                selectItem(selectedBank);
                selectedBank = null;
            }
        });
        setListHeader(R.string.checkout_layout_text_select_bank);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            selectedBank = savedInstanceState.getString("selected_bank");
        }
    }
}
