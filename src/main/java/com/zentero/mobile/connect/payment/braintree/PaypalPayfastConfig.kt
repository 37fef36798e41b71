/*
 * Carries PayPal Payfast settings as a Parcelable BrandConfig: three constructor values, plus a
 * nonce and device data that are assigned after construction. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor, so the two must always change together.
 */
package com.zentero.mobile.connect.payment.braintree

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.payment.BrandConfig

class PaypalPayfastConfig(
    val hasUserLocationConsent: Boolean = false,
    val enableAppSwitch: Boolean = true,
    val appLinkReturnUrl: String
) : BrandConfig {
    /**
     * Reads the consent byte, the app-switch byte and the return URL, then nonce and deviceData. A
     * null URL in the parcel becomes "" because the property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    ) {
        nonce = parcel.readString()
        deviceData = parcel.readString()
    }

    override val paymentBrand: String
        get() = "PAYPAL_PAYFAST"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Each Boolean is stored as a single byte, 1 or 0, and reading treats any nonzero byte
            // as true.
            writeByte(if (hasUserLocationConsent) 1 else 0)
            writeByte(if (enableAppSwitch) 1 else 0)
            writeString(appLinkReturnUrl)
            writeString(nonce)
            writeString(deviceData)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PaypalPayfastConfig) {
            return false
        }
        return hasUserLocationConsent == other.hasUserLocationConsent &&
            enableAppSwitch == other.enableAppSwitch &&
            appLinkReturnUrl == other.appLinkReturnUrl &&
            nonce == other.nonce &&
            deviceData == other.deviceData
    }

    override fun hashCode(): Int {
        var result = hasUserLocationConsent.hashCode()
        result = result * 31 + enableAppSwitch.hashCode()
        result = result * 31 + appLinkReturnUrl.hashCode()
        // A null nonce or deviceData adds 0 here, so any two instances that equals treats as equal
        // also get equal hashes.
        result = result * 31 + (nonce?.hashCode() ?: 0)
        result = result * 31 + (deviceData?.hashCode() ?: 0)
        return result
    }

    /**
     * These are not constructor parameters, so an instance made from the primary constructor
     * starts with both null, yet both still count in equals and hashCode.
     */
    var nonce: String? = null
    var deviceData: String? = null

    companion object CREATOR : Parcelable.Creator<PaypalPayfastConfig> {
        override fun createFromParcel(parcel: Parcel): PaypalPayfastConfig {
            return PaypalPayfastConfig(parcel)
        }

        override fun newArray(size: Int): Array<PaypalPayfastConfig?> {
            return arrayOfNulls(size)
        }
    }
}
