package ru.talrovex.vk.sdk;

import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

/**
 * Request listener that the Unity side implements; RequestListener forwards the VK callbacks to it.
 */
public interface IRequestListener {

    void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts);

    void onComplete(VKResponse response);

    void onError(int errorCode);

    void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal);
}
