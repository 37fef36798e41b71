/*
 * Lists the three payee identifier types, each with a UI label, and maps labels back to constants.
 * Parcelling works by ordinal: writeToParcel writes it and CREATOR indexes values() with it, so
 * reordering the constants changes what a stored ordinal decodes to.
 */
package com.zentero.mobile.connect.checkout.meta

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.exception.PaymentError
import com.zentero.mobile.connect.exception.PaymentException

/**
 * Specifies the payee identifier type for a PayTo payment.
 *
 * @property displayName human-readable name shown in the UI.
 */
enum class PayToPayIdType(
    val displayName: String,
) : Parcelable {

    MOBILE("Mobile"),
    ACCOUNT_NUMBER("Account Number"),
    EMAIL("Email");

    companion object {

        @JvmStatic
        fun getValueFromDisplayName(displayName: String): PayToPayIdType {
            // Matching is exact and case-sensitive, so "email" throws.
            return when (displayName) {
                MOBILE.displayName -> MOBILE
                ACCOUNT_NUMBER.displayName -> ACCOUNT_NUMBER
                EMAIL.displayName -> EMAIL
                else -> {
                    throw PaymentException(
                        PaymentError.getPayToError("Unknown PayToPayIdType display name: $displayName")
                    )
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PayToPayIdType> = object : Parcelable.Creator<PayToPayIdType> {
            override fun createFromParcel(source: Parcel): PayToPayIdType {
                // An ordinal outside 0..2 throws ArrayIndexOutOfBoundsException.
                return values()[source.readInt()]
            }

            override fun newArray(size: Int): Array<PayToPayIdType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }
}
