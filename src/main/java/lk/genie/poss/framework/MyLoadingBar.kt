/*
 * Holds one untitled, transparent, non-cancelable dialog showing the loading_bar layout, built in
 * the constructor so showLoading and hideLoading reuse one instance.
 */
package lk.genie.poss.framework

import android.app.Dialog
import android.content.Context
import android.view.Window
import lk.genie.R

class MyLoadingBar(private var context: Context) {

    private lateinit var dialog: Dialog

    init {
        init()
    }

    private fun init() {
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.loading_bar)
    }

    fun showLoading() {
        dialog.show()
    }

    fun hideLoading() {
        dialog.dismiss()
    }


}
