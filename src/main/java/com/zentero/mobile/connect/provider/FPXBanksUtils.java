package com.zentero.mobile.connect.provider;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The banks a shopper can pay with through FPX, Malaysia's online banking gateway.
 */
public final class FPXBanksUtils {

    private static final String[][] BANKS = {
            {"ABB0233", "Affin Bank"},
            {"ABMB0212", "Alliance Bank"},
            {"AMBB0209", "AmBank"},
            {"BIMB0340", "Bank Islam"},
            {"BKRM0602", "Bank Rakyat"},
            {"BMMB0341", "Bank Muamalat"},
            {"BSN0601", "BSN"},
            {"BCBB0235", "CIMB Clicks"},
            {"HLB0224", "Hong Leong Bank"},
            {"HSBC0223", "HSBC Bank"},
            {"KFH0346", "KFH"},
            {"MB2U0227", "Maybank2U"},
            {"MBB0228", "Maybank2E"},
            {"OCBC0229", "OCBC Bank"},
            {"PBB0233", "Public Bank"},
            {"RHB0218", "RHB Bank"},
            {"SCB0216", "Standard Chartered"},
            {"UOB0226", "UOB Bank"},
    };

    private FPXBanksUtils() {
    }

    /**
     * The FPX banks, bank code to bank name, in the order they are shown.
     */
    @NonNull
    public static Map<String, String> getFPXBanks() {
        Map<String, String> banks = new LinkedHashMap<>();
        for (String[] bank : BANKS) {
            banks.put(bank[0], bank[1]);
        }
        return Collections.unmodifiableMap(banks);
    }
}
