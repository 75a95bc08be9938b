/*
 * Moves a web page's custom view, such as fullscreen video, into a separate activity and back.
 * onShowCustomView stores the view and its callback, publishes this client through the static
 * OKWVActivity.client, and starts OKWVActivity. ToggleFullScreen uses the stored view, so it only
 * works after onShowCustomView. onHideCustomView undoes ToggleFullScreen's container and makes the
 * web view layout visible again.
 */
package ru.peltabex.unity.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

public class OKWVChromeClient extends WebChromeClient
{
	private View								customView;
	/**
	 * One MATCH_PARENT params object is shared by the container and the custom view, so both fill
	 * the activity.
	 */
	private FrameLayout.LayoutParams			LayoutParameters = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	private FrameLayout							webViewLayout;
	private FrameLayout							container;
	private CustomViewCallback					callback;


	public OKWVChromeClient(FrameLayout layout)
	{
		webViewLayout = layout;
	}

	/**
	 * Logs the call, then starts the activity only when the intent is non-null.
	 */
	public static void startActivitySafely(Activity activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if(intent == null)
		{
			return;
		}
		activity.startActivity(intent);
	}

	public void ToggleFullScreen(OKWVActivity activity)
	{
		container = new FrameLayout(activity);
		// Hiding the web view layout leaves the custom view as the only visible content.
		webViewLayout.setVisibility(View.GONE);
		container.setLayoutParams(LayoutParameters);
		customView.setLayoutParams(LayoutParameters);
		container.addView(customView);
		container.setVisibility(View.VISIBLE);
		activity.setContentView(container);  
	}

	public void onHideCustomView()    
	{
		// When no custom view is held, for example on a repeated hide, nothing happens; a held
		// view needs the container that ToggleFullScreen created.
		if(customView != null)
		{
			customView.setVisibility(View.GONE);		
			container.removeView(customView);                
			customView = null;
			container.setVisibility(View.GONE);
			callback.onCustomViewHidden();
			webViewLayout.setVisibility(View.VISIBLE);
		}    
	}

	public void onShowCustomView(View view, CustomViewCallback callback) 
	{
		customView = view;
		this.callback = callback;
		// The new activity has no reference to this client, so it is passed through a static field
		// before the activity starts.
		OKWVActivity.client = this;
		Intent intent = new Intent(UnityPlayer.currentActivity, OKWVActivity.class);
		startActivitySafely(UnityPlayer.currentActivity, intent);
	}
}
