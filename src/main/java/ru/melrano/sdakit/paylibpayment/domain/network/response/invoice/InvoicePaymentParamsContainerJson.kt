/*
 * Turns the decoded payment_params list into an InvoicePaymentParams by picking, for each
 * parameter kind, the first matching entry.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentParams

@Serializable
internal data class InvoicePaymentParamsContainerJson(
    @SerialName("payment_params")
    private val paymentParams: List<InvoicePaymentParamJson>? = null
) {

    /**
     * A missing list gives null for both fields; when a kind repeats, later entries are ignored,
     * and a kind that is absent leaves its field null.
     */
    fun toInvoicePaymentParams(): InvoicePaymentParams =
        InvoicePaymentParams(
            type = paymentParams
                ?.filterIsInstance<InvoicePaymentParamJson.PaymentType>()
                ?.firstOrNull()
                ?.value
                ?.toAvailableType(),
            url = paymentParams
                ?.filterIsInstance<InvoicePaymentParamJson.PaymentUrl>()
                ?.firstOrNull()
                ?.value
        )
}
