package ru.talrovex.vk.sdk;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.api.VKError;

/**
 * Login result listener that the Unity side implements and hands to VKSDKWrapper.login.
 */
public interface IListener {

    void onReceiveNewToken(VKAccessToken token);

    void onAccessDenied(VKError error);
}
