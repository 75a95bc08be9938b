/*
 * Extends the Unity player activity so that activity results reach the VK SDK's login handling,
 * held in VKSDKWrapper, before Unity. The token tracker and onCreate add no behaviour of their
 * own.
 */
package ru.talrovex.social;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

import ru.talrovex.vk.sdk.VKSDKWrapper;

public class UnityFragmentActivity extends UnityPlayerActivity {

    /**
     * The token change callback is empty, and nothing in this class starts the tracker.
     */
    VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK takes a result only while LoginListener is set; every result VK does not handle
        // reaches the Unity activity.
        if (VKSDKWrapper.LoginListener == null || !VKSdk.onActivityResult(requestCode, resultCode, data, VKSDKWrapper.LoginListener)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
