/*
 * Why a purchase can't be made. Each RuStore failure has its own value; any other failure is
 * UNKNOWN.
 */
package ru.rustore.sdk.billingclient.presentation.state

import ru.rustore.sdk.core.exception.RuStoreApplicationBannedException
import ru.rustore.sdk.core.exception.RuStoreNotInstalledException
import ru.rustore.sdk.core.exception.RuStoreOutdatedException
import ru.rustore.sdk.core.exception.RuStoreUserBannedException
import ru.rustore.sdk.core.exception.RuStoreUserUnauthorizedException

/**
 * Each value selects its texts in CheckPaymentErrorDialogState. Only NOT_INSTALLED, OUTDATED and
 * USER_UNAUTHORIZED get their own title and action button there; the other three share the
 * payment-unavailable title and the OK button.
 */
internal enum class CheckPaymentError {
    NOT_INSTALLED,
    OUTDATED,
    USER_UNAUTHORIZED,
    APPLICATION_BANNED,
    USER_BANNED,
    UNKNOWN;

    companion object {

        /**
         * Matches on the exception's type, not its message. A plain RuStoreException("other") or
         * an IllegalStateException therefore gives UNKNOWN. The five subclasses are final
         * siblings, so the order of the branches cannot change the result.
         */
        fun fromRuStoreException(throwable: Throwable): CheckPaymentError = when (throwable) {
            is RuStoreNotInstalledException -> NOT_INSTALLED
            is RuStoreOutdatedException -> OUTDATED
            is RuStoreUserUnauthorizedException -> USER_UNAUTHORIZED
            is RuStoreApplicationBannedException -> APPLICATION_BANNED
            is RuStoreUserBannedException -> USER_BANNED
            else -> UNKNOWN
        }
    }
}
