package lk.genie.poss.framework

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FrameworkTest {

    @Test
    fun permissionCheckAnswersTrueOnlyWhenItsApiLevelsSetIsGrantedAndOtherwiseAsksForIt() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val location = listOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        val sets = mapOf(
            35 to listOf(CAMERA, READ_MEDIA_IMAGES) + location,
            32 to listOf(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE) + location
        )
        try {
            for ((sdk, set) in sets) {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
                for (missing in set) {
                    app.grantPermissions(*set.toTypedArray())
                    app.denyPermissions(missing)
                    assertEquals(false, PermissionCheck(activity).checkPermission())
                    val asked = shadowOf(activity).lastRequestedPermission
                    assertEquals(2001 to set.toSet(), asked.requestCode to asked.requestedPermissions.toSet())
                }
                app.grantPermissions(*set.toTypedArray())
                assertEquals(true, PermissionCheck(activity).checkPermission())
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
