/*
 * Maps a phone-number verification reply from JSON into the public VerifyPhoneNumberResponse. Both
 * fields default to null, so a body missing either key still decodes, and toResponse carries the
 * nulls through unchanged.
 */
package ru.melrano.sdakit.paylibpayment.domain.network.response.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.melrano.sdakit.paylibpayment.api.network.response.RequestMeta
import ru.melrano.sdakit.paylibpayment.api.network.response.invoice.VerifyPhoneNumberResponse
import ru.melrano.sdakit.paylibpayment.domain.network.response.ErrorJson
import ru.melrano.sdakit.paylibpayment.domain.network.response.ResponseConvertible

/**
 * The JSON key "action_params" is stored in the property userActions.
 */
@Serializable
internal data class VerifyPhoneNumberJson(
    @SerialName("error") val error: ErrorJson? = null,
    @SerialName("action_params") val userActions: ActionParamsJson? = null,
) : ResponseConvertible<VerifyPhoneNumberResponse> {
    /**
     * The caller supplies the request meta, which is passed through as is. The nested error and
     * action objects are each converted only when present.
     */
    override fun toResponse(meta: RequestMeta): VerifyPhoneNumberResponse {
        return VerifyPhoneNumberResponse(
            meta = meta,
            error = error?.toResponse(),
            userActions = userActions?.toResponse(),
        )
    }

}
