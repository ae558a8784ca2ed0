/*
 * Keeps one RetrofitClient, created on first use through a holder class, and builds Retrofit
 * instances from its current OkHttpClient and the static base URL. getApiService builds
 * ChannelService once, with a Gson converter and an RxJava 2 call adapter, and caches it until
 * reset clears it. create builds a fresh Retrofit on every call for any service interface and
 * leaves the cached service alone.
 */
package com.normeno.app.crm.channel.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    //------------------------------------环境配置------------------------------------
    public static String baseUrl = "https://crm.example/app/";
    public static String uploadUrl = "http://upload.example/files/product/";
    public static String webUrl = "https://crm.example/";

    private static class Holder {
        private static RetrofitClient INSTANCE = new RetrofitClient();
    }

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private ChannelService apiService;

    private void initRetrofit() {
        RetrofitClient.onReset();
        // Dates are written and parsed with the pattern year-month-day hour:minute:second.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL that doesn't end in a slash. A change to baseUrl reaches
        // getApiService only after reset.
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        apiService = retrofit.create(ChannelService.class);
    }

    public static RetrofitClient getInstance() {
        RetrofitClient instance = Holder.INSTANCE;
        // Each call replaces the shared client with a newly built one. A ChannelService that is
        // already cached keeps the client it was built with until reset.
        instance.okHttpClient = OkHttpClientFactory.createClient();
        return instance;
    }

    public <T> T create(Class<T> service, Converter.Factory factory) {
        RetrofitClient.onReset();
        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        // A null factory falls back to the app's JsonConverterFactory.
        retrofitBuilder.addConverterFactory(null == factory ? app.rx.json.JsonConverterFactory.create() : factory);
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        return retrofit.create(service);
    }

    public ChannelService getApiService() {
        if (apiService == null) {
            initRetrofit();
        }
        return apiService;
    }

    private RetrofitClient() {

    }

    public void reset() {
        apiService = null;
        RetrofitClient.onReset();
    }

    private static void onReset() {
    }
}
