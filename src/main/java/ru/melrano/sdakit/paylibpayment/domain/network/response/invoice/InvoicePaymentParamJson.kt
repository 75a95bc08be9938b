/*
 * Models one invoice payment parameter as a closed set of variants, each carrying an optional
 * value.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.Serializable

/**
 * Decoding and encoding go through InvoicePaymentParamJsonSerializer instead of the default
 * sealed-class polymorphism.
 */
@Serializable(InvoicePaymentParamJsonSerializer::class)
sealed class InvoicePaymentParamJson {
    @Serializable
    data class PaymentUrl(
        val value: String? = null,
    ) : InvoicePaymentParamJson()

    @Serializable
    data class PaymentType(
        val value: InvoicePaymentMethodTypeJson? = null,
    ) : InvoicePaymentParamJson()

    @Serializable
    data class Unknown(
        val value: String? = null,
    ) : InvoicePaymentParamJson()
}
