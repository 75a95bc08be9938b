/*
 * Adapts VK share dialog callbacks to an IShareDialogListener. Cancel and completion, with its
 * post id, pass through, while errors are reported without the VKError.
 */
package ru.talrovex.vk.sdk;

import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKShareDialog;

public class ShareDialogListener implements VKShareDialog.VKShareDialogListener {

    private IShareDialogListener m_listener;
    public ShareDialogListener(IShareDialogListener listener)
    {
        m_listener = listener;
    }
    @Override
    public void onVkShareCancel() {
        m_listener.onVkShareCancel();
    }

    @Override
    public void onVkShareComplete(int postId) {
        m_listener.onVkShareComplete(postId);
    }

    @Override
    public void onVkShareError(VKError error) {
        m_listener.onVkShareError();
    }
}
