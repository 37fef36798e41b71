/*
 * Owns the WebViewInlineLiveData. It is created once per view model, so the WebView and its loaded
 * page outlive the fragment's view. The nested Factory passes in the context the WebView is built
 * with.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

class TamaraPaymentInfoViewModel extends ViewModel {

    private WebViewInlineLiveData webViewLiveData;

    public TamaraPaymentInfoViewModel(Context context) {
        this.webViewLiveData = new WebViewInlineLiveData(context);
    }

    public WebViewInlineLiveData getWebViewLiveData() {
        return webViewLiveData;
    }

    public void loadUrl(String url) {
        webViewLiveData.loadUrl(url);
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final Context context;

        public Factory(Context context) {this.context = context;}

        /**
         * Ignores modelClass and always builds TamaraPaymentInfoViewModel, so the unchecked cast
         * holds only when that class is requested.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new TamaraPaymentInfoViewModel(context);
        }
    }
}
