/*
 * Decodes a get-invoice JSON body and converts it into the public GetInvoiceResponse, filling in
 * defaults for any missing parts so callers never receive null lists or a null status.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoiceStatus
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.GetInvoiceResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.ResponseConvertible

/**
 * Every property is nullable and defaults to null, so keys absent from the JSON decode without
 * failing; snake_case keys such as invoice_date and payment_info map onto these properties through
 * SerialName.
 */
@Serializable
internal data class GetInvoiceJson(
    @SerialName("invoice_date") private val invoiceDate: String? = null,
    @SerialName("invoice_status") private val invoiceStatus: InvoiceStatusJson? = null,
    private val image: String? = null,
    @SerialName("invoice") private val invoiceOrderContainer: InvoiceOrderContainerJson? = null,
    private val cards: List<InvoiceCardJson>? = null,
    @SerialName("payment_methods") private val paymentMethodsContainer: InvoicePaymentMethodsContainerJson? = null,
    @SerialName("payment_info") private val paymentParams: InvoicePaymentParamsContainerJson? = null,
    private val error: ErrorJson? = null,
) : ResponseConvertible<GetInvoiceResponse> {

    /**
     * A missing date becomes an empty string, a missing status becomes CANCELLED, and missing
     * cards or payment methods become empty lists, while image, invoice, payment info and error
     * stay null; for example, a body holding only an error yields status CANCELLED with empty
     * lists.
     */
    override fun toResponse(meta: RequestMeta): GetInvoiceResponse =
        GetInvoiceResponse(
            meta = meta,
            invoiceDate = invoiceDate.orEmpty(),
            invoiceStatus = invoiceStatus?.toInvoiceStatus() ?: InvoiceStatus.CANCELLED,
            image = image,
            invoiceContainer = invoiceOrderContainer?.toInvoiceModel(),
            cards = cards?.map { it.toInvoiceCard() }.orEmpty(),
            paymentMethods = paymentMethodsContainer?.getPaymentMethods()?.map { it.toInvoicePaymentMethod() }.orEmpty(),
            paymentInfo = paymentParams?.toInvoicePaymentParams(),
            error = error?.toErrorModel()
        )
}
