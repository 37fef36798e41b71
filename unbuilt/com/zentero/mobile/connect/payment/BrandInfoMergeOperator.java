/*
 * Adapts BrandsValidation.Filter.mergeBrandInfo to a raw BinaryOperator, casting both arguments to
 * BrandInfo and returning the merged result.
 */
package com.zentero.mobile.connect.payment;

import java.util.function.BinaryOperator;

public final class BrandInfoMergeOperator implements BinaryOperator {
        public BrandInfoMergeOperator() {
        }

        @Override
        public final Object apply(Object stored, Object info) {
        return BrandsValidation.Filter.mergeBrandInfo((BrandInfo) stored, (BrandInfo) info);
        }
}
