/*
 * The purchase screen's states: the availability check is running, the purchase may go ahead, or
 * the check failed with an error.
 */
package ru.rustore.sdk.billingclient.presentation.state

internal sealed class RuStoreBillingClientState {

    object Loading : RuStoreBillingClientState()

    object TokenAvailable : RuStoreBillingClientState()

    data class Error(val error: CheckPaymentError) : RuStoreBillingClientState()
}
