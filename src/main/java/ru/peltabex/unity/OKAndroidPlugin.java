package ru.peltabex.unity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import ru.peltabex.unity.webview.OKWVDialog;

/**
 * Unity's side of the OK plug-in: gives the Unity activity, hides the web view dialog and reports
 * OAuth results to the Unity game object.
 */
public class OKAndroidPlugin
{
	private static final String				UNITY_OBJECT = "OKAndroidPlugin";

	public static Activity getActivity()
	{
		return UnityPlayer.currentActivity;
	}

	public static void OKWV_Hide()
	{
		// Hides the dialog the same way setShow(false) does, so goForeGround keeps it hidden.
		OKWVDialog dialog = OKWVDialog.Instance();
		if (dialog != null)
		{
			dialog.setShow(false);
		}
	}

	public static void OAuthFailed(String reason)
	{
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "OAuthFailed", reason);
	}
}
