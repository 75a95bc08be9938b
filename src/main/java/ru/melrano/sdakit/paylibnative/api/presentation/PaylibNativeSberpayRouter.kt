/*
 * Ends the payment flow either with a deeplink string or with a FinishReason.
 */
package ru.melrano.sdakit.paylibnative.api.presentation

import ru.melrano.sdakit.paylibdomain.api.entity.FinishReason

public interface PaylibNativeSberpayRouter {

    public fun finishPaylib(deeplink: String)
    public fun finishPaylib(reason: FinishReason)
}
