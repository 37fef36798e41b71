/*
 * Lets the shopper pick an identification document type from a spinner and type an alphanumeric
 * document number into the input layout that matches it, then turns that number into
 * PaymentParams. onCreateView marks the window FLAG_SECURE and inflates the binding. onViewCreated
 * then runs initViews, which creates the view model, loads the logo and wires the spinner and the
 * three input layouts. Spinner selections switch which container is visible. getPaymentParams maps
 * the spinner position back to an IdentificationDocType, validates that layout and hands its text
 * to the view model. Both binding and viewModel are lateinit, so getPaymentParams only works after
 * onViewCreated has run.
 */
package com.zentero.mobile.connect.checkout.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.zentero.mobile.connect.R
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType
import com.zentero.mobile.connect.databinding.FragmentPixOxxoPaymentInfoBinding
import com.zentero.mobile.connect.payment.PaymentParams
import java.util.regex.Pattern
import androidx.lifecycle.ViewModelProvider

/**
 * Payment info fragment in which the shopper chooses an identification document type
 * and enters the document number.
 */
class IdentificationPaymentInfoFragment : PaymentInfoFragment() {
    companion object {
        private fun filterAlphanumeric(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // In the InputFilter contract, returning "" drops the whole inserted chunk and
            // returning null keeps it as typed. The whole source is matched, not just
            // source[start, end). Typing "A" is kept, while pasting "AB-12" inserts nothing at
            // all, not even "AB12".
            return if (source != null && !Pattern.compile("[a-zA-Z0-9]*").matcher(source).matches()) {
                ""
            } else {
                null
            }
        }

        /**
         * These handlers live in the companion, which has no instance, so the fragment is passed
         * in explicitly. Losing focus runs the validator so errors show once the shopper leaves
         * the field. Gaining focus removes the error while they edit.
         */
        private fun onPassportFocusChanged(fragment: IdentificationPaymentInfoFragment, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                fragment.binding.passportContainer.passportInputLayout.validate()
            } else {
                fragment.binding.passportContainer.passportInputLayout.clearError()
            }
        }

        private fun onTaxStatementFocusChanged(fragment: IdentificationPaymentInfoFragment, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                fragment.binding.taxContainer.taxStatementInputLayout.validate()
            } else {
                fragment.binding.taxContainer.taxStatementInputLayout.clearError()
            }
        }

        private fun onIdCardFocusChanged(fragment: IdentificationPaymentInfoFragment, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                fragment.binding.idCardContainer.idCardInputLayout.validate()
            } else {
                fragment.binding.idCardContainer.idCardInputLayout.clearError()
            }
        }
    }

    // Rejects any input that is not purely alphanumeric
    private val alphanumericFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterAlphanumeric(source, start, end, dest, dstart, dend)
    }

    /**
     * Called on every doc type switch, so a layout that becomes hidden does not keep a stale error
     * for when it is shown again.
     */
    private fun clearAllErrors() {
        binding.idCardContainer.idCardInputLayout.clearError()
        binding.passportContainer.passportInputLayout.clearError()
        binding.taxContainer.taxStatementInputLayout.clearError()
    }

    private fun getSelectedInputLayout(): InputLayout {
        val selectedPosition = binding.docTypeSpinner.selectedItemPosition
        // This is a side effect of a lookup: every call stores the displayed, localized spinner
        // label in the view model, not the enum name.
        viewModel.setDocType(binding.docTypeSpinner.selectedItem.toString())

        // Indexing values() by spinner position only works because initSpinner builds the adapter
        // in values() order. Position 1 is always values()[1].
        return when (IdentificationDocType.values()[selectedPosition]) {
            IdentificationDocType.PASSPORT -> binding.passportContainer.passportInputLayout
            IdentificationDocType.TAXSTATEMENT -> binding.taxContainer.taxStatementInputLayout
            IdentificationDocType.ID_CARD -> binding.idCardContainer.idCardInputLayout
        }
    }

    private fun initSpinner() {
        // Get all document types from the enum
        val docTypes = IdentificationDocType.values()

        // Get localized list of document types
        val docTypeStrings = docTypes.map {
            // map keeps values() order, so adapter position i shows the label for docTypes[i].
            // Both onItemSelected and getSelectedInputLayout depend on that.
            when (it) {
                IdentificationDocType.PASSPORT -> getString(R.string.checkout_layout_text_identification_doc_type_passport_spinner)
                IdentificationDocType.TAXSTATEMENT -> getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_spinner)
                IdentificationDocType.ID_CARD -> getString(R.string.checkout_layout_text_identification_doc_type_id_card_spinner)
            }
        }

        // Set up an adapter for the list of doc types and attach to the spinner
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, docTypeStrings)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.docTypeSpinner.adapter = adapter

        // When the shopper changes the document type,
        // show the input layout associated with the document type
        binding.docTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Only the outer containers are shown or hidden here. The setup methods leave each
            // inner input layout VISIBLE, so container visibility alone decides what the shopper
            // sees.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val docType = docTypes[position]
                setInputLayoutVisibility(docType)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                // nop
            }
        }
    }

    /**
     * initViewModel runs first so that later code touching the lateinit viewModel finds it set.
     * The generic header logo and loading panel are hidden because this screen shows its own logo
     * in pixLogo.
     */
    private fun initViews() {
        binding.paymentInfoHeader.logo.visibility = View.GONE
        binding.paymentInfoHeader.loadingPanelPaymentInfoHeader.visibility = View.GONE

        initViewModel()
        loadPixLogo()
        initSpinner()
        setupIdCardInput()
        setupPassportInput()
        setupTaxStatementInput()
    }

    private fun initViewModel() {
        val provideFactory = IdentificationPaymentInfoViewModel.provideFactory(paymentBrand)
        // The view model gets a factory built for the current paymentBrand. This must run before
        // getPaymentParams() or getSelectedInputLayout touch viewModel, since it is lateinit.
        viewModel = ViewModelProvider(this, provideFactory).get(IdentificationPaymentInfoViewModel::class.java)
    }

    private fun loadPixLogo() {
        // When the loader has no image for paymentBrand, pixLogo keeps whatever the layout gave
        // it.
        val pixLogoImage = ImageLoader.getInstance(requireActivity()).getImage(paymentBrand)
        if (pixLogoImage != null) {
            binding.pixLogo.setImageBitmap(pixLogoImage)
        }
    }

    /**
     * The three setup methods differ only in the layout, hint string, validator and focus handler.
     * Assigning filters replaces any filters the EditText already had with the single alphanumeric
     * filter, and all three fields share that one filter instance.
     */
    private fun setupIdCardInput() {
        binding.idCardContainer.idCardInputLayout.run {
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_id_card_hint))
            setInputValidator(IdentificationValidators.idCardValidator())
            editText.filters = arrayOf(alphanumericFilter)
            editText.setSingleLine()
            editText.setOnFocusChangeListener { v, hasFocus ->
                onIdCardFocusChanged(this@IdentificationPaymentInfoFragment, v, hasFocus)
            }
        }
    }

    private fun setupPassportInput() {
        binding.passportContainer.passportInputLayout.run {
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_passport_hint))
            setInputValidator(IdentificationValidators.passportValidator())
            editText.filters = arrayOf(alphanumericFilter)
            editText.setSingleLine()
            editText.setOnFocusChangeListener { v, hasFocus ->
                onPassportFocusChanged(
                    this@IdentificationPaymentInfoFragment,
                    v,
                    hasFocus,
                )
            }
        }
    }

    private fun setupTaxStatementInput() {
        binding.taxContainer.taxStatementInputLayout.run {
            visibility = View.VISIBLE
            clearFocus()
            setPadding(0, 0, 0, 0)
            setHint(getString(R.string.checkout_layout_text_identification_doc_type_tax_statement_hint))
            setInputValidator(IdentificationValidators.taxStatementValidator())
            editText.filters = arrayOf(alphanumericFilter)
            editText.setSingleLine()
            editText.setOnFocusChangeListener { v, hasFocus ->
                onTaxStatementFocusChanged(this@IdentificationPaymentInfoFragment, v, hasFocus)
            }
        }
    }

    /**
     * Because this goes through getSelectedInputLayout, checking validity also records the current
     * doc type in the view model.
     */
    private fun isSelectedInputValid(): Boolean {
        val inputLayout = getSelectedInputLayout()
        return inputLayout.validate()
    }

    private lateinit var binding: FragmentPixOxxoPaymentInfoBinding

    private lateinit var viewModel: IdentificationPaymentInfoViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // FLAG_SECURE keeps the document number out of screenshots and recent-app previews. It is
        // set on the activity window, so it covers the whole screen, not just this fragment, until
        // onDestroy clears it.
        requireActivity().window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding = FragmentPixOxxoPaymentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, while requireActivity still returns the host, so the
        // window does not stay secure after this fragment is gone.
        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Returns null when the visible field fails its validator, and no params are built in that
     * case.
     */
    override fun getPaymentParams(): PaymentParams? {
        // Make sure the selected input is valid
        if (!isSelectedInputValid()) {
            return null
        }

        // This second lookup repeats the same position mapping and setDocType call made during
        // validation, so the field read here is the one just validated.
        val selectedInputLayout = getSelectedInputLayout()
        val identification = selectedInputLayout.editText.text.toString()

        // Create payment params with payment info
        val checkoutInfo = checkoutSettings.checkoutId
        // The checkout id and the raw, filter-limited document text are the only inputs passed
        // here; the doc type was already set on the view model by getSelectedInputLayout.
        return viewModel.collectPaymentInfo(checkoutInfo, identification)
    }

    /**
     * Hiding all three containers and then showing one leaves exactly one visible for any doc
     * type. A new enum value would force the when below to handle it, but not this reset.
     */
    private fun setInputLayoutVisibility(docType: IdentificationDocType) {
        // Clear all errors
        clearAllErrors()

        // Reset all input layout visibilities
        binding.idCardContainer.root.visibility = View.GONE
        binding.passportContainer.root.visibility = View.GONE
        binding.taxContainer.root.visibility = View.GONE

        when (docType) {
            IdentificationDocType.PASSPORT -> binding.passportContainer.root.visibility = View.VISIBLE
            IdentificationDocType.TAXSTATEMENT -> binding.taxContainer.root.visibility = View.VISIBLE
            IdentificationDocType.ID_CARD -> binding.idCardContainer.root.visibility = View.VISIBLE
        }
    }
}
