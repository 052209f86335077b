// Stand-in for the phone's back camera, which Robolectric lacks. QRCodeReaderView (through zxing's
// CameraManager and android.hardware.Camera) needs the camera feature to inflate, a back camera to
// open, a preview surface to show, and preview frames to decode. install() gives the device the
// feature and camera 0 facing back; openSurface() creates and sizes the view's surface as the window
// does on a phone; show() has the camera, while it previews, deliver one NV21 frame of its preview
// size picturing a QR code, which QRCodeReaderView's own decoder then reads.
package lk.genie.poss.stubs

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView

object CameraStandIn {

    fun install(app: Application) {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
    }

    /** Robolectric's holder has no surface, so the callbacks get one that has. */
    fun openSurface(view: SurfaceView) {
        val fake = Shadow.extract<ShadowSurfaceView>(view).fakeSurfaceHolder
        val surface = Shadow.newInstanceOf(Surface::class.java)
        val holder = object : SurfaceHolder by fake {
            override fun getSurface() = surface
        }
        for (callback in fake.callbacks.toList()) {
            callback.surfaceCreated(holder)
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height)
        }
    }

    fun show(qrText: String) = checkNotNull(ShadowBackCamera.previewing) { "no camera previews" }.show(qrText)

    /** Registered in robolectric.properties; remembers the camera that last started its preview. */
    @Implements(Camera::class)
    class ShadowBackCamera : ShadowCamera() {

        @Implementation
        override fun startPreview() {
            super.startPreview()
            previewing = this
        }

        fun show(qrText: String) {
            check(isPreviewing && !isReleased) { "the camera is not previewing" }
            val size = getParameters().previewSize
            val side = minOf(size.width, size.height) * 3 / 4
            val code = QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, side, side)
            val left = (size.width - side) / 2
            val top = (size.height - side) / 2
            // Luminance plane (white, with the code's dark modules black), then neutral chroma.
            val frame = ByteArray(size.width * size.height * 3 / 2) { 128.toByte() }
            for (y in 0 until size.height) for (x in 0 until size.width) {
                val dark = x - left in 0 until side && y - top in 0 until side && code[x - left, y - top]
                frame[y * size.width + x] = if (dark) 0 else 255.toByte()
            }
            invokePreviewCallback(frame)
        }

        companion object {
            var previewing: ShadowBackCamera? = null
        }
    }
}
