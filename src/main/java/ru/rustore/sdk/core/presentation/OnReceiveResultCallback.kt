/*
 * Receives the result code and extras of a confirmation that RuStoreCoreDialogWrapperActivity ran.
 */
package ru.rustore.sdk.core.presentation

import android.os.Bundle

public interface OnReceiveResultCallback {
    public fun onReceiveResult(resultCode: Int, resultData: Bundle?)
}
