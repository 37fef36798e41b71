/*
 * Runs the Tamara checkout in an inline WebView and submits the transaction as a SYNC transaction
 * when the WebView reports a result. The WebView lives in a LiveData held by the view model, so
 * when the fragment's view is recreated the same WebView is moved into the new container. The
 * transaction comes from saved state if present, else from the arguments. setupWebView must run
 * before the load check in onViewCreated, because that check and loadRedirectUrl both use the view
 * model it creates.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zentero.mobile.connect.databinding.TamaraFragmentBinding;
import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.provider.Transaction;
import com.zentero.mobile.connect.provider.TransactionType;

import java.util.Optional;

import androidx.lifecycle.ViewModelProvider;

public class TamaraPaymentInfoFragment extends PaymentInfoFragment {

    /**
     * Key used both for the fragment arguments and for saved instance state.
     */
    private static final String EXTRA_TRANSACTION =
            "com.zentero.mobile.connect.checkout.dialog.EXTRA_TRANSACTION";

    private TamaraPaymentInfoViewModel viewModel;

    private TamaraFragmentBinding binding;

    private Transaction transaction;

    /**
     * No params are built here; the payment is sent through submitTransaction in handleSyncResult
     * instead.
     */
    @Override
    public PaymentParams getPaymentParams() {
        return null;
    }

    /**
     * Throws when called before onCreateView has inflated the binding.
     */
    private TamaraFragmentBinding requireBinding() {
        return Optional.ofNullable(binding)
                .orElseThrow(() -> new IllegalStateException("Binding is null"));
    }

    private void setupWebView() {
        // The factory is used only when no view model exists yet for this fragment; otherwise the
        // existing one, with its WebView, is returned and this wrapper is discarded.
        TamaraPaymentInfoViewModel.Factory factory =
                new TamaraPaymentInfoViewModel.Factory(new MutableContextWrapper(requireContext()));
        viewModel = new ViewModelProvider(this, factory)
                .get(TamaraPaymentInfoViewModel.class);
        viewModel.getWebViewLiveData()
                .observe(getViewLifecycleOwner(), this::handleSyncResult);

        // The standard payment-data header and, further down, the footer are hidden so the WebView
        // fills the screen.
        requireBinding().paymentInfoHeader.connectCheckoutInsertPaymentDataHeader
                .setVisibility(View.GONE);

        // The WebView belongs to the view model and can outlive this view, so it may still sit in
        // an earlier container, and runs on the current activity so that no destroyed one is kept.
        // addView throws IllegalStateException if the view already has a parent.
        WebView inlineWebView = viewModel.getWebViewLiveData().getWebView();
        ((MutableContextWrapper) inlineWebView.getContext()).setBaseContext(requireContext());
        ViewGroup parent = (ViewGroup) inlineWebView.getParent();
        if (parent != null) {
            parent.removeView(inlineWebView);
        }

        // Reset on every attach, since the WebView may arrive from a container that gave it other
        // layout params.
        inlineWebView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        requireBinding().webContainer.addView(inlineWebView);
        inlineWebView.setBackgroundColor(Color.WHITE);
        inlineWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        footerView.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        // When back navigation is disabled no listener is set, so the button does nothing here.
        if (!backNavigationDisabled) {
            requireBinding().header.backButton.setOnClickListener(this::openBaseFragment);
        }
    }

    private void openBaseFragment(View view) {
        // Posts an empty result keyed by BaseFragment's class name; whichever listener is
        // registered for that key on the parent fragment manager handles the return.
        getParentFragmentManager()
                .setFragmentResult(BaseFragment.class.getName(), new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TamaraFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_TRANSACTION, transaction);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state is checked first; the arguments are read only when there is none.
        if (savedInstanceState != null) {
            transaction = savedInstanceState.getParcelable(EXTRA_TRANSACTION);
        } else if (getArguments() != null) {
            // From API 33 the typed getParcelable overload is used, because the untyped one is
            // deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                transaction = getArguments().getParcelable(EXTRA_TRANSACTION, Transaction.class);
            } else {
                transaction = getArguments().getParcelable(EXTRA_TRANSACTION);
            }
        }

        setupWebView();
        setupBackButton();

        // With no transaction or an empty redirect URL, no page is loaded; a kept WebView that
        // already shows the flow goes on where it was.
        if (transaction != null && !TextUtils.isEmpty(transaction.getRedirectUrl())
                && viewModel.getWebViewLiveData().getWebView().getUrl() == null) {
            loadRedirectUrl(transaction.getRedirectUrl());
        }
    }

    /**
     * A null Bundle is ignored. Any non-null one sends the transaction as SYNC, or finishes with
     * an internal error when no transaction was found.
     */
    public void handleSyncResult(Bundle data) {
        if (data != null) {

            if (transaction != null) {
                transaction.setTransactionType(TransactionType.SYNC);
                submitTransaction(transaction);

            } else {
                final PaymentError error =
                        PaymentError.getPaymentProviderInternalError("Transaction is null.");
                finishWithError(null, error);
            }
        }
    }

    public void loadRedirectUrl(String redirectUrl) {
        // Does nothing when called before setupWebView has created the view model.
        Optional.ofNullable(viewModel)
                .ifPresent(model -> loadUrl(redirectUrl, model));
    }

    private static void loadUrl(String redirectUrl, TamaraPaymentInfoViewModel model) {
        model.loadUrl(redirectUrl);
    }
}
