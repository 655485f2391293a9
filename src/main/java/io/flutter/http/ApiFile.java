/*
 * Retrofit interface that streams the body fetched by GET from a caller-supplied URL.
 */
package io.flutter.http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiFile {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
