/*
 * The failures that RuStore reports when a payment can't be made: the RuStore app is missing or
 * outdated, its user is not signed in or is banned, or the application is banned.
 */
package ru.rustore.sdk.core.exception

public open class RuStoreException(message: String) : RuntimeException(message)

public class RuStoreNotInstalledException : RuStoreException("RuStore is not installed")

public class RuStoreOutdatedException : RuStoreException("RuStore is outdated")

public class RuStoreUserUnauthorizedException : RuStoreException("RuStore user is not authorized")

public class RuStoreApplicationBannedException : RuStoreException("Application is banned in RuStore")

public class RuStoreUserBannedException : RuStoreException("RuStore user is banned")
