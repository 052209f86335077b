/*
 * Home screen with a header holding settings and user buttons, plus a floating scan button.
 * Tapping scan checks the camera permission. If it is missing, the permission is requested with
 * code 2001, and the coupon QR scanner opens once it is granted. The user button shows a balloon
 * menu with the stored user name and a logout entry that asks for confirmation first. Settings and
 * the scanner share one result launcher, which copies a returned "activity_load" value into this
 * activity's own intent.
 */
package lk.genie.poss.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import dagger.hilt.android.AndroidEntryPoint
import lk.genie.R
import lk.genie.databinding.ActivityHomeBinding
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.ui.coupon.CouponScanQrCodeActivity
import lk.genie.poss.ui.settings.SettingsActivity

@AndroidEntryPoint
class HomeActivity : AppCompatActivity() {

    lateinit var binding: ActivityHomeBinding


    /**
     * This is a property initializer, so registration happens during construction; AndroidX
     * rejects registering after the activity is started. Returned data is only used when the
     * result is RESULT_OK and the intent has extras.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.extras != null) {
                val activityLoad = result.data!!.getStringExtra("activity_load")
                val callFunction = result.data!!.getStringExtra("call_function")
                if (activityLoad != null) {
                    // This only stores the value on this activity's intent for later reads and
                    // starts nothing. A null value leaves any earlier "activity_load" unchanged.
                    intent.putExtra("activity_load", activityLoad)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUi()
    }

    private fun setUi() {
        binding.homeHeader.tvHeaderText.text = getString(R.string.home)
        // Back closes this activity and every activity below it in the task, instead of returning
        // to an earlier screen.
        onBackPressedDispatcher.addCallback(this) {
            finishAffinity()
        }
        binding.fabScanQr.imageTintList = ColorStateList.valueOf(getColor(R.color.colorHomeDesc))
        binding.fabScanQr.setOnClickListener { checkPermission() }
        binding.homeHeader.ibUser.setOnClickListener { openLogoutDialog() }
        binding.homeHeader.ibSettings.setOnClickListener { openSettings() }
    }

    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    private fun openLogoutDialog() {
        val balloon = Balloon.Builder(this)
            .setLayout(R.layout.home_user_menu)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setWidthRatio(.55f)
            .setCornerRadius(4f)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBackgroundColor(Utils.getBackgroundColor(binding.clMain))
            .setHeight(Int.MIN_VALUE)
            .setMarginRight(15)
            .setAutoDismissDuration(3000L)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .build()

        val btnLogout = balloon.getContentView().findViewById<LinearLayout>(R.id.btnLogout)
        btnLogout.setOnClickListener {
            // Logout runs only from the confirm callback, so dismissing the dialog keeps the
            // session.
            CustomDialog().showLogoutConfirmation(this@HomeActivity) {
                performLogout()
            }
        }

        val tvUserName = balloon.getContentView().findViewById<TextView>(R.id.tvUserName)
        tvUserName.text = Utils.getString(this@HomeActivity, "key_user_name")
        balloon.showAlignBottom(binding.homeHeader.ibUser)
    }

    /**
     * Reads the user id, device id and bearer token from stored values at call time. With no
     * network, logout is skipped and an alert with an empty dismiss action is shown.
     */
    fun performLogout() {
        if (Utils.isNetworkAvailable(application)) {
            Utils.logout(
                this,
                Utils.getString(applicationContext, "key_user_id"),
                Utils.getString(applicationContext, "key_device_id"),
                Utils.getBearerToken(applicationContext), application
            )
        } else {
            CustomDialog().showAlert(
                this@HomeActivity, getString(R.string.internet_not_available)
            ) {}
        }
    }

    fun checkPermission() {
        if (checkingPermissionIsEnabledOrNot()) {
            openScanQr()
        } else {
            requestMultiplePermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Check if the request code matches
        if (requestCode == 2001) {
            // An interrupted request can deliver empty arrays. Any size other than one re-runs
            // checkPermission, which either opens the scanner or asks again.
            if (grantResults.size == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The scanner is launched before the snackbar, so the message is posted on
                    // this screen while the scanner opens.
                    openScanQr()
                    // Permissions are granted
                    Utils.showSnackMsg(getString(R.string.permission_granted), binding.clMain)
                } else {
                    // Permissions are denied
                    Utils.showSnackMsg(getString(R.string.permission_error), binding.clMain)
                }
            } else {
                checkPermission()
            }
        }
    }


    private fun openScanQr() {
        val intent = Intent(this, CouponScanQrCodeActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    /**
     * Only CAMERA is checked. A granted result leads straight to the scanner with no request.
     */
    private fun checkingPermissionIsEnabledOrNot(): Boolean {
        val firstPermissionResult = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )

        return firstPermissionResult == PackageManager.PERMISSION_GRANTED
    }

    private fun requestMultiplePermission() {
        // The request code 2001 must match the check in onRequestPermissionsResult, or the result
        // is ignored.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.CAMERA
            ),
            2001
        )
    }

}
