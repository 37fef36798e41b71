package com.zentero.mobile.connect.checkout.meta

/**
 * The identification documents a shopper can pay with, in the order the screen offers them.
 */
enum class IdentificationDocType {
    PASSPORT,
    TAXSTATEMENT,
    ID_CARD,
}
