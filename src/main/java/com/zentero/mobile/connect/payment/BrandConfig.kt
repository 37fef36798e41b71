package com.zentero.mobile.connect.payment

import android.os.Parcelable

/**
 * The settings a payment brand needs beyond its params, handed to the checkout as a Parcelable.
 */
interface BrandConfig : Parcelable {
    val paymentBrand: String
}
