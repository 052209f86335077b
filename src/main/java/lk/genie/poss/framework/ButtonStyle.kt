package lk.genie.poss.framework

import android.content.Context
import android.widget.Button

/**
 * Switches a button between usable and not; a disabled button is drawn faded so the two look apart.
 */
object ButtonStyle {

    fun buttonEnable(button: Button, context: Context) {
        button.isEnabled = true
        button.alpha = 1f
    }

    fun buttonDisable(button: Button, context: Context) {
        button.isEnabled = false
        button.alpha = 0.5f
    }
}
