/*
 * Input field for a date of birth. Each constructor calls setupInput, so a layout inflated from
 * XML or built in code gets the same text watcher, length limit and date keyboard. getDateOfBirth
 * returns the Date that the watcher derives from the typed text.
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.zentero.mobile.connect.R;

import java.util.Date;

public class DateOfBirthInputLayout extends InputLayout {

    private DateOfBirthTextWatcher dateWatcher;

    public DateOfBirthInputLayout(Context context) {
        super(context);
        setupInput();
    }

    public DateOfBirthInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupInput();
    }

    public DateOfBirthInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput();
    }

    public DateOfBirthInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupInput();
    }

    private void setupInput() {
        dateWatcher = new DateOfBirthTextWatcher();

        getEditText().addTextChangedListener(dateWatcher);
        // setFilters replaces any filters set earlier, such as from XML; the maximum length comes
        // from the dateOfBirthMaxLength integer resource.
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(getResources().getInteger(R.integer.dateOfBirthMaxLength))});
        getEditText().setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public Date getDateOfBirth() {
        return dateWatcher.getDate();
    }

    /**
     * Installs the date-of-birth validator through the inherited overload.
     */
    public void setInputValidator() {
        setInputValidator(InputValidators.dateOfBirthValidator());
    }
}
