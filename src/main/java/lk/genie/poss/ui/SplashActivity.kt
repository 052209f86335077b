/*
 * Splash screen that hides the system bars and then sends the user on. If Utils reports the device
 * as not rooted, it waits one second on the main thread and then opens HomeActivity when a stored
 * key_user_id string is non-empty, or LoginActivity otherwise. On a rooted device it shows a toast
 * and closes without routing anywhere.
 */
package lk.genie.poss.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import dagger.hilt.android.AndroidEntryPoint

import lk.genie.databinding.ActivitySplashBinding
import lk.genie.poss.data.util.Utils
import lk.genie.poss.ui.home.HomeActivity
import lk.genie.poss.ui.onBoard.LoginActivity

@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUi()
    }

    private fun setUi() {
        // On API 30 and above the insets controller hides the bars and lets a swipe show them
        // briefly; older versions fall back to the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller =
                WindowCompat.getInsetsController(window, window.decorView)
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // Each time insets arrive with a navigation or status bar visible, the bars are hidden
            // again, so a bar swiped into view does not stay; the insets are then passed on to the
            // view's default handling.
            window.decorView.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
                if (insets.isVisible(WindowInsetsCompat.Type.navigationBars()) || insets.isVisible(
                        WindowInsetsCompat.Type.statusBars()
                    )
                ) {
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
                v.onApplyWindowInsets(insets)
            }
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Registered with enabled set to false and an empty body, so it does not intercept back
        // presses unless something enables it later.
        onBackPressedDispatcher.addCallback(
            this,
            false
        ) {

        }
        if (!Utils.checkDeviceIsRooted(this@SplashActivity)) {
            // Posting to the main looper keeps the navigation on the UI thread; TextUtils.isEmpty
            // treats a null or empty stored user id alike, and either one leads to login.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!TextUtils.isEmpty(
                        Utils.getString(
                            this@SplashActivity,
                            "key_user_id"
                        )
                    )
                ) {
                    // Calling finish before startActivity takes the splash off the back stack, so
                    // pressing back from the next screen does not return here.
                    finish()
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            HomeActivity::class.java
                        )
                    )
                } else {
                    finish()
                    startActivity(
                        Intent(
                            this@SplashActivity,
                            LoginActivity::class.java
                        )
                    )
                }
            }, 1000)
        } else {
            // A rooted device gets only this message and the activity closes.
            Toast.makeText(this, "This device is rooted", Toast.LENGTH_SHORT).show()
            finish()
        }
    }



}
