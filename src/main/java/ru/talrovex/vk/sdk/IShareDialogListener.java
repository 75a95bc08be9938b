package ru.talrovex.vk.sdk;

/**
 * Share dialog listener that the Unity side implements; ShareDialogListener forwards to it.
 */
public interface IShareDialogListener {

    void onVkShareCancel();

    void onVkShareComplete(int postId);

    void onVkShareError();
}
