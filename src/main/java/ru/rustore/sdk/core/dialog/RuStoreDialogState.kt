/*
 * The texts of a dialog that RuStoreDialogProvider shows: title, message and the button's label.
 */
package ru.rustore.sdk.core.dialog

import androidx.annotation.StringRes

public interface RuStoreDialogState {
    @get:StringRes
    public val title: Int

    @get:StringRes
    public val message: Int

    @get:StringRes
    public val button: Int
}
