/*
 * Sets up the app process for Hilt: onCreate records the instance and application context,
 * attachBaseContext installs MultiDex, and WorkManager takes its worker factory from injection.
 */
package lk.genie.poss.presentation

import android.app.Application
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.multidex.MultiDex
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class GeniePosApplication : Hilt_GeniePosApplication(), Configuration.Provider {

    lateinit var instance: GeniePosApplication
    lateinit var context: Context

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
    }


    /**
     * Reads the injected workerFactory, so WorkManager must not ask for this before Hilt has
     * injected the application.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
