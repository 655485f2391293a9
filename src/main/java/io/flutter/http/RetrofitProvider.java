/*
 * Builds the Retrofit client for Api and caches it. The client is rebuilt whenever Config.baseUrl
 * has changed, and an interceptor adds the bearer token to each request.
 */
package io.flutter.http;

import android.text.TextUtils;

import com.baronzhang.retrofit2.converter.FastJsonConverterFactory;

import io.flutter.Config;
import io.flutter.MainActivity;
import io.flutter.utils.SoldezaPref;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit for Api on the current Config.baseUrl; every request carries the signed-in user's
 * token from FlutterSharedPreferences as "Authorization: Bearer <token>".
 */
public class RetrofitProvider {

    private static final int DEFAULT_TIMEOUT = 30;

    private static Retrofit retrofit;
    /**
     * The URL the cached client was built with, used to detect a change of Config.baseUrl.
     */
    private static String retrofitBaseUrl;

    /**
     * synchronized so two threads cannot build clients at once. Calls keep getting the same
     * instance until the base URL changes.
     */
    public static synchronized Retrofit getRetrofit() {
        String baseUrl = Config.baseUrl + "api/v1/";
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on every request, so signing in or out takes effect
                        // without rebuilding the client.
                        String token = SoldezaPref.getToken(MainActivity.getInstance());
                        // An empty or null token sends the request without an Authorization
                        // header.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
