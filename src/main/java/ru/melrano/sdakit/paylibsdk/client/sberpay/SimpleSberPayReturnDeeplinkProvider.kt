/*
 * Reports SberPay deeplink support, opens a SberPay payment deeplink and supplies the initial
 * return deeplink.
 */
package ru.melrano.sdakit.paylibsdk.client.sberpay

public interface SimpleSberPayReturnDeeplinkProvider {
    public fun isSberPayDeepLinkSupported(): Boolean

    public fun openSberPayDeepLink(deeplink: String)

    public fun provideInitialReturnDeepLink(): String
}
