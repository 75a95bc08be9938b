/*
 * Stand-in for Unity's UnityPlayer: the Unity engine is not rebuilt here. It holds only the members
 * that the plug-ins use. UnitySendMessage logs each message under the tag "Unity" instead of
 * calling into the engine's C# side.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    /** The running Unity activity; UnityPlayerActivity sets it while it runs. */
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
