/*
 * Reads the purchase parameters from saved state and starts the availability check as soon as it
 * is created. The check's outcome is published as view state. Its path runs from Loading to either
 * TokenAvailable or Error. purchaseProduct later uses the same parameters, so the activity calls
 * it only after TokenAvailable.
 */
package ru.rustore.sdk.billingclient.presentation

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.presentation.arg.collectPurchaseProductParams
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError
import ru.rustore.sdk.billingclient.presentation.state.RuStoreBillingClientState

internal class RuStoreBillingClientViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app) {

    /**
     * Read once at construction and shared by the check and the purchase.
     */
    private val params = savedStateHandle.collectPurchaseProductParams()

    /**
     * Starts as Loading, so the first observer shows progress before the coroutine sets any value.
     */
    private val _viewState = MutableLiveData<RuStoreBillingClientState>(RuStoreBillingClientState.Loading)
    val viewState: LiveData<RuStoreBillingClientState> = _viewState

    /**
     * Runs once per view model instance, so an activity recreated with the same owner reuses the
     * result instead of checking again.
     */
    init {
        checkPurchaseAvailability(app, params.applicationId)
    }

    /**
     * Changes no view state; the activity is already finishing when this runs.
     */
    fun purchaseProduct() {
        RuStoreBillingClient.purchases.purchaseProductInternal(
            productId = params.productId,
            orderId = params.orderId,
            quantity = params.quantity,
            developerPayload = params.developerPayload
        )
    }

    private fun checkPurchaseAvailability(context: Context, applicationId: String) {
        viewModelScope.launch {
            _viewState.value = RuStoreBillingClientState.Loading
            RuStoreBillingClient.purchases.checkPurchaseAvailabilityInternal(
                context = context,
                applicationId = applicationId,
                isSmsPurchaseOptionNeed = true
            ).onSuccess {
                _viewState.value = RuStoreBillingClientState.TokenAvailable
            }.onFailure {
                // Any failure is mapped to a CheckPaymentError, and the activity's dialog and
                // actions use that value.
                _viewState.value = RuStoreBillingClientState.Error(CheckPaymentError.fromRuStoreException(it))
            }
        }
    }
}
