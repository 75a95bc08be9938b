/*
 * Adapts VK request callbacks to an IRequestListener. Attempt failures, completion and progress
 * pass through unchanged.
 */
package ru.talrovex.vk.sdk;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class RequestListener extends VKRequest.VKRequestListener{

    private IRequestListener m_listener;
    public RequestListener(IRequestListener listener)
    {m_listener = listener;}
    @Override
    public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
        m_listener.attemptFailed(request, attemptNumber, totalAttempts);
    }
    @Override
    public void onComplete(VKResponse response) {
        m_listener.onComplete(response);
    }

    @Override
    public void onError(VKError error) {
        // Only the numeric error code is forwarded; the rest of the VKError is dropped.
        m_listener.onError(error.errorCode);
    }

    @Override
    public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
        m_listener.onProgress(progressType, bytesLoaded, bytesTotal);
    }
}
