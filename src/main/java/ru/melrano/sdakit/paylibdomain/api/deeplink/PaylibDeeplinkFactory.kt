package ru.melrano.sdakit.paylibdomain.api.deeplink

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.DeeplinkPaymentType
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState

/**
 * Interface for generating deeplink.
 */
public interface PaylibDeeplinkFactory {

    /**
     * Method for generating deeplink.
     *
     * @param baseDeeplink The base deeplink.
     * @param sourceState The entity of a partner application.
     * @param deeplinkPaymentType The payment type of the deeplink.
     * @return A string representing the deeplink.
     */
    public fun createDeeplink(
        baseDeeplink: String,
        sourceState: SourceState,
        deeplinkPaymentType: DeeplinkPaymentType
    ): String
}
