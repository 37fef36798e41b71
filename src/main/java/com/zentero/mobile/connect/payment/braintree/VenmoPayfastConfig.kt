/*
 * Carries Venmo Payfast settings as a Parcelable BrandConfig: a return URL, two address-collection
 * flags, and a nonce and device data set after construction. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them. CREATOR goes through that constructor.
 */
package com.zentero.mobile.connect.payment.braintree

import android.os.Parcel
import android.os.Parcelable
import com.zentero.mobile.connect.payment.BrandConfig

class VenmoPayfastConfig(val appLinkReturnUrl: String) : BrandConfig {
    /**
     * Reads in the order URL, shipping byte, billing byte, nonce, deviceData, which differs from
     * the PayPal config's order. A null URL becomes "".
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
        collectCustomerShippingAddress = parcel.readByte() != 0.toByte()
        collectCustomerBillingAddress = parcel.readByte() != 0.toByte()
        nonce = parcel.readString()
        deviceData = parcel.readString()
    }

    override val paymentBrand: String
        get() = "VENMO_PAYFAST"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(appLinkReturnUrl)
            // Each flag takes one byte, 1 or 0, and any nonzero byte reads back as true.
            writeByte(if (collectCustomerShippingAddress) 1 else 0)
            writeByte(if (collectCustomerBillingAddress) 1 else 0)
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
        if (other !is VenmoPayfastConfig) {
            return false
        }
        return appLinkReturnUrl == other.appLinkReturnUrl &&
            collectCustomerShippingAddress == other.collectCustomerShippingAddress &&
            collectCustomerBillingAddress == other.collectCustomerBillingAddress &&
            nonce == other.nonce &&
            deviceData == other.deviceData
    }

    override fun hashCode(): Int {
        var result = appLinkReturnUrl.hashCode()
        result = result * 31 + collectCustomerShippingAddress.hashCode()
        result = result * 31 + collectCustomerBillingAddress.hashCode()
        // Null values hash as 0, and every field compared in equals also feeds this hash, so equal
        // instances get equal hashes.
        result = result * 31 + (nonce?.hashCode() ?: 0)
        result = result * 31 + (deviceData?.hashCode() ?: 0)
        return result
    }

    /**
     * The setter is private and only the Parcel constructor assigns these flags, so an instance
     * built from a URL alone keeps both false.
     */
    var collectCustomerShippingAddress: Boolean = false
        private set
    var collectCustomerBillingAddress: Boolean = false
        private set

    var nonce: String? = null
    var deviceData: String? = null

    companion object CREATOR : Parcelable.Creator<VenmoPayfastConfig> {
        override fun createFromParcel(parcel: Parcel): VenmoPayfastConfig {
            return VenmoPayfastConfig(parcel)
        }

        override fun newArray(size: Int): Array<VenmoPayfastConfig?> {
            return arrayOfNulls(size)
        }
    }
}
