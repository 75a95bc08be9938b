/*
 * Sealed set of ways a payment flow can end, so a `when` over it is exhaustive. SberPay endings
 * carry their finish state, and the WithState variants also carry a source state.
 */
package ru.melrano.sdakit.paylibdomain.api.entity

import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SberPayFinishState
import ru.melrano.sdakit.paylibdomain.api.deeplink.entity.SourceState

public sealed class FinishReason {

    public data class SberPayCompleted(val state: SberPayFinishState) : FinishReason()

    public data class SberPayCompletedWithState(
        val state: SberPayFinishState,
        val sourceState: SourceState,
    ) : FinishReason()

    /**
     * An SBP ending carries only a source state and no SberPay finish state.
     */
    public data class SbpPayCompletedWithState(
        val sourceState: SourceState,
    ) : FinishReason()

    /** Принудительный финиш.*/
    public object Forcibly : FinishReason()
}
