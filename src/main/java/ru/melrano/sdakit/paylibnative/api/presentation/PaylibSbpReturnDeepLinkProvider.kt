/*
 * Supplies the initial return deeplink, opens bank apps by deeplink and reports SBP deeplink
 * support; openBankAppViaDeepLink returns null by default.
 */
package ru.melrano.sdakit.paylibnative.api.presentation

public interface PaylibSbpReturnDeepLinkProvider {
    public fun provideInitialReturnDeepLink(): String

    @Deprecated(message = "use openBankAppViaDeepLink")
    public fun openBankAppDeepLink(deeplink: String): Unit

    public fun openBankAppViaDeepLink(deeplink: String): Boolean? = null

    public fun isSbpDeepLinkSupported(): Boolean
}
