package app.search.api;

import com.pellanix.forum.http.okhttp.OkHttpHelper;

import app.core.net.UrlConfig;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The search API on the app domain (API_DOMAIN), one a process; forum.remote.SearchRemoteSourceImpl
 * sends its requests through it.
 */
public class SearchApiProvider {
    private static SearchApi instance;

    public static synchronized SearchApi getInstance() {
        if (instance == null) {
            instance = new Retrofit.Builder()
                    .baseUrl(UrlConfig.getUrl("API_DOMAIN"))
                    .client(OkHttpHelper.getSyvimexClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(SearchApi.class);
        }
        return instance;
    }
}
