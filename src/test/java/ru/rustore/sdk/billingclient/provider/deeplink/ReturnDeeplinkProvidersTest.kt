/*
 * Robolectric tests of SbpReturnDeepLinkProvider and SberPayReturnDeeplinkProvider, both built on
 * the application context. When an app that handles the deeplink's scheme is installed, each
 * provider starts the deeplink as a new task and shows no toast. When no such app is installed,
 * nothing starts, isSberPayDeepLinkSupported is false, and each failed open shows the unavailable
 * toast. checkActivities(true) makes starting an intent that no installed activity handles fail,
 * as it would on a device.
 */
package ru.rustore.sdk.billingclient.provider.deeplink

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.rustore.sdk.billingclient.R

/** Payment return deeplinks: bank apps open by deeplink, or a toast says they can't. */
@RunWith(RobolectricTestRunner::class)
class ReturnDeeplinkProvidersTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sbp = SbpReturnDeepLinkProvider(app, "game://sbp")
    private val sberPay = SberPayReturnDeeplinkProvider(app, "game://sberpay")

    @Before
    fun startsOnlyWhatResolves() = shadowOf(app).checkActivities(true)

    /**
     * Registers a PayActivity in a package named after the scheme, with a VIEW filter in the
     * DEFAULT category for that scheme, so deeplinks using the scheme resolve.
     */
    private fun installBankApp(scheme: String) {
        val activity = ComponentName("ru.bank.$scheme", "ru.bank.$scheme.PayActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    private fun assertStartedAsNewTask(deeplink: String) {
        val started = shadowOf(app).nextStartedActivity
        assertEquals(deeplink, started.dataString)
        // Only the NEW_TASK bit is compared, so other flags don't matter. Starting an activity
        // from the application context requires that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun anInstalledBankAppOpensAsANewTask() {
        installBankApp("bank")
        installBankApp("sberpay")
        assertEquals(true, sbp.openBankAppViaDeepLink("bank://pay?order=1"))
        assertStartedAsNewTask("bank://pay?order=1")
        sberPay.openSberPayDeepLink("sberpay://invoicing/v2?order=2")
        assertStartedAsNewTask("sberpay://invoicing/v2?order=2")
        // Becomes true once a sberpay handler is installed.
        assertTrue(sberPay.isSberPayDeepLinkSupported())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun withoutABankAppAToastSaysTheLinkIsUnavailable() {
        assertFalse(sberPay.isSberPayDeepLinkSupported())
        // openBankAppViaDeepLink reports false, but openSberPayDeepLink returns nothing. The toast
        // count of 2 is what shows that both failures were reported.
        assertEquals(false, sbp.openBankAppViaDeepLink("bank://pay?order=1"))
        sberPay.openSberPayDeepLink("sberpay://invoicing/v2?order=2")
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.ru_store_deeplink_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
