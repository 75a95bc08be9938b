/*
 * Drives the VK SDK bridge VKSDKWrapper with UnityFragmentActivity as UnityPlayer.currentActivity.
 * setUp builds that activity, initializes the wrapper with an app id, and starts a local HTTP
 * server on a free port. It passes the port to ShadowVKHttpClient, so calls through
 * VKHttpClient.execute land on that server, which records each path and replies with answer. The
 * tests gather listener callbacks in events while driving sign-in through the SDK's auth activity,
 * API requests and the share dialog. They pump the main looper until the callbacks they expect
 * arrive.
 */
package ru.talrovex.vk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.vk.sdk.R;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKServiceActivity;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.httpClient.VKHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.talrovex.social.UnityFragmentActivity;

/** The old VK SDK bridge, run from UnityFragmentActivity as Unity runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VKSDKWrapperTest.ShadowVKHttpClient.class, VKSDKWrapperTest.ShadowUnityActivity.class})
public class VKSDKWrapperTest {

    // Callbacks may be added while the test thread polls the size in awaitEvents, and a
    // copy-on-write list keeps those reads and writes from clashing.
    private final List<String> events = new CopyOnWriteArrayList<>();
    private UnityFragmentActivity unity;
    private HttpServer vkApi;
    // Written on the server's handler thread and read by the test thread.
    private final List<String> apiCalls = new CopyOnWriteArrayList<>();
    // The body every API call gets. It is volatile because the test thread changes it between
    // calls while the server thread reads it, and the default {"response":1} is a plain success.
    private volatile String answer = "{\"response\":1}";

    @Before
    public void setUp() throws IOException {
        // setup() resumes the activity, and the login test expects it to be
        // UnityPlayer.currentActivity afterwards.
        unity = Robolectric.buildActivity(UnityFragmentActivity.class).setup().get();
        // The login test relies on the parameterless initialize() reusing this stored id.
        VKSDKWrapper.initialize("51234");
        // Port 0 lets the system pick a free port, and backlog 0 means the system default.
        vkApi = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only paths under /method/ are handled, and each call is recorded by path, such as
        // /method/users.get.
        vkApi.createContext("/method/", exchange -> {
            apiCalls.add(exchange.getRequestURI().getPath());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so multi-byte answers
            // still declare the right size.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        vkApi.start();
        // The port is read only after start, and it is static, so each test overwrites the
        // previous test's port with its own.
        ShadowVKHttpClient.port = vkApi.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        vkApi.stop(0);
    }

    @Test
    public void loginResultReachesTheListenerThroughTheUnityActivity() {
        assertSame(unity, UnityPlayer.currentActivity);
        VKSDKWrapper.initialize(); // the app id that initialize(appId) stored
        assertTrue(VKSDKWrapper.isInitialized());
        IListener listener = new IListener() {
            @Override
            public void onReceiveNewToken(VKAccessToken token) {
                events.add("token " + token.accessToken);
            }

            @Override
            public void onAccessDenied(VKError error) {
                events.add("denied");
            }
        };

        // The wrapper is expected to start VKServiceActivity for result from the Unity activity,
        // and the next two lines check that.
        VKSDKWrapper.login(listener, "wall", "photos");
        ShadowActivity.IntentForResult auth = shadowOf(unity).getNextStartedActivityForResult();
        assertEquals(VKServiceActivity.class.getName(), auth.intent.getComponent().getClassName());
        // The redirect fragment carries token tok1 and user id 42, which the asserts below expect
        // to read back through getUid and getAccessToken.
        Activity service = authorize(auth.intent, "access_token=tok1&user_id=42&expires_in=0");
        // Robolectric does not deliver results on its own. receiveResult hands the service
        // activity's result code and intent to the Unity activity's onActivityResult, under the
        // request code that started it.
        shadowOf(unity).receiveResult(auth.intent, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals(List.of("token tok1"), events);
        assertEquals("42", VKSDKWrapper.getUid());
        assertEquals("tok1", VKSDKWrapper.getAccessToken().accessToken);

        VKSDKWrapper.login(listener);
        auth = shadowOf(unity).getNextStartedActivityForResult();
        // A fragment with error=access_denied should reach onAccessDenied and add no new token.
        service = authorize(auth.intent, "error=access_denied&cancel=1");
        shadowOf(unity).receiveResult(auth.intent, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        assertEquals(List.of("token tok1", "denied"), events);

        // With no LoginListener set, the result goes on to the Unity activity's own handling.
        VKSDKWrapper.LoginListener = null;
        // With the listener cleared, this null-data result must add no event and must show up in
        // ShadowUnityActivity's results under the auth request code.
        shadowOf(unity).receiveResult(auth.intent, Activity.RESULT_OK, null);
        assertEquals(2, events.size());
        assertEquals(List.of(auth.requestCode), ((ShadowUnityActivity) shadowOf(unity)).results);
    }

    @Test
    public void requestCallbacksReachTheUnityListener() {
        // onProgress is left empty, so only attempts, completions and errors show up in events.
        IRequestListener listener = new IRequestListener() {
            @Override
            public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
                events.add("attempt failed " + attemptNumber);
            }

            @Override
            public void onComplete(VKResponse response) {
                events.add("complete " + response.json);
            }

            @Override
            public void onError(int errorCode) {
                events.add("error " + errorCode);
            }

            @Override
            public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
            }
        };

        // The answer is set before the call because the server reads it when the request arrives.
        answer = "{\"response\":[{\"id\":1}]}";
        // The request runs asynchronously, so awaitEvents pumps the main looper until the callback
        // lands.
        VKSDKWrapper.executeRequestWithListener(new VKRequest("users.get", VKParameters.from("user_ids", "1")), listener);
        awaitEvents(1);
        assertEquals(List.of("/method/users.get"), apiCalls);
        assertEquals(List.of("complete " + answer), events);

        events.clear();
        // The listener's code is compared with VKError.VK_API_ERROR rather than with the
        // error_code 100 in this body.
        answer = "{\"error\":{\"error_code\":100,\"error_msg\":\"invalid\",\"request_params\":[]}}";
        VKSDKWrapper.executeRequestWithListener(new VKRequest("users.get"), listener);
        awaitEvents(1);
        assertEquals(List.of("error " + VKError.VK_API_ERROR), events);
    }

    @Test
    public void shareDialogShowsOnTheUnityActivityAndReportsItsOutcome() {
        IShareDialogListener listener = new IShareDialogListener() {
            @Override
            public void onVkShareCancel() {
                events.add("cancel");
            }

            @Override
            public void onVkShareComplete(int postId) {
                events.add("complete " + postId);
            }

            @Override
            public void onVkShareError() {
                events.add("error");
            }
        };

        // The image string does not decode as Base64, so the test expects no dialog to be added.
        VKSDKWrapper.ShowShareDialog("no picture", "@@not base64@@", new ShareDialogListener(listener));
        assertNull(shownShareDialog());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG, so the Base64 string decodes to a bitmap and the images container should
        // be visible.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        VKSDKWrapper.ShowShareDialog("hello", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), new ShareDialogListener(listener));
        DialogFragment dialog = shownShareDialog();
        assertNotNull(dialog);
        View content = dialog.getDialog().getWindow().getDecorView();
        assertEquals("hello", ((TextView) content.findViewById(R.id.shareText)).getText().toString());
        assertEquals(View.VISIBLE, content.findViewById(R.id.imagesContainer).getVisibility());
        // cancel() goes through the dialog's cancel handling, and the idle runs the posted
        // messages so onVkShareCancel lands before the assert.
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), events);

        // The second form skips the photo and image attachments when their strings are empty.
        VKSDKWrapper.ShowShareDialog("post", "", "", "https://example.com", "Example", new ShareDialogListener(listener));
        content = shownShareDialog().getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, content.findViewById(R.id.imagesContainer).getVisibility());
        // The wall.post success carries post_id 7, which should reach onVkShareComplete as
        // complete 7.
        answer = "{\"response\":{\"post_id\":7}}";
        content.findViewById(R.id.sendButton).performClick();
        // awaitEvents counts every event in the list, so 2 means one more after the earlier
        // cancel.
        awaitEvents(2);
        assertEquals(List.of("cancel", "complete 7"), events);
        assertTrue(apiCalls.contains("/method/wall.post"));

        // An image that does not decode is skipped as well.
        VKSDKWrapper.ShowShareDialog("post", "@@not base64@@", "", "https://example.com", "Example", new ShareDialogListener(listener));
        content = shownShareDialog().getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, content.findViewById(R.id.imagesContainer).getVisibility());
        // An API error answer, so the send should end in onVkShareError.
        answer = "{\"error\":{\"error_code\":100,\"error_msg\":\"invalid\",\"request_params\":[]}}";
        content.findViewById(R.id.sendButton).performClick();
        awaitEvents(3);
        assertEquals("error", events.get(2));
    }

    /** Runs the VK SDK's auth activity on the given intent; the web sign-in redirects with the fragment. */
    private Activity authorize(Intent intent, String redirectFragment) {
        // Builds the auth activity from the intent the wrapper started, so it reads the same
        // extras.
        Activity service = Robolectric.buildActivity(VKServiceActivity.class, intent).setup().get();
        // This expects the sign-in WebView in the latest dialog. findWebView returns null when
        // there is none, and shadowOf would then fail.
        WebView web = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // No page loads here, so the client is handed the blank.html redirect directly, as the
        // sign-in page would end, and the SDK parses the fragment.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://oauth.vk.com/blank.html#" + redirectFragment);
        // Idling lets the activity set its result and finish before isFinishing is checked and the
        // caller forwards that result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isFinishing());
        return service;
    }

    // Depth-first search that returns the first WebView found, or null. The loop condition also
    // skips views that are not groups.
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private DialogFragment shownShareDialog() {
        // Commits the pending add of a just-shown DialogFragment so that findFragmentByTag can see
        // it. Idling then runs the dialog's posted setup.
        unity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no fragment was added under this tag.
        return (DialogFragment) unity.getFragmentManager().findFragmentByTag("VK_SHARE_DIALOG");
    }

    // Pumps the main looper until events holds at least count entries or 10 seconds pass. It does
    // not fail on timeout and leaves that to the asserts.
    private void awaitEvents(int count) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more idle runs anything posted right after the last awaited event.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the VK SDK's API calls to the local server instead of the VK API host. */
    @Implements(VKHttpClient.class)
    public static class ShadowVKHttpClient {
        static int port;

        @Implementation
        protected static VKHttpClient.VKHttpResponse execute(VKHttpClient.VKHTTPRequest request) throws IOException {
            request.methodUrl = new URL("http", "127.0.0.1", port, request.methodUrl.getFile());
            // The reflector's @Direct call reaches the real static execute, skipping this shadow,
            // so the SDK's own HTTP code sends the rewritten request.
            return reflector(Client.class).execute(request);
        }
    }

    /** Records the results that reach Activity.onActivityResult, under the Unity activity's own handling. */
    @Implements(Activity.class)
    public static class ShadowUnityActivity extends ShadowActivity {
        /**
         * Request codes in the order they arrive.
         */
        final List<Integer> results = new CopyOnWriteArrayList<>();

        @Implementation
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Does not call super. A result lands here only when the activity's handling reaches
            // Activity.onActivityResult.
            results.add(requestCode);
        }
    }

    // @Static with @Direct calls VKHttpClient's own static execute rather than the shadowed one.
    @ForType(VKHttpClient.class)
    interface Client {
        @Static
        @Direct
        VKHttpClient.VKHttpResponse execute(VKHttpClient.VKHTTPRequest request);
    }
}
