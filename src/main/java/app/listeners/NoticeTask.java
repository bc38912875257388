/*
 * Runnable with two roles chosen by the action code, and the roles are chained. Code 0 does
 * blocking network I/O: it GETs the URL held in message, reads a JSON body, and for a non-empty
 * "notice" value posts a new NoticeTask with code 1 and that text to the UI thread. Any other code
 * builds and shows the notice dialog, stores it in the activity's noticeDialog, and wires both of
 * its buttons to DashboardClickListener code 12, which saves noticeShown and dismisses the dialog.
 * Code 0 must run off the main thread, because there Android throws NetworkOnMainThreadException,
 * which the catch only prints.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.DashboardActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public final class NoticeTask implements Runnable {

    public final int action;
    public final DashboardActivity activity;
    /**
     * Holds the URL to fetch for code 0 and the notice text to display for any other code.
     */
    public final String message;

    public NoticeTask(DashboardActivity dashboardActivity, String message, int action) {
        this.action = action;
        this.activity = dashboardActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = this.activity;
        switch (action) {
            case 0:
                // Fetch the notice text and show it on the UI thread
                InputStream inputStream = null;
                HttpURLConnection httpURLConnection = null;
                try {
                    try {
                        httpURLConnection = (HttpURLConnection) new URL(message).openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        // Both connecting and reading give up after 8000 ms, and the resulting
                        // timeout exception is printed by the catch below.
                        httpURLConnection.setConnectTimeout(8000);
                        httpURLConnection.setReadTimeout(8000);
                        httpURLConnection.connect();
                        // Any status other than 200 closes the connection without reading the body
                        // or showing anything.
                        if (httpURLConnection.getResponseCode() == 200) {
                            inputStream = httpURLConnection.getInputStream();
                            // The \A delimiter makes Scanner return the whole stream as one token,
                            // and an empty body becomes "", which the JSONObject constructor
                            // rejects by throwing into the catch.
                            Scanner scanner = new Scanner(inputStream).useDelimiter("\\A");
                            String body = scanner.hasNext() ? scanner.next() : "";
                            // A missing key gives the default "", and trimming means a
                            // whitespace-only notice also shows nothing.
                            String notice = new JSONObject(body).optString("notice", "").trim();
                            if (!notice.isEmpty()) {
                                // The dialog must be built on the UI thread, so the text is handed
                                // to a fresh task with code 1 rather than shown from here.
                                dashboardActivity.runOnUiThread(new NoticeTask(dashboardActivity, notice, 1));
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (httpURLConnection == null) {
                            return;
                        }
                        httpURLConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (httpURLConnection == null) {
                            return;
                        }
                        httpURLConnection.disconnect();
                    }
                } catch (Throwable th) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    throw th;
                }
                return;
            default:
                // The dialog is shown only while the activity's isActive flag is set and it is
                // neither finishing nor destroyed, since a dialog cannot be attached to a window
                // that is going away.
                if (dashboardActivity.isActive && !dashboardActivity.isFinishing() && !dashboardActivity.isDestroyed()) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity, R.style.TransparentAlertDialogTheme);
                        View noticeView = dashboardActivity.getLayoutInflater().inflate(R.layout.notice_layout, null);
                        builder.setView(noticeView);
                        // Stored on the activity so that DashboardClickListener code 12 can
                        // dismiss this same dialog later.
                        dashboardActivity.noticeDialog = builder.create();
                        // Back presses and touches outside do not close it, so only the two
                        // buttons wired below can.
                        dashboardActivity.noticeDialog.setCancelable(false);

                        TextView titleTextView = noticeView.findViewById(R.id.title);
                        TextView messageTextView = noticeView.findViewById(R.id.message);
                        View closeView = noticeView.findViewById(R.id.closeNoticeId);
                        View dontShowAgainView = noticeView.findViewById(R.id.dontShowNoticeId);

                        titleTextView.setText("देखिए 🙂");
                        messageTextView.setText(message);

                        // One listener serves both buttons, so closing and choosing not to show
                        // again both record noticeShown.
                        DashboardClickListener clickListener = new DashboardClickListener(dashboardActivity, 12);
                        closeView.setOnClickListener(clickListener);
                        dontShowAgainView.setOnClickListener(clickListener);

                        dashboardActivity.noticeDialog.show();

                        // Window changes are made after show(), and only when the dialog has a
                        // window.
                        if (dashboardActivity.noticeDialog.getWindow() != null) {
                            dashboardActivity.noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dashboardActivity.noticeDialog.getWindow().setGravity(Gravity.CENTER);
                            WindowManager.LayoutParams attributes = dashboardActivity.noticeDialog.getWindow().getAttributes();
                            // The width is 88 percent of the screen, so a 1080-pixel-wide display
                            // gives 950 pixels after the cast drops 950.4 to an integer.
                            attributes.width = (int) (dashboardActivity.getResources().getDisplayMetrics().widthPixels * 0.88);
                            dashboardActivity.noticeDialog.getWindow().setAttributes(attributes);
                        }
                    } catch (Exception e) {
                        // Errors from inflating, looking up views or showing the dialog are
                        // printed and the notice is skipped.
                        e.printStackTrace();
                    }
                }
        }
    }
}
