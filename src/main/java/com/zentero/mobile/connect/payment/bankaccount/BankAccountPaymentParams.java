/*
 * Holds the request params of an FPX bank-account payment: the chosen bank code on top of the base
 * checkout id and brand. Outside a Parcel, instances come only from createFPXPaymentParams. It
 * rejects an empty checkout id or bank code, fixes the brand to FPX and leaves the payment type
 * null. The request map therefore holds paymentBrand and bankAccount.bankCode but never
 * paymentType. writeToParcel appends the bank code after the base fields, and the Parcel
 * constructor reads it back in that same order.
 */
package com.zentero.mobile.connect.payment.bankaccount;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.exception.PaymentException;
import com.zentero.mobile.connect.payment.PaymentParams;

import java.util.Map;
import java.util.Objects;

/**
 * The params of a payment from a bank account, such as FPX's online banking.
 */
public class BankAccountPaymentParams extends PaymentParams {

    private final String bankCode;

    private BankAccountPaymentParams(@NonNull String checkoutId, @NonNull String paymentBrand,
                                     @NonNull String bankCode) {
        super(checkoutId, paymentBrand, null);
        this.bankCode = bankCode;
    }

    private BankAccountPaymentParams(Parcel source) {
        super(source);
        // This read must come after super(source). The base class reads its three strings first,
        // and the bank code follows them in the Parcel.
        bankCode = source.readString();
    }

    /**
     * FPX params for the bank the shopper picked, by its FPX bank code.
     *
     * @throws PaymentException if the checkout id or the bank is missing
     */
    @NonNull
    public static BankAccountPaymentParams createFPXPaymentParams(String checkoutId, String bankCode)
            throws PaymentException {
        // TextUtils.isEmpty treats null and an empty string alike, so either one throws a
        // PaymentException carrying the PaymentError text. The checkout id is checked first, so
        // with both values missing the checkout message is the one thrown.
        if (TextUtils.isEmpty(checkoutId)) {
            throw new PaymentException(PaymentError.getPaymentParamsError("The checkout id is missing."));
        }
        if (TextUtils.isEmpty(bankCode)) {
            throw new PaymentException(PaymentError.getPaymentParamsError("The FPX bank is missing."));
        }
        return new BankAccountPaymentParams(checkoutId, "FPX", bankCode);
    }

    /**
     * The base entries plus the bank code.
     */
    @NonNull
    @Override
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = super.getParamsForRequest();
        params.put("bankAccount.bankCode", bankCode);
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The getClass check above keeps a plain PaymentParams from ever equalling this subclass.
        // super.equals then compares checkout id, brand and type before the bank code is compared.
        if (!super.equals(o)) return false;
        return Objects.equals(bankCode, ((BankAccountPaymentParams) o).bankCode);
    }

    @Override
    public int hashCode() {
        // Built from the base hash and the bank code, so two objects that are equal by the rules
        // above also get equal hashes.
        return Objects.hash(super.hashCode(), bankCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bankCode);
    }

    public static final Parcelable.Creator<BankAccountPaymentParams> CREATOR =
            new Parcelable.Creator<BankAccountPaymentParams>() {

                @Override
                public BankAccountPaymentParams createFromParcel(Parcel source) {
                    return new BankAccountPaymentParams(source);
                }

                @Override
                public BankAccountPaymentParams[] newArray(int size) {
                    return new BankAccountPaymentParams[size];
                }
            };
}
