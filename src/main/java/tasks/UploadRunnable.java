/*
 * Uploads the chosen image to the server's upload_qr.php as a multipart form along with the stored
 * token. On a "success" status it sets the withdrawal form's uploadedQr to the returned
 * "qr_value". The network call blocks, so run() has to be run off the main thread. Field changes
 * and toasts are passed to the UI thread.
 */
package tasks;

import android.net.Uri;
import android.widget.Toast;

import api.ApiConfig;

import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Uploads the picked QR image (kind 14); the server's "qr_value" becomes the withdrawal's
 * uploadedQr.
 */
public final class UploadRunnable implements Runnable {
    public final int kind;
    public final WithdrawNewActivity activity;
    public final Uri imageUri;

    public UploadRunnable(int kind, WithdrawNewActivity activity, Uri imageUri) {
        this.kind = kind;
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        String message;
        // try-with-resources closes the image stream even when the upload fails.
        try (InputStream in = activity.getContentResolver().openInputStream(imageUri)) {
            byte[] image = in.readAllBytes();
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", String.valueOf(AppPrefs.token(activity)))
                    .addFormDataPart("qr_image", "qr.png", RequestBody.create(image, MediaType.get("image/*")))
                    .build();
            // The URL is the configured base URL with upload_qr.php appended, and the response is
            // closed by the inner try.
            Request request = new Request.Builder().url(ApiConfig.baseUrl() + "upload_qr.php").post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                JSONObject reply = new JSONObject(response.body().string());
                message = reply.optString("message");
                if ("success".equalsIgnoreCase(reply.optString("status"))) {
                    // A success reply with no "qr_value" throws here, leaves uploadedQr unchanged
                    // and ends in the failure toast.
                    String value = reply.getString("qr_value");
                    // Set on the UI thread so that the form, which reads uploadedQr on submit,
                    // sees it there.
                    activity.runOnUiThread(() -> activity.uploadedQr = value);
                }
            }
        } catch (Exception e) {
            // Any failure becomes this one message: a missing stream, a network error, or a reply
            // that is not JSON.
            message = "QR upload failed";
        }
        // The lambda needs an effectively final copy, because message is assigned in two places.
        String shown = message;
        activity.runOnUiThread(() -> Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show());
    }
}
