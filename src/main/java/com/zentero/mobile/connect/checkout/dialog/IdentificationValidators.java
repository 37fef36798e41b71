/*
 * Builds one InputLayout validator per document type, each testing the whole field text against a
 * regular expression and reporting the same invalid-number string on failure. Every call compiles
 * a new pattern and returns a new validator.
 */
package com.zentero.mobile.connect.checkout.dialog;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.R;

import java.util.regex.Pattern;

/**
 * The rule for the number of each identification document.
 */
public final class IdentificationValidators {

    private IdentificationValidators() {
    }

    /**
     * 6 to 9 letters or digits.
     */
    @NonNull
    public static InputLayout.InputValidator passportValidator() {
        return matching("[A-Za-z0-9]{6,9}");
    }

    /**
     * A personal (11 digits) or company (14 digits) tax number.
     */
    @NonNull
    public static InputLayout.InputValidator taxStatementValidator() {
        // matches() applies to the whole text, so it must be exactly 11 or exactly 14 digits; 12
        // digits fails both branches.
        return matching("[0-9]{11}|[0-9]{14}");
    }

    /**
     * 5 to 15 letters or digits.
     */
    @NonNull
    public static InputLayout.InputValidator idCardValidator() {
        return matching("[A-Za-z0-9]{5,15}");
    }

    private static InputLayout.InputValidator matching(String regex) {
        Pattern pattern = Pattern.compile(regex);
        return new InputLayout.InputValidator() {
            @Override
            public boolean isValid(@NonNull String text) {
                // The full text must fit, so a 10-character passport number fails even though its
                // first nine characters fit.
                return pattern.matcher(text).matches();
            }

            @Override
            public int getErrorMessage() {
                return R.string.checkout_layout_text_invalid_document_number;
            }
        };
    }
}
