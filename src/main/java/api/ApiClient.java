package api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit instance for both services. Callbacks run on the main thread, so they can touch
 * views.
 */
public final class ApiClient {
    private static Retrofit retrofit;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.baseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApi() {
        return retrofit().create(ApiService.class);
    }

    public static ChartApiService getChartService() {
        return retrofit().create(ChartApiService.class);
    }
}
