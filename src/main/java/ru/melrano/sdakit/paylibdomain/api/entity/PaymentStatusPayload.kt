/*
 * Pairs a payment status with a flag for a long-polling timeout and an optional message.
 */
package ru.melrano.sdakit.paylibdomain.api.entity

public data class PaymentStatusPayload(
    val paymentStatus: PaymentStatus,
    val isRequestWithLongPoolingTimedOut: Boolean,
    val userMessage: String?,
)
