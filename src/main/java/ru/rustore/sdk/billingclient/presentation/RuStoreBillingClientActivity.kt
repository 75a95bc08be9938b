/*
 * Shows a progress bar while the view model checks whether a purchase can be made, then either
 * hands off to the purchase or shows an error dialog. Each state the view model publishes is
 * passed to updateUi. Loading shows the progress bar. Error opens a dialog, and dismissing it runs
 * handleDialogAction. TokenAvailable closes the activity and starts the purchase through the view
 * model.
 */
package ru.rustore.sdk.billingclient.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError
import ru.rustore.sdk.billingclient.presentation.state.RuStoreBillingClientState
import ru.rustore.sdk.billingclient.utils.CheckPaymentErrorDialogState
import ru.rustore.sdk.core.dialog.RuStoreDialogProvider
import ru.rustore.sdk.core.util.RuStoreUtils

/**
 * Класс для реализации методов внесения оплаты
 */
class RuStoreBillingClientActivity : AppCompatActivity(R.layout.activity_ru_store_billing_client) {

    /**
     * Lazy, so the view model is first fetched inside onCreate, once the activity can serve as the
     * ViewModelProvider owner.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RuStoreBillingClientViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.viewState.observe(this) {
            updateUi(it)
        }
    }

    private fun updateUi(state: RuStoreBillingClientState) {
        // The progress bar is visible only in Loading and is hidden for Error and TokenAvailable.
        findViewById<View>(R.id.progressBar).isVisible = (state is RuStoreBillingClientState.Loading)
        (state as? RuStoreBillingClientState.Error)?.error?.let { error ->
            RuStoreDialogProvider.show(
                activity = this,
                state = CheckPaymentErrorDialogState(error),
                onDismissRequest = { state ->
                    handleDialogAction(state.error)
                },
                onCancel = { finish() },
            )
        }
        // finish() only asks for the activity to close, so purchaseProduct still runs in this
        // call.
        if (state is RuStoreBillingClientState.TokenAvailable) {
            finish()
            viewModel.purchaseProduct()
        }
    }

    /**
     * Each known error opens the matching RuStore screen and closes this activity. Any other error
     * only closes it.
     */
    private fun handleDialogAction(error: CheckPaymentError) {
        when (error) {
            CheckPaymentError.NOT_INSTALLED -> {
                RuStoreUtils.openRuStoreDownloadInstruction(this)
                finish()
            }
            CheckPaymentError.OUTDATED -> {
                RuStoreUtils.openRuStore(this)
                finish()
            }
            CheckPaymentError.USER_UNAUTHORIZED -> {
                RuStoreUtils.openRuStoreAuthorization(this)
                finish()
            }
            else -> finish()
        }
    }
}
