/*
 * Supplies the payment backend base URL, or null when none is set.
 */
package ru.melrano.sdakit.paylibpayment.api.config

public interface BackendUrlProvider {
    public val baseUrl: String?
}
