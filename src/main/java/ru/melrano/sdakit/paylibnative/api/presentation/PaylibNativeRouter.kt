/*
 * Declares entry points that start a payment flow by invoice, product purchase or application
 * purchase, and a Flow of results.
 */
package ru.melrano.sdakit.paylibnative.api.presentation

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibnative.api.entity.PaylibResult

public interface PaylibNativeRouter {

    public fun resultObserver(): Flow<PaylibResult>

    public fun launchPaylib(invoiceId: String)

    public fun purchaseProduct(params: PaylibPurchaseParams)

    public fun purchaseApplication(params: PaylibPurchaseApplicationParams)
}
