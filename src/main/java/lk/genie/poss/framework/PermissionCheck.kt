/*
 * Checks whether the camera, both location permissions and the image-storage permissions are
 * granted, and requests all of them with code 2001 when any is missing. From Android 13 (TIRAMISU)
 * onward, READ_MEDIA_IMAGES takes the place of external storage read and write, both when checking
 * and when requesting. checkPermission returns true only when every permission in the set is
 * granted. Otherwise it starts the asynchronous system request and returns false, so the activity
 * must handle the outcome in its permission result callback for code 2001.
 */
package lk.genie.poss.framework

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionCheck(private var activity: Activity) {


     /**
      * A false result means the set was incomplete and a request has been sent, not that the user
      * refused; granting happens later, outside this call.
      */
     fun checkPermission(): Boolean {
        return if (checkingPermissionIsEnabledOrNot()) {
            true
        } else {
            requestMultiplePermission()
            false
        }
    }

    private fun checkingPermissionIsEnabledOrNot(): Boolean {
        val cameraResult: Int =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
        // Returns true only if every permission checked in the chosen branch is granted. These
        // lists must match the ones in requestMultiplePermission, or checks would keep failing and
        // re-requesting.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val mediaImagesResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
            val coarseLocationResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
            val fineLocationResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            (cameraResult == PackageManager.PERMISSION_GRANTED
                    && mediaImagesResult == PackageManager.PERMISSION_GRANTED
                    && coarseLocationResult == PackageManager.PERMISSION_GRANTED
                    && fineLocationResult == PackageManager.PERMISSION_GRANTED)
        } else {
            val readStorageResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
            val writeStorageResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val coarseLocationResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
            val fineLocationResult: Int =
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            (cameraResult == PackageManager.PERMISSION_GRANTED
                    && readStorageResult == PackageManager.PERMISSION_GRANTED
                    && writeStorageResult == PackageManager.PERMISSION_GRANTED
                    && coarseLocationResult == PackageManager.PERMISSION_GRANTED
                    && fineLocationResult == PackageManager.PERMISSION_GRANTED)
        }

    }

    /**
     * Sends every permission in the set, including any already granted. Android does not prompt
     * again for those and reports them as granted. Both branches use code 2001, so the result
     * handler cannot tell the SDK branches apart by code.
     */
    private fun requestMultiplePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ), 2001
            )
        } else {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ), 2001
            )
        }
    }
}
