package com.zentero.mobile.connect.checkout.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * An input field with the error line below it. The field's text is checked by the validator set
 * on it.
 */
public class InputLayout extends LinearLayout {

    /**
     * Decides whether a field's text is valid, and what the error line says when it is not.
     */
    public interface InputValidator {

        boolean isValid(@NonNull String text);

        @StringRes
        int getErrorMessage();
    }

    private EditText editText;
    private TextView errorView;
    private InputValidator inputValidator;

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        editText = new EditText(getContext());
        errorView = new TextView(getContext());
        errorView.setTextColor(Color.rgb(0xB0, 0x00, 0x20));
        errorView.setVisibility(View.GONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    public void setHint(@Nullable String hint) {
        editText.setHint(hint);
    }

    public void setInputValidator(@Nullable InputValidator inputValidator) {
        this.inputValidator = inputValidator;
    }

    /**
     * Checks the text with the validator; shows its error if the text is invalid and clears it
     * otherwise. Without a validator any text is valid.
     */
    public boolean validate() {
        boolean valid = inputValidator == null || inputValidator.isValid(editText.getText().toString());
        if (valid) {
            clearError();
        } else {
            errorView.setText(inputValidator.getErrorMessage());
            errorView.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    public void clearError() {
        errorView.setVisibility(View.GONE);
    }
}
