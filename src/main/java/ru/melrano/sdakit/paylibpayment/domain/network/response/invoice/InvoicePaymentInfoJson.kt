/*
 * Holds one invoice payment record as decoded from JSON and turns it into the API-level
 * InvoicePaymentInfo. Every field defaults to null, so missing keys decode without error. The
 * nested bank, device and loyalty objects are decoded by their own JSON types and converted by
 * their own methods.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.InvoicePaymentInfo

@Serializable
data class InvoicePaymentInfoJson(
    @SerialName("payment_date")
    val paymentDate: String? = null,
    @SerialName("payment_id")
    val paymentId: String? = null,
    @SerialName("masked_pan")
    val maskedPan: String? = null,
    @SerialName("expiry_date")
    val expirationDate: String? = null,
    @SerialName("cardholder")
    val cardholderName: String? = null,
    @SerialName("image")
    val cardImage: String? = null,
    @SerialName("payment_system")
    val paymentSystem: String? = null,
    @SerialName("payment_system_image")
    val paymentSystemImage: String? = null,
    @SerialName("paysys")
    val paymentOperator: String? = null,
    @SerialName("paysys_image")
    val paymentOperatorImage: String? = null,
    @SerialName("payment_way")
    val paymentWay: String? = null,
    @SerialName("payment_way_code")
    val paymentWayCode: String? = null,
    @SerialName("payment_way_logo")
    val paymentWayLogo: String? = null,

    @SerialName("bank_info")
    val bankInfo: InvoiceBankInfoJson? = null,
    @SerialName("device_info")
    val deviceInfo: InvoiceDeviceInfoJson? = null,
    @SerialName("loyalty_info")
    val loyaltyInfo: InvoiceAppliedLoyaltyJson? = null
) {
    /**
     * Copies the thirteen string fields unchanged and converts each nested object only when it is
     * present; an absent one stays null.
     */
    fun toPaymentInfo(): InvoicePaymentInfo {
        // Arguments are positional, so their order must match the constructor's parameters;
        // swapping two string fields would still compile but mix up their values.
        return InvoicePaymentInfo(
            paymentDate,
            paymentId,
            maskedPan,
            expirationDate,
            cardholderName,
            cardImage,
            paymentSystem,
            paymentSystemImage,
            paymentOperator,
            paymentOperatorImage,
            paymentWay,
            paymentWayCode,
            paymentWayLogo,
            bankInfo?.toBankInfo(),
            deviceInfo?.toDeviceInfo(),
            loyaltyInfo?.toLoyaltyInfo()
        )
    }
}
