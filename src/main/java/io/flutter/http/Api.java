/*
 * Declares the backend calls as RxJava 2 Observables. Bodies are RequestBody objects the caller
 * builds, and replies are parsed by the converter set up in RetrofitProvider. The track and
 * add-address calls return the body as a String for the caller to parse.
 */
package io.flutter.http;

import io.flutter.model.AddressModel;
import io.flutter.model.UserMo;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. Paths are resolved against the base URL of the Retrofit instance that
 * creates this interface.
 */
public interface Api {

    @PUT("location")
    Observable<SimpleResponse> uploadLocation(@Body RequestBody body);

    @GET("account/info")
    Observable<UserMo> getUser(@Query("account_id") String account_id);


    @GET("account/address")
    Observable<List<AddressModel>> getUserAddress(@Query("account_id") String account_id);

    @POST("account/address")
    Observable<String> addUserAddress(@Query("account_id") String account_id, @Body RequestBody body);

    // 获取指定时间段内的轨迹数据
    @GET("location/aggregated")
    Observable<String> getTrack(@Query("account_id") String account_id, @Query("group_id") String group_id, @Query("start") String start,
                                @Query("end") String end, @Query("threshold") int threshold);
}
