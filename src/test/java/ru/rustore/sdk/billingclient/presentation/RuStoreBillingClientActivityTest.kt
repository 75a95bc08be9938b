/*
 * Robolectric tests of RuStoreBillingClientActivity and its view model, with every purchase extra
 * set on the starting intent. Without the RuStore package installed, the not-installed dialog
 * appears once the screen resumes, and its button opens the download instruction. With the package
 * installed and the user signed in, the screen goes straight to the purchase. Otherwise each
 * error's dialog button opens the matching RuStore screen through RuStoreUtils or only closes.
 * Every path ends with the activity finishing.
 */
package ru.rustore.sdk.billingclient.presentation

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.presentation.arg.KEY_APPLICATION_ID
import ru.rustore.sdk.billingclient.presentation.arg.KEY_DEVELOPER_PAYLOAD
import ru.rustore.sdk.billingclient.presentation.arg.KEY_ORDER_ID
import ru.rustore.sdk.billingclient.presentation.arg.KEY_PRODUCT_ID
import ru.rustore.sdk.billingclient.presentation.arg.KEY_QUANTITY
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError
import ru.rustore.sdk.billingclient.presentation.state.RuStoreBillingClientState
import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreException
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/** The RuStore purchase screen, started with purchase parameters on the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class RuStoreBillingClientActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns a controller that has not been started yet. The extras use the keys that
     * collectPurchaseProductParams reads, and the quantity is put as an Int so that get<Int> finds
     * it.
     */
    private fun purchaseScreen() = Robolectric.buildActivity(
        RuStoreBillingClientActivity::class.java,
        Intent(app, RuStoreBillingClientActivity::class.java)
            .putExtra(KEY_APPLICATION_ID, app.packageName)
            .putExtra(KEY_PRODUCT_ID, "gems_100")
            .putExtra(KEY_ORDER_ID, "order-7")
            .putExtra(KEY_QUANTITY, 3)
            .putExtra(KEY_DEVELOPER_PAYLOAD, "payload"),
    )

    /**
     * Installs a package under the name RuStoreUtils targets, so the check finds RuStore
     * installed.
     */
    private fun installRuStore() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ru.vk.store" })

    /**
     * Idling the main looper runs whatever the click posted before the asserts read the started
     * intent and the finishing state.
     */
    private fun clickButton(dialog: AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reduces an intent to action, data and package. For example, openRuStore gives
     * "android.intent.action.MAIN null ru.vk.store". A null intent gives null.
     */
    private fun describe(intent: Intent?) = intent?.let { "${it.action} ${it.dataString} ${it.`package`}" }

    @Test
    fun withoutRuStoreTheDialogLeadsToTheDownloadInstruction() {
        val controller = purchaseScreen().create()
        val activity = controller.get()
        // After create alone, the progress bar shows and no dialog exists yet. The check's result
        // appears only after start and resume.
        val progressBar = activity.findViewById<View>(R.id.progressBar)!!
        assertEquals(View.VISIBLE, progressBar.visibility)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        controller.start().resume().visible()
        assertEquals(View.GONE, progressBar.visibility)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.ru_store_not_installed_title), shadowOf(dialog).title)
        // The install button opens the instruction page with no package set, and the screen
        // finishes.
        clickButton(dialog)
        assertEquals(
            "android.intent.action.VIEW https://www.rustore.ru/instruction.html null",
            describe(shadowOf(activity).nextStartedActivity),
        )
        assertTrue(activity.isFinishing)

        // A second screen: cancelling its dialog goes through onCancel, which finishes the screen
        // without starting anything.
        val cancelled = purchaseScreen().setup().get()
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled.isFinishing)
        assertNull(shadowOf(cancelled).nextStartedActivity)
    }

    @Test
    fun anAuthorizedUserGoesOnToThePurchaseWithTheIntentsParameters() {
        installRuStore()
        // The signed-in flag is shared state, so the finally block resets it for the other tests.
        RuStoreBillingClient.purchases.setUserAuthorized(true)
        try {
            val activity = purchaseScreen().setup().get()
            val viewModel = ViewModelProvider(activity)[RuStoreBillingClientViewModel::class.java]
            // TokenAvailable finishes the screen without a dialog. It records a request carrying
            // the product, order, quantity and payload from the extras.
            assertEquals(RuStoreBillingClientState.TokenAvailable, viewModel.viewState.value)
            assertTrue(activity.isFinishing)
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(
                RuStoreBillingClient.PurchaseRequest("gems_100", "order-7", 3, "payload"),
                RuStoreBillingClient.purchases.purchaseRequests.last(),
            )
        } finally {
            RuStoreBillingClient.purchases.setUserAuthorized(false)
        }
    }

    @Test
    fun eachErrorHasItsDialogAndAction() {
        // The base RuStoreException and an unrelated exception both map to UNKNOWN, just like any
        // failure that is not one of the five subclasses.
        mapOf(
            RuStoreNotInstalledException() to CheckPaymentError.NOT_INSTALLED,
            RuStoreOutdatedException() to CheckPaymentError.OUTDATED,
            RuStoreUserUnauthorizedException() to CheckPaymentError.USER_UNAUTHORIZED,
            RuStoreApplicationBannedException() to CheckPaymentError.APPLICATION_BANNED,
            RuStoreUserBannedException() to CheckPaymentError.USER_BANNED,
            RuStoreException("other") to CheckPaymentError.UNKNOWN,
            IllegalStateException() to CheckPaymentError.UNKNOWN,
        ).forEach { (failure, error) -> assertEquals(error, CheckPaymentError.fromRuStoreException(failure)) }

        // Installed, the stand-in's check fails as USER_UNAUTHORIZED; the other errors are set on
        // the view state.
        installRuStore()
        // Each triple holds an error, its dialog title, and a description of the intent its button
        // starts, or null when the button only closes.
        listOf(
            Triple(CheckPaymentError.USER_UNAUTHORIZED, R.string.ru_store_user_unauthorized_title,
                "android.intent.action.VIEW rustore://auth ru.vk.store"),
            Triple(CheckPaymentError.OUTDATED, R.string.ru_store_outdated_title,
                "android.intent.action.MAIN null ru.vk.store"),
            Triple(CheckPaymentError.UNKNOWN, R.string.ru_store_payment_unavailable_title, null),
        ).forEach { (error, title, opened) ->
            val activity = purchaseScreen().setup().get()
            val viewState = ViewModelProvider(activity)[RuStoreBillingClientViewModel::class.java].viewState
            // The cast works because viewState is a MutableLiveData underneath. Setting it on the
            // test's main thread makes the screen's observer show the dialog before the next
            // assert.
            if (error != CheckPaymentError.USER_UNAUTHORIZED) {
                (viewState as MutableLiveData).value = RuStoreBillingClientState.Error(error)
            }
            assertEquals(RuStoreBillingClientState.Error(error), viewState.value)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(title), shadowOf(dialog).title)
            clickButton(dialog)
            // The error's name is the assertion message, so a failure shows which round broke.
            assertEquals(error.name, opened, describe(shadowOf(activity).nextStartedActivity))
            assertTrue(error.name, activity.isFinishing)
        }
        // Clicking the button also dismissed the last dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
