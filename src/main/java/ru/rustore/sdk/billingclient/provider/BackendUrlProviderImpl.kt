/*
 * Supplies the payment backend base URL, which is null by default.
 */
package ru.rustore.sdk.billingclient.provider

import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider

internal class BackendUrlProviderImpl(
    override val baseUrl: String? = null,
) : BackendUrlProvider
