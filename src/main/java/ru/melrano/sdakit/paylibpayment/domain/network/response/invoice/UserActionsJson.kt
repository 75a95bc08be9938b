/*
 * Maps a decoded user-action block onto the domain UserAction, converting each nested object with
 * its own mapper.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.entity.invoice.UserAction

/**
 * No field has a default, so decoding fails when input, update_key or extra is absent.
 */
@Serializable
internal data class UserActionsJson(
    @SerialName("input")
    private val inputs: List<InputParamsJson>,
    @SerialName("update_key")
    private val updateKey: String,
    @SerialName("extra")
    private val extraParams: ExtraParamsJson
) {
    fun toUserAction(): UserAction = UserAction(
        inputs = inputs.map { it.toInputParams() },
        updateKey = updateKey,
        extraParams = extraParams.toExtraParams()
    )
}
