/*
 * Stand-in for the RuStore billing service's client (RuStore's billing SDK is not served), with
 * only what the purchase screen calls. It answers unpaid: the availability check fails as not
 * installed while the RuStore app (ru.vk.store) is missing from the device, and as user
 * unauthorized while it is installed, until setUserAuthorized(true) signs the user in. A purchase
 * is only recorded in purchaseRequests; nothing is paid.
 */
package ru.rustore.sdk.billingclient

import android.content.Context
import android.content.pm.PackageManager
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

public object RuStoreBillingClient {

    public val purchases: Purchases = Purchases()

    public data class PurchaseRequest(
        val productId: String,
        val orderId: String?,
        val quantity: Int?,
        val developerPayload: String?,
    )

    public class Purchases internal constructor() {

        @Volatile
        private var userAuthorized = false
        private val requests = mutableListOf<PurchaseRequest>()

        public val purchaseRequests: List<PurchaseRequest>
            get() = synchronized(requests) { requests.toList() }

        public fun setUserAuthorized(authorized: Boolean) {
            userAuthorized = authorized
        }

        public suspend fun checkPurchaseAvailabilityInternal(
            context: Context,
            applicationId: String,
            isSmsPurchaseOptionNeed: Boolean,
        ): Result<Unit> = runCatching {
            try {
                context.packageManager.getPackageInfo(RUSTORE_PACKAGE, 0)
            } catch (exception: PackageManager.NameNotFoundException) {
                throw RuStoreNotInstalledException()
            }
            if (!userAuthorized) {
                throw RuStoreUserUnauthorizedException()
            }
        }

        public fun purchaseProductInternal(
            productId: String,
            orderId: String?,
            quantity: Int?,
            developerPayload: String?,
        ) {
            synchronized(requests) {
                requests += PurchaseRequest(productId, orderId, quantity, developerPayload)
            }
        }
    }

    private const val RUSTORE_PACKAGE: String = "ru.vk.store"
}
