/*
 * The purchase parameters that the purchase screen's starting intent carries as extras under the
 * keys below. The view model's SavedStateHandle holds those extras, so collectPurchaseProductParams
 * reads them from there; the application and product ids are required.
 */
package ru.rustore.sdk.billingclient.presentation.arg

import androidx.lifecycle.SavedStateHandle

internal const val KEY_APPLICATION_ID: String = "APPLICATION_ID"
internal const val KEY_PRODUCT_ID: String = "PRODUCT_ID"
internal const val KEY_ORDER_ID: String = "ORDER_ID"
internal const val KEY_QUANTITY: String = "QUANTITY"
internal const val KEY_DEVELOPER_PAYLOAD: String = "DEVELOPER_PAYLOAD"

internal data class PurchaseProductParams(
    val applicationId: String,
    val productId: String,
    val orderId: String?,
    val quantity: Int?,
    val developerPayload: String?,
)

internal fun SavedStateHandle.collectPurchaseProductParams(): PurchaseProductParams =
    PurchaseProductParams(
        applicationId = requireNotNull(get<String>(KEY_APPLICATION_ID)),
        productId = requireNotNull(get<String>(KEY_PRODUCT_ID)),
        orderId = get<String>(KEY_ORDER_ID),
        quantity = get<Int>(KEY_QUANTITY),
        developerPayload = get<String>(KEY_DEVELOPER_PAYLOAD),
    )
