/*
 * Gives Unity static access to the VK SDK. initialize sets up the SDK with the application context
 * of Unity's current activity and records whether that succeeded. login stores a VKCallback in
 * LoginListener before starting the SDK login, and UnityFragmentActivity.onActivityResult uses
 * that callback. Share dialogs are built from text, base64 images, an uploaded photo id and a
 * link. Requests report back through a RequestListener wrapper.
 */
package ru.talrovex.vk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import java.io.ByteArrayInputStream;

public class VKSDKWrapper {

    public static boolean IsVkUser;
    /**
     * Replaced on each login; UnityFragmentActivity passes activity results to VK only while this
     * is non-null.
     */
    public static VKCallback<VKAccessToken> LoginListener;
    private static boolean sIsInitialized;
    private static Context applicationContext;
    public static VKAccessToken getAccessToken()
    {
        return VKAccessToken.currentToken();
    }
    /**
     * Reads userId from the current token, so a token must already exist.
     */
    public static String getUid() {

        return VKAccessToken.currentToken().userId;
    }
    public static  void initialize()
    {
        applicationContext = UnityPlayer.currentActivity.getApplicationContext();
        // Success is recorded as customInitialize returning non-null.
        sIsInitialized = VKSdk.customInitialize(UnityPlayer.currentActivity.getApplicationContext(), 0, "") != null;
    }
    public static  void initialize(String appId)
    {
        applicationContext = UnityPlayer.currentActivity.getApplicationContext();
        // appId is parsed as an int, so "12345" becomes 12345. A non-numeric string throws
        // NumberFormatException before sIsInitialized changes, though applicationContext is
        // already set.
        sIsInitialized = VKSdk.customInitialize(UnityPlayer.currentActivity.getApplicationContext(), Integer.parseInt(appId), "") !=null;
    }
    public static boolean isInitialized() { return sIsInitialized; }
    /**
     * Builds the same login callback as login, but without starting a login.
     */
    private VKSDKWrapper(final IListener listener)
    {
        LoginListener = new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                listener.onReceiveNewToken(res);
            }

            @Override
            public void onError(VKError error) {
                listener.onAccessDenied(error);
            }
        };
        applicationContext = UnityPlayer.currentActivity.getApplicationContext();
    }
    public static void login(final IListener listener, String... scopes)
    {
        // The callback is stored before VKSdk.login because the login result arrives later,
        // through the activity's onActivityResult.
        LoginListener = new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                listener.onReceiveNewToken(res);
            }

            @Override
            public void onError(VKError error) {
                listener.onAccessDenied(error);
            }
        };
        VKSdk.login(UnityPlayer.currentActivity, scopes);
    }
    /**
     * If the image does not decode, only a warning is logged: no dialog is shown and the listener
     * is never called.
     */
    public static void ShowShareDialog(String text, String b64image, VKShareDialog.VKShareDialogListener listener)
    {
        Bitmap myBitmap = ConvertToImage(b64image);
        if(myBitmap!=null) {
            VKShareDialogBuilder builder = new VKShareDialogBuilder()
                    .setText(text)
                    .setAttachmentImages(new VKUploadImage[]{
                            new VKUploadImage(myBitmap, VKImageParameters.pngImage())
                    }).setShareDialogListener(listener);

            builder.show(UnityPlayer.currentActivity.getFragmentManager(), "VK_SHARE_DIALOG");
        }
        else Log.w("VK_ACTIVITY", "myBitmap == null");
    }
    public static void ShowShareDialog(String text, String imageB64, String photoId, String linkUrl, String linkTitle, VKShareDialog.VKShareDialogListener listener)
    {

        // This overload always shows the dialog with the text and the link; the photo and the
        // image are each added only when present.
        VKShareDialogBuilder builder = new VKShareDialogBuilder().setText(text)
                .setShareDialogListener(listener)
                .setAttachmentLink(linkUrl, linkTitle);
        // An empty photoId or imageB64, or an imageB64 that does not decode to an image, skips
        // that attachment. A null value throws NullPointerException on length().
        if(photoId.length()>0)
        {
            VKPhotoArray photos = new VKPhotoArray();
            photos.add(new VKApiPhoto(photoId));
            builder.setUploadedPhotos(photos);
        }
        if(imageB64.length()>0)
        {
            Bitmap bitmap = ConvertToImage(imageB64);
            if (bitmap != null) {
                VKUploadImage[] images = new VKUploadImage[]{
                    new VKUploadImage(bitmap, VKImageParameters.pngImage())
                };
                builder.setAttachmentImages(images);
            }
        }

        builder.show(UnityPlayer.currentActivity.getFragmentManager(), "VK_SHARE_DIALOG");
    }
    /**
     * Decodes base64 with DEFAULT flags and lets BitmapFactory build the bitmap. Bytes that are
     * not an image give null, and so does an empty string, which decodes to zero bytes. Any
     * exception, such as malformed base64, is swallowed and also gives null.
     */
    private static Bitmap ConvertToImage(String b64image)
    {
        try {

            ByteArrayInputStream stream = new ByteArrayInputStream(Base64.decode(b64image.getBytes(), Base64.DEFAULT));

            return BitmapFactory.decodeStream(stream);
        }
        catch (Exception e)
        {

        }
        return null;
    }
    public static void executeRequestWithListener(VKRequest request, IRequestListener listener)
    {
        // Wraps the IRequestListener so that the SDK's callbacks reach it.
        request.executeWithListener(new RequestListener(listener));
    }

}
