package ru.peltabex.unity.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Fullscreen activity that shows a page's custom view, such as fullscreen video. OKWVChromeClient
 * sets client before starting it. The activity finishes once the custom view leaves its container,
 * whether the page hid it or Back was pressed.
 */
public class OKWVActivity extends Activity
{
	public static OKWVChromeClient			client;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		client.ToggleFullScreen(this);

		// ToggleFullScreen made the container the content view. The client's onHideCustomView
		// removes the custom view from it, and that ends this activity.
		ViewGroup content = findViewById(android.R.id.content);
		ViewGroup container = (ViewGroup) content.getChildAt(0);
		container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
		{
			@Override
			public void onChildViewAdded(View parent, View child)
			{
			}

			@Override
			public void onChildViewRemoved(View parent, View child)
			{
				finish();
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// Back hides the custom view through the client, which restores the web view layout.
		client.onHideCustomView();
		finish();
	}
}
