/*
 * Builds a new Retrofit on every createRetrofit call, each with Gson conversion and RxJava2 call
 * adapters, but all of them share the single OkHttpClient from getClient. The header is decided
 * per request rather than when the client is built, so a token saved or cleared after the client
 * exists applies to the next call.
 */
package com.zenderio.customers.api;

import android.text.TextUtils;

import com.zenderio.customers.utils.ConstantStore;
import com.zenderio.customers.utils.Utility;
import com.zenderio.customers.view.MyApp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the back-end. The base URL is the system property
 * "zenderio.api.url" (default http://127.0.0.1:8080/). Every call goes through one OkHttpClient,
 * which adds "Authorization: Bearer <ACCESSTOKEN>" once sign-in has stored a token.
 */
public class NetworkManager {
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads racing on the first call cannot build two clients; later
     * calls return the cached one.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // A null app context yields an empty token, so the request goes out without
                    // the header instead of failing.
                    String token = MyApp.myAppcontext == null ? "" : Utility.getStringSharedPreferences(MyApp.myAppcontext, ConstantStore.ACCESSTOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        // header() replaces any Authorization value the caller already set rather
                        // than adding a second one.
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
        }
        return client;
    }

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("zenderio.api.url", "http://127.0.0.1:8080/"))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
