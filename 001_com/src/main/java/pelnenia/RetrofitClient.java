/*
 * Builds the single ApiService on first use. It uses an OkHttpClient with the platform's default
 * trust store and a hostname check, a base URL, Gson conversion and the RxJava 2 call adapter. The
 * client and service live in static fields shared by all callers.
 */
package pelnenia;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit请求类
 */
public class RetrofitClient {
    private static OkHttpClient httpClient;
    private static ApiService apiService;

    /**
     * Builds the service on the first call only, and later calls return the same instance.
     */
    public static ApiService getApiService() {
        if (apiService==null) {
            init();
        }
        return apiService;
    }

    public static void init(){
            try {
                //使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's installed CA certificates.
                trustManagerFactory.init((KeyStore) null);
                SSLContext sslContext=SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagerFactory.getTrustManagers(),new SecureRandom(  ));
                SSLSocketFactory sslSocketFactory=sslContext.getSocketFactory();
                //获取OkHttpClient.Builder的对象并创建OkHttpClient的对象
                httpClient= new OkHttpClient().newBuilder().sslSocketFactory(sslSocketFactory).hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Same rule as HostMatchVerifier: an empty requested host or peer host
                        // fails, and otherwise OkHostnameVerifier checks the certificate names.
                        if(TextUtils.isEmpty(hostname)||TextUtils.isEmpty(session.getPeerHost())){
                            return false;
                        }
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                }).build();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

        // Each call to init replaces apiService, so calling it again rebuilds the service.
        Retrofit  retrofit= new Retrofit.Builder()
                .baseUrl("https://api.example")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // Retrofit implements ApiService from its annotations, and the RxJava 2 adapter makes
        // downloadFile return an Observable.
        apiService = retrofit.create(ApiService.class);
    }

}
