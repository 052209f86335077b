/*
 * Builds the networking graph for Hilt as singletons: one OkHttpClient, a Gson converter, a
 * Retrofit instance on that client, and the ApiService created from it. The client is chosen once,
 * at first injection. If a stored session token is present, it authenticates with that bearer
 * token; otherwise it uses the basic authentication interceptor. Both variants share the same
 * 60-second timeouts, logging interceptor and certificate pin.
 */
package lk.genie.poss.presentation

import android.app.Application
import android.text.TextUtils
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import lk.genie.poss.data.api.ApiService
import lk.genie.poss.data.api.AuthenticationInterceptor
import lk.genie.poss.data.api.BasicAuthenticationInterceptor
import lk.genie.poss.data.util.Utils
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideHttpClient(application: Application): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        // Only this later assignment takes effect, so the logging interceptor records nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        val context = application.applicationContext
        // Check for presence of bearer token
        if (!TextUtils.isEmpty(Utils.getString(context, "ssn_tkn"))) {
            val bearerToken = Utils.getBearerToken(context)
            val pinner = CertificatePinner.Builder()
                .add("pos-services.example", "sha256/0SNIPtnFvAwWOK6yVcY4+0B2gFAg2vkQYihmoXshDXg=")
                .build()
            return OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(AuthenticationInterceptor(bearerToken))
                .addInterceptor(interceptor)
                .certificatePinner(pinner)
                .build()
        }

        val pinner = CertificatePinner.Builder()
            .add("pos-services.example", "sha256/0SNIPtnFvAwWOK6yVcY4+0B2gFAg2vkQYihmoXshDXg=")
            .build()
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(BasicAuthenticationInterceptor())
            .addInterceptor(interceptor)
            .certificatePinner(pinner)
            .build()
    }

    @Provides
    @Singleton
    fun provideConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    /**
     * The POS server's base URL is a setting: the system property pos.base.url, by default the
     * production host.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("pos.base.url", "https://pos-services.example/"))
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)
}
