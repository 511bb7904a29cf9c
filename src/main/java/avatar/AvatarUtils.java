package avatar;

import android.net.Uri;

import com.brivivel.android.app.rpc.ApiConfig;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Single;
import rx.schedulers.Schedulers;

/** Avatar images: a local uri until uploaded, then the http(s) url the server serves it at. */
public final class AvatarUtils {
    private AvatarUtils() {
    }

    public static boolean isRemoteUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Posts the image bytes to /upload of the API host; the answer body is the image's url. */
    public static Single<Uri> upload(byte[] data, OkHttpClient client) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(HttpUrl.get(ApiConfig.url()).resolve("/upload"))
                    .post(RequestBody.create(MediaType.parse("application/octet-stream"), data))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("Upload failed: " + response.code());
                }
                return Uri.parse(response.body().string().trim());
            }
        }).subscribeOn(Schedulers.io());
    }
}
