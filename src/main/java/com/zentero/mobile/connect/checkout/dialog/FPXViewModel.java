/*
 * Holds the FPX bank map in LiveData. fetchBanks sets it synchronously with setValue, which must
 * run on the main thread, and observers receive the latest map once their owner becomes active.
 */
package com.zentero.mobile.connect.checkout.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zentero.mobile.connect.provider.FPXBanksUtils;

import java.util.Map;

public class FPXViewModel extends ViewModel {

    private final MutableLiveData<Map<String, String>> banksLiveData = new MutableLiveData<>();

    public void fetchBanks() {
        banksLiveData.setValue(FPXBanksUtils.getFPXBanks());
    }

    public LiveData<Map<String, String>> getBanksLivedata() {
        return banksLiveData;
    }
}
