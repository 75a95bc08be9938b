package ru.talrovex.social;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

import ru.talrovex.vk.sdk.VKSDKWrapper;

/**
 * Unity activity that hands activity results to the VK SDK so that VK login can complete.
 */
public class UnityFragmentActivity extends UnityPlayerActivity {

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
        // A result reaches the Unity activity only when LoginListener is set and VK did not handle
        // it. With no listener set, no result is passed on.
        if (VKSDKWrapper.LoginListener != null && !VKSdk.onActivityResult(requestCode, resultCode, data, VKSDKWrapper.LoginListener)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
