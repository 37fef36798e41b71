/*
 * Maps a fixed integer index to one static factory call and returns that call's result as a plain
 * Object. The index is set once in the constructor. Each call to get switches on it and runs the
 * matching factory, spread across payment, 3DS2, transaction, UI container and response parser
 * classes. Any index without a case falls through to a single fallback factory.
 */
package com.zentero.mobile.connect.payment.token;

import com.zentero.mobile.connect.checkout.uicomponent.bankaccount.sepa.DirectDebitSepaUiComponentContainer;
import com.zentero.mobile.connect.checkout.uicomponent.bankaccount.token.BankAccountTokenUiComponentContainer;
import com.zentero.mobile.connect.checkout.uicomponent.card.CardUiComponentContainer;
import com.zentero.mobile.connect.checkout.uicomponent.card.token.CardTokenUiComponentContainer;
import com.zentero.mobile.connect.checkout.uicomponent.paymentmethodselection.PaymentMethodSelectionUiComponentContainer;
import com.zentero.mobile.connect.payment.visainstallment.InstallmentPlansParams;
import com.zentero.mobile.connect.provider.OppPaymentProvider;
import com.zentero.mobile.connect.provider.ZenteroInitProvider;
import com.zentero.mobile.connect.provider.ThreeDS2Info;
import com.zentero.mobile.connect.provider.Transaction;
import com.zentero.mobile.connect.provider.parser.AbstractResponseParser;
import com.zentero.mobile.connect.provider.parser.CheckoutInfoResponseParser;
import com.zentero.mobile.connect.provider.threeds.v2.ThreeDS2TransactionManager;

import java.util.function.Supplier;

/**
 * Supplier that delegates to one of several static factory methods, selected by index.
 */
public final class StaticFactorySupplier implements Supplier<Object> {

    /**
     * Chooses the factory for the life of the object; values 0 to 28 each have their own case, and
     * every other value, negatives included, uses the fallback.
     */
    public final int index;

    public StaticFactorySupplier(int i) {
        this.index = i;
    }
    /**
     * Runs the selected factory again on every call rather than caching a result; callers get
     * Object back and must cast to the type their index produces.
     */
    @Override
    public final Object get() {
        // Each case returns at once, so there is no fall-through; for example, new
        // StaticFactorySupplier(6).get() calls only ThreeDS2Info.supplyDirectoryServerId().
        switch (index) {
            case 0: return VirtualAccount.supplyType();
            case 1: return VirtualAccount.supplyDateFormat();
            // Builds and returns a new IllegalArgumentException with the message "cardNumber must
            // not be null" without throwing it, so the caller decides whether to throw.
            case 2: return InstallmentPlansParams.supplyNullCardNumberException();
            case 3: return OppPaymentProvider.supplyProviderInitializer();
            case 4: return OppPaymentProvider.supplyAsyncTaskFactory();
            case 5: return ZenteroInitProvider.supplyStateLoader();
            case 6: return ThreeDS2Info.supplyDirectoryServerId();
            case 7: return ThreeDS2Info.supplyCdata();
            case 8: return ThreeDS2Info.supplyChallengeWindowSize();
            case 9: return ThreeDS2Info.supplySdkEphemPubKey();
            case 10: return ThreeDS2Info.supplyAcsReferenceNumber();
            case 11: return ThreeDS2Info.supplySdkTransId();
            case 12: return ThreeDS2Info.supplyAcsTransactionId();
            case 13: return ThreeDS2Info.supplyDsTransactionId();
            case 14: return Transaction.supplyId();
            case 15: return Transaction.supplyAmount();
            case 16: return Transaction.supplyCurrency();
            case 17: return Transaction.supplyShopperResponse();
            case 18: return ThreeDS2TransactionManager.supplyProcessor();
            case 19: return ThreeDS2TransactionManager.supplyServerTransactionIdFactory();
            case 20: return DirectDebitSepaUiComponentContainer.supplyDesiredHeight();
            case 21: return DirectDebitSepaUiComponentContainer.supplyDesiredWidth();
            case 22: return BankAccountTokenUiComponentContainer.supplyDesiredHeight();
            case 23: return CardUiComponentContainer.supplyDesiredWidth();
            case 24: return CardTokenUiComponentContainer.supplyDesiredHeight();
            case 25: return PaymentMethodSelectionUiComponentContainer.supplyScreenWidth();
            case 26: return AbstractResponseParser.supplyAfter();
            case 27: return AbstractResponseParser.supplyEn();
            case 28: return CheckoutInfoResponseParser.supplyInstance();
        }
        // Reached for any index outside 0 to 28, such as -1 or 29, so an unknown index never
        // throws here.
        return CheckoutInfoResponseParser.supplyEmptyList();
    }
}
