package com.bradano.common.newcode.net.http;

import android.content.Context;

import com.bradano.common.newcode.net.interceptor.LogInterceptor;
import com.bradano.thirtymin.network.HttpManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older screens' HTTP client: one Retrofit (Gson, RxJava 2) on network/HttpManager.baseUrl,
 * made again when that address changes; getRetofitClinet().builder(NetApi.class) makes the API.
 */
public class HttpUtils {

    public static final Companion Companion = new Companion();

    private static HttpUtils instance;

    private final String baseUrl;

    private final RetrofitClient retofitClinet;

    private HttpUtils(String baseUrl) {
        this.baseUrl = baseUrl;
        LogInterceptor logInterceptor = new LogInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .build();
        retofitClinet = new RetrofitClient(new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
    }

    public static synchronized HttpUtils getInstance(Context context) {
        String url = HttpManager.INSTANCE.getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new HttpUtils(url);
        }
        return instance;
    }

    public RetrofitClient getRetofitClinet() {
        return retofitClinet;
    }

    public static final class Companion {
        public HttpUtils getInstance(Context context) {
            return HttpUtils.getInstance(context);
        }
    }

    public static final class RetrofitClient {
        private final Retrofit retrofit;

        RetrofitClient(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        public <T> T builder(Class<T> service) {
            return retrofit.create(service);
        }
    }
}
