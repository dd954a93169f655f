// Stand-in for Fast Android Networking's ANRequestQueue (shrunk name e.b.g.b): posts the request's JSON body with
// HttpURLConnection on a background thread and hands the JSON reply, or the error, to the request's listener on
// the main thread.
package e.b.g;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import e.b.b.e_2;

public class b {
    private static final b INSTANCE = new b();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "feedback-request");
        thread.setDaemon(true);
        return thread;
    });

    /** getInstance */
    public static b b() {
        return INSTANCE;
    }

    /** addRequest */
    public e_2 a(e_2 request) {
        executor.execute(() -> run(request));
        return request;
    }

    private void run(e_2 request) {
        JSONObject response = null;
        e.b.d.a error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write((request.body == null ? "" : request.body).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : read(in);
            connection.disconnect();
            if (code >= 200 && code < 300) {
                response = new JSONObject(text);
            } else {
                error = new e.b.d.a("HTTP " + code + " " + text, null);
            }
        } catch (Exception e) {
            error = new e.b.d.a(e.toString(), e);
        }
        final JSONObject reply = response;
        final e.b.d.a failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                request.A.a(failure);
            } else {
                request.A.b(reply);
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }
}
