package com.zentero.mobile.connect.payment;

import com.zentero.mobile.connect.payment.token.Token;

/**
 * Package-private utility functions for Token objects.
 */
abstract class TokenUtils {

    /**
     * Copies each token of an array into a new array; a null array gives null.
     * @param tokens The tokens to copy
     * @return A new array holding a copy of each token, or null
     */
    public static Token[] copyTokens(Token[] tokens) {
        // A null array gives null, while an empty array gives a new empty array.
        if (tokens == null) return null;

        int length = tokens.length;
        Token[] copyTokens = new Token[length];
        int i = 0;
        while(i < length) {
            Token token = tokens[i];
            // Every element must be non-null, because copyToken is called on the element itself.
            copyTokens[i] = token.copyToken(token);
            i += 1;
        }

        return copyTokens;
    }

}
