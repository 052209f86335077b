package lk.genie.poss.framework

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import lk.genie.poss.data.util.Utils

/**
 * Groups the integer part of the typed amount with commas as the user types, keeping the cursor at
 * the same place counted from the end of the text.
 */
class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // The replace below calls the watchers again; that nested call has nothing to do.
        if (formatting) return
        val value = editable.toString().replace(",", "")
        if (value.isEmpty()) return
        val fromEnd = editable.length - editText.selectionEnd
        val formatted = Utils.getDecimalFormattedString(value)
        if (formatted == editable.toString()) return
        formatting = true
        editable.replace(0, editable.length, formatted)
        formatting = false
        editText.setSelection((formatted.length - fromEnd).coerceIn(0, formatted.length))
    }
}
