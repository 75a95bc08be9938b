/*
 * Maps the payment-method codes found in invoice JSON onto enum constants, then converts each one
 * to the public AvailablePaymentMethodType, so network responses can feed the API layer.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.AvailablePaymentMethodType

/**
 * Types of payment method of an invoice.
 */
@Serializable
enum class InvoicePaymentMethodTypeJson {
    /**
     * Bank card.
     */
    @SerialName("card")
    CARD,

    /**
     * Mobile operator bill
     */
    @SerialName("mobile_b")
    MOBILE,

    /**
     * New method
     */
    @SerialName("new")
    NEW,

    /**
     * Sber Pay
     */
    @SerialName("sberpay")
    SBERPAY,

    /**
     * System of fast payment
     */
    @SerialName("sbp")
    SBP;

    /**
     * The when has no else branch, so a constant added here fails compilation until it is mapped;
     * each constant maps to the API value of the same name.
     */
    fun toAvailableType(): AvailablePaymentMethodType = when (this) {
        CARD -> AvailablePaymentMethodType.CARD
        MOBILE -> AvailablePaymentMethodType.MOBILE
        NEW -> AvailablePaymentMethodType.NEW
        SBERPAY -> AvailablePaymentMethodType.SBERPAY
        SBP -> AvailablePaymentMethodType.SBP
    }
}
