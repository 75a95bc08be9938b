package ru.peltabex.unity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * The dialog's web view. The OK login pages run JavaScript and keep state in DOM storage, and
 * their input fields need the focus once a page has loaded.
 */
public class OKWebView extends WebView
{
	@SuppressLint("SetJavaScriptEnabled")
	public OKWebView(Context context)
	{
		super(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Called by the dialog when a page has loaded: takes the focus so the page's fields can get
	 * the soft keyboard.
	 */
	public void onPageFinished()
	{
		requestFocus(View.FOCUS_DOWN);
	}
}
