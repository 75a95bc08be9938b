/*
 * Closed set of the two deeplink payment kinds, SBP and SberPay, so a `when` over it is
 * exhaustive.
 */
package ru.melrano.sdakit.paylibdomain.api.deeplink.entity

public sealed class DeeplinkPaymentType {
    object Sbp : DeeplinkPaymentType()
    object Sberpay : DeeplinkPaymentType()

}
