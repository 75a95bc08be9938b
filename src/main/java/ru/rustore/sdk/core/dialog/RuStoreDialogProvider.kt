/*
 * Shows a dialog with a state's texts. Its single button calls onDismissRequest with that state;
 * cancelling it (Back or a touch outside) calls onCancel instead.
 */
package ru.rustore.sdk.core.dialog

import android.app.Activity
import android.app.AlertDialog

public object RuStoreDialogProvider {

    public fun <T : RuStoreDialogState> show(
        activity: Activity,
        state: T,
        onDismissRequest: (T) -> Unit,
        onCancel: () -> Unit,
    ) {
        AlertDialog.Builder(activity)
            .setTitle(state.title)
            .setMessage(state.message)
            .setPositiveButton(state.button) { _, _ -> onDismissRequest(state) }
            .setOnCancelListener { onCancel() }
            .show()
    }
}
