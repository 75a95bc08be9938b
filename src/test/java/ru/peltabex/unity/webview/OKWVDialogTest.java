/*
 * Robolectric tests of OKWVDialog attached to UnityFragmentActivity. The first test covers the
 * singleton, page loading, the loading spinner, showing and hiding across background and
 * foreground, URL interception, downloads, Back and destroy. The second covers a page's custom
 * view moving into OKWVActivity and coming back. Both build the dialog through init(), whose URL
 * callback records each URL it is asked about and claims only okauth links. tearDown destroys any
 * dialog that is left, so the static instance does not carry over into the next test.
 */
package ru.peltabex.unity.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import ru.talrovex.social.UnityFragmentActivity;

/** The OK web view dialog and full-screen page content, on the Unity activity. */
@RunWith(RobolectricTestRunner.class)
public class OKWVDialogTest {

    /**
     * setup() creates, starts and resumes the activity before any dialog is attached to it.
     */
    private final Activity unity = Robolectric.buildActivity(UnityFragmentActivity.class).setup().get();
    private final String[] asked = new String[1];

    private OKWVDialog init() {
        // The dialog's shouldOverrideUrlLoading returns this answer, so okauth URLs are handled
        // here and every other URL stays in the web view.
        OKWVDialog.Init(unity, (dialog, url) -> {
            asked[0] = url;
            return url.startsWith("okauth://");
        });
        return OKWVDialog.Instance();
    }

    /**
     * Reaches the web view as the first child of the first child of the dialog's content, so this
     * depends on the dialog's layout order.
     */
    private static OKWebView webView(OKWVDialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (OKWebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @After
    public void tearDown() {
        // destroy clears Instance(). Without this step, the next test's Init would hand back this
        // dialog instead of a new one.
        if (OKWVDialog.Instance() != null) OKWVDialog.Instance().destroy();
    }

    @Test
    public void dialogLoadsShowsHidesAndReportsBack() {
        OKWVDialog dialog = init();
        // A second Init while an instance exists changes nothing: the same dialog comes back, and
        // it keeps the first callback, because okauth links are still claimed later.
        OKWVDialog.Init(unity, (d, url) -> false);
        assertSame(dialog, OKWVDialog.Instance());
        OKWebView web = webView(dialog);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        dialog.load("https://connect.ok.ru/oauth/authorize");
        assertEquals("https://connect.ok.ru/oauth/authorize", shadow.getLastLoadedUrl());

        // a page started while hidden shows the spinner once the dialog is shown
        WebViewClient client = shadow.getWebViewClient();
        // While the dialog is hidden, onPageStarted neither shows the dialog nor shows the spinner
        // yet.
        client.onPageStarted(web, "https://ok.ru/a", null);
        assertFalse(dialog.isShowing());
        dialog.setShow(true);
        assertTrue(dialog.isShowing());
        // The latest dialog is the spinner, opened after the web view dialog, not the web view
        // dialog itself.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, spinner);
        assertTrue(spinner.isShowing());
        client.onPageFinished(web, "https://ok.ru/a");
        assertFalse(spinner.isShowing());
        client.onPageStarted(web, "https://ok.ru/b", null);
        assertTrue(spinner.isShowing());

        // going to the background mid-load reloads on return; a finished load does not
        dialog.goBackGround();
        assertFalse(dialog.isShowing());
        dialog.goForeGround();
        assertTrue(dialog.isShowing());
        // Exactly one reload, because page b had started but not finished when the dialog went to
        // the background.
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageFinished(web, "https://ok.ru/b");
        dialog.goBackGround();
        dialog.goForeGround();
        assertEquals(1, shadow.getReloadInvocations());

        // setShow(false) is remembered, so a later goForeGround leaves the dialog hidden.
        // OKAndroidPlugin.OKWV_Hide relies on this.
        dialog.setShow(false);
        assertFalse(dialog.isShowing());
        dialog.goForeGround();
        assertFalse(dialog.isShowing());

        // The callback saw the plain page too and returned false for it.
        assertTrue(client.shouldOverrideUrlLoading(web, "okauth://ok123?code=1"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://ok.ru/c"));
        assertEquals("https://ok.ru/c", asked[0]);

        // The download stays out of the web view: the dialog starts an ACTION_VIEW intent for the
        // file's URL from the Unity activity.
        shadow.getDownloadListener().onDownloadStart("https://ok.ru/f.apk", "", "", "", 1);
        Intent view = shadowOf(unity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://ok.ru/f.apk", view.getDataString());

        dialog.setShow(true);
        // Clearing the log makes the first Unity-tagged entry the OAuthFailed message that Back
        // sends through OKAndroidPlugin.
        ShadowLog.clear();
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isShowing());
        assertEquals("OKAndroidPlugin.OAuthFailed(Back pressed)", ShadowLog.getLogsForTag("Unity").get(0).msg);
        // Back hides the dialog the same way setShow(false) does, so coming back to the foreground
        // keeps it hidden.
        dialog.goForeGround();
        assertFalse(dialog.isShowing());

        // destroy clears the singleton and leaves the web view on about:blank.
        dialog.destroy();
        assertNull(OKWVDialog.Instance());
        assertEquals("about:blank", shadow.getLastLoadedUrl());
    }

    @Test
    public void customViewGoesFullScreenAndBack() {
        OKWVDialog dialog = init();
        OKWebView web = webView(dialog);
        // The layout that wraps the web view. It is GONE while the custom view is full screen and
        // VISIBLE again afterwards.
        View layout = (View) web.getParent();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Counts calls to the custom view callback. After round n the count must be n, which means
        // each hide calls it exactly once.
        int[] hidden = new int[1];

        // the page hides the view, then Back hides it
        for (int round = 1; round <= 2; round++) {
            View video = new View(unity);
            // onShowCustomView starts OKWVActivity instead of showing the view inside the dialog.
            // The test then builds that activity from the intent that was started.
            chrome.onShowCustomView(video, () -> hidden[0]++);
            Intent started = shadowOf(unity).getNextStartedActivity();
            assertEquals(OKWVActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<OKWVActivity> full = Robolectric.buildActivity(OKWVActivity.class, started).setup();
            ViewGroup content = full.get().findViewById(android.R.id.content);
            // The video sits in a container that is the activity's content child. That is the
            // container whose child removal makes OKWVActivity finish.
            assertSame(content, ((View) video.getParent()).getParent());
            assertEquals(View.GONE, layout.getVisibility());

            // Round 1 hides from the page's side. Round 2 uses Back, which calls onHideCustomView
            // itself.
            if (round == 1) chrome.onHideCustomView();
            else full.get().onBackPressed();
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, layout.getVisibility());
            assertEquals(round, hidden[0]);
            // Both rounds end with the activity finishing, because removing the video from the
            // container calls finish().
            assertTrue(full.get().isFinishing());
        }
    }
}
