/*
 * Shows a full-screen, transparent dialog that holds an OKWebView inside a FrameLayout. Init
 * creates one shared instance and Instance returns it. Page events drive a progress spinner and
 * the _isLoading flag. URL overrides go to the DialogListener, downloads open through an
 * ACTION_VIEW intent, and custom views go to an OKWVChromeClient built on the content layout.
 * setShow(false) records a manual hide that stops goForeGround from reopening the dialog.
 * goBackGround stops a load in progress and goForeGround reloads it. destroy and onStop clear the
 * instance so that Init can build a new one.
 */
package ru.peltabex.unity.webview;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import ru.peltabex.unity.OKAndroidPlugin;

public class OKWVDialog extends Dialog
{
	/**
	 * The return value becomes WebViewClient.shouldOverrideUrlLoading's result: true keeps the web
	 * view from loading the URL itself.
	 */
	public interface DialogListener
	{
		boolean								shouldOverrideUrlLoading(OKWVDialog dialog, String url);
	}

	private static final String				LOG_TAG = "WebView";

	private DialogListener					listener;

	private static OKWVDialog				instance;
	private OKWebView						_OKWebView;
	private FrameLayout						_content;
	private ProgressDialog					spinner;
	/**
	 * True from setShow(false) until setShow(true); while set, goForeGround leaves the dialog
	 * hidden.
	 */
	private boolean 						_manualHide;
	/**
	 * True from onPageStarted until onPageFinished or onReceivedError.
	 */
	private boolean							_isLoading;
	/**
	 * Set when goBackGround stops a load, so that goForeGround reloads the page once and clears
	 * it.
	 */
	private boolean 						_loadingInterrupted;

	private OKWVDialog(Context context, DialogListener listener)
	{
		super(context, android.R.style.Theme_Holo_NoActionBar);
		this.listener = listener;

		// get window and style it
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// FLAG_NOT_TOUCH_MODAL passes touches outside the dialog window to the windows behind it.
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// System UI visibility flags need Jelly Bean, so older devices use the window fullscreen
		// flag instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			HideSystemUI();
		}

		// createWebView hands _content to the chrome client, so the content layout must exist
		// first.
		createContent();
		createWebView();
		createSpinner();

		addContentView(_content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		_content.addView(_OKWebView);
		updateContentSize();
	}

	public static void Init(Context context, DialogListener listener)
	{
		// A second Init is ignored, and the first context and listener stay in use.
		if (instance != null)
		{
			Log.w(LOG_TAG, "Web view already initialized!");
			return;
		}

		instance = new OKWVDialog(context, listener);
	}

	public static OKWVDialog Instance()
	{
		return instance;
	}

	private void createContent()
	{
		_content = new FrameLayout(getContext());
		_content.setVisibility(View.VISIBLE);
	}

	private void createSpinner()
	{
		spinner = new ProgressDialog(getContext());
		spinner.setCanceledOnTouchOutside(true);
		spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinner.setMessage("Loading...");
	}

	private void createWebView()
	{
		_OKWebView = new OKWebView(getContext());

		WebViewClient client = new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				spinner.hide();
				_isLoading = false;
				_OKWebView.onPageFinished();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// The spinner only appears over a visible dialog; setShow(true) shows it later if
				// the page is still loading.
				if(isShowing())
				{
					spinner.show();
				}
				_isLoading = true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				spinner.hide();
				_isLoading = false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				return listener.shouldOverrideUrlLoading(OKWVDialog.this, url);
			}
		};

		_OKWebView.setWebViewClient(client);
		_OKWebView.setWebChromeClient(new OKWVChromeClient(_content));
		_OKWebView.setDownloadListener(new DownloadListener()
		{
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				 i.setData(Uri.parse(url));
				 OKAndroidPlugin.getActivity().startActivity(i);                
			}
		});
		_OKWebView.setVisibility(View.VISIBLE);
	}

	/**
	 * Steps back in the web view's history and reports whether there was a page to go back to.
	 */
	private boolean goBack()
	{
		if (_OKWebView.canGoBack())
		{
			_OKWebView.goBack();
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void HideSystemUI()
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			final View decorView = this.getWindow().getDecorView(); 
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

			// Re-applies SYSTEM_UI_FLAG_FULLSCREEN on every visibility change, so the status bar
			// is hidden again after it is revealed.
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
			{
				public void onSystemUiVisibilityChange(int visibility)
				{
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
				}
			});
		}
	}

	public void destroy()
	{
		// Loading a blank page before dismissing replaces the current page's content.
		_OKWebView.loadUrl("about:blank");

		// Clearing the instance lets Init build a fresh dialog afterwards.
		instance = null;
		dismiss();
	}

	public void goBackGround()
	{
		if(_isLoading)
		{
			_loadingInterrupted = true;
			_OKWebView.stopLoading();
		}

		hide();
	}

	public void goForeGround()
	{
		if(!_manualHide)
		{
			if(_loadingInterrupted)
			{
				_OKWebView.reload();
				_loadingInterrupted = false;
			}

			show();
		}
	}

	public void load(String url)
	{
		Log.d(LOG_TAG, url);
		_OKWebView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK)
		{
			// Back is handled here: the plugin hides the view and reports an OAuth failure.
			// Returning true skips the dialog's default back handling.
			OKAndroidPlugin.OKWV_Hide();
			OKAndroidPlugin.OAuthFailed("Back pressed");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop()
	{
		// Clearing the instance here means Instance returns null once the dialog has stopped.
		instance = null;
	}

	public void setShow(boolean value)
	{
		if (value)
		{
			show();

			// hide() cleared the spinner, so it is shown again if a page is still loading.
			if(_isLoading)
			{
				spinner.show();
			}

			_manualHide = false;
		}
		else
		{
			// The keyboard is closed for the web view's window before the dialog hides.
			InputMethodManager imm = (InputMethodManager) UnityPlayer.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(_OKWebView.getWindowToken(), 0);

			spinner.hide();
			hide();
			_manualHide = true;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void updateContentSize()
	{
		Window window = getWindow();

		Display display = window.getWindowManager().getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);

		// The window takes the display's full size, and top-left gravity at offset 0,0 anchors it
		// to the screen corner.
		window.setLayout(size.x, size.y);

		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = 0;
		params.y = 0;

		window.setAttributes(params);
	}
}
