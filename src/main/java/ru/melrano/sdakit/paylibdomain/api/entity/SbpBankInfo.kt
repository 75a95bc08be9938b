/*
 * One SBP bank's display and launch data: title, icon, package and deeplink scheme.
 */
package ru.melrano.sdakit.paylibdomain.api.entity

public data class SbpBankInfo(
    val title: String,
    val iconUrl: String,
    val packageName: String,
    val schemaDeeplink: String,
)
