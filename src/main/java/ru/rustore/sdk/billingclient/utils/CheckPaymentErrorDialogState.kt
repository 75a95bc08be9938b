/*
 * The error dialog's texts for each CheckPaymentError. The button names what the purchase screen
 * does for that error: install, update or sign in to RuStore; the other errors only close it.
 */
package ru.rustore.sdk.billingclient.utils

import ru.rustore.sdk.billingclient.R
import ru.rustore.sdk.billingclient.presentation.state.CheckPaymentError
import ru.rustore.sdk.core.dialog.RuStoreDialogState

/**
 * A data class, so two states built from the same error are equal.
 */
internal data class CheckPaymentErrorDialogState(val error: CheckPaymentError) : RuStoreDialogState {

    /**
     * Only the first three errors have a title of their own. APPLICATION_BANNED, USER_BANNED and
     * UNKNOWN fall to else and share the payment-unavailable title.
     */
    override val title: Int
        get() = when (error) {
            CheckPaymentError.NOT_INSTALLED -> R.string.ru_store_not_installed_title
            CheckPaymentError.OUTDATED -> R.string.ru_store_outdated_title
            CheckPaymentError.USER_UNAUTHORIZED -> R.string.ru_store_user_unauthorized_title
            else -> R.string.ru_store_payment_unavailable_title
        }

    /**
     * This when lists every value and has no else, so it is exhaustive. A new CheckPaymentError
     * value stops compiling here until it gets a message, while title and button quietly take
     * their else branch.
     */
    override val message: Int
        get() = when (error) {
            CheckPaymentError.NOT_INSTALLED -> R.string.ru_store_not_installed_message
            CheckPaymentError.OUTDATED -> R.string.ru_store_outdated_message
            CheckPaymentError.USER_UNAUTHORIZED -> R.string.ru_store_user_unauthorized_message
            CheckPaymentError.APPLICATION_BANNED -> R.string.ru_store_application_banned_message
            CheckPaymentError.USER_BANNED -> R.string.ru_store_user_banned_message
            CheckPaymentError.UNKNOWN -> R.string.ru_store_unknown_error_message
        }

    /**
     * RuStoreDialogProvider shows this as the dialog's only positive button. For example, OUTDATED
     * gives the update label, and APPLICATION_BANNED gives the OK label.
     */
    override val button: Int
        get() = when (error) {
            CheckPaymentError.NOT_INSTALLED -> R.string.ru_store_install
            CheckPaymentError.OUTDATED -> R.string.ru_store_update
            CheckPaymentError.USER_UNAUTHORIZED -> R.string.ru_store_sign_in
            else -> R.string.ru_store_ok
        }
}
