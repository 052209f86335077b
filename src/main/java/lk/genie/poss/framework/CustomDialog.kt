/*
 * Builds and shows modal dialogs over an Activity: an info alert, a logout confirmation, a
 * coupon-history filter and a minimum-amount alert. Each method creates a new Dialog that the back
 * key and outside touches cannot cancel, strips its title and background, inflates its view
 * binding, wires the buttons and shows it. Callbacks run only from an accepting button, after the
 * dialog is dismissed. In the filter dialog, both date pickers share one Calendar and a one-slot
 * marker that updateDate reads to know which field to fill, and text watchers re-run
 * Utils.checkDates whenever either date field changes.
 */
package lk.genie.poss.framework

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Window
import android.widget.DatePicker
import java.util.Calendar
import lk.genie.databinding.DialogCouponHistoryFilterBinding
import lk.genie.databinding.DialogInfoBinding
import lk.genie.databinding.DialogLogoutConfirmationBinding
import lk.genie.databinding.DialogMinimunTxnAmtCheckConfirmBinding
import lk.genie.poss.data.util.Utils

class CustomDialog {

    fun showAlert(context: Activity, msg: String, clickListener: (Int) -> Unit) {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The title feature must be requested before setContentView adds content, which Android
        // enforces, so this has to stay ahead of the inflate and setContentView steps.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: DialogInfoBinding = DialogInfoBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.tvMsg.text = msg
        // The dialog is dismissed before the callback runs, and the callback always receives 0, so
        // callers only learn that OK was pressed.
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            clickListener.invoke(0)
        }
        dialog.show()
    }

    fun showLogoutConfirmation(context: Activity, clickListener: (Int) -> Unit) {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: DialogLogoutConfirmationBinding = DialogLogoutConfirmationBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            clickListener.invoke(0)
        }
        // Cancel only closes the dialog; the callback is never invoked, so the caller sees no
        // event for a declined logout.
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


     /**
      * The callback receives the two date strings in year-month-day form, or two empty strings
      * when no dates were chosen, plus the reference text as typed, which may be empty.
      */
     fun showCouponFilterDialog(context: Activity, clickListener: (fromDate: String, toDate: String, reference: String) -> Unit) {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: DialogCouponHistoryFilterBinding = DialogCouponHistoryFilterBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // One-element array used as a mutable holder shared by the click listeners and updateDate;
        // it is set to "from" or "to" just before a picker opens.
        val dateType: Array<String?> = arrayOfNulls(1)
        // Shared by both pickers, so each picker opens on the last date chosen in either field, or
        // on today before any choice.
        val myCalendar = Calendar.getInstance()

        val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            updateDate(myCalendar, dateType, binding, datePicker, year, month, day)
        }

        binding.tvSelectFromDate.setOnClickListener {
            dateType[0] = "from"
            // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so the
            // month is passed through unchanged.
            DatePickerDialog(context, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        binding.tvSelectToDate.setOnClickListener {
            dateType[0] = "to"
            DatePickerDialog(context, dateSetListener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }


        // Fires on every text change, including text written by updateDate, so each date pick
        // re-runs the check with both fields and the OK button.
        binding.tvSelectFromDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                Utils.checkDates(binding.tvSelectFromDate, binding.tvSelectToDate, binding.buttonOk, context)
            }

        })

        binding.tvSelectToDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                Utils.checkDates(binding.tvSelectFromDate, binding.tvSelectToDate, binding.buttonOk, context)
            }

        })



        // Accepts either both dates or neither; a single date is ignored
        binding.buttonOk.setOnClickListener {
            val reference = binding.etReference.text.toString()
            val fromDate = binding.tvSelectFromDate.text.toString()
            val toDate = binding.tvSelectToDate.text.toString()
            // An empty field becomes null here, so the branches below only compare against null
            // for real input.
            val fromDateStr = if (!TextUtils.isEmpty(fromDate)) fromDate else null
            val toDateStr = if (!TextUtils.isEmpty(toDate)) toDate else null
            if (fromDateStr != null && toDateStr != null) {
                clickListener.invoke(fromDateStr, toDateStr, reference)
                dialog.dismiss()
            } else if (fromDateStr == null || fromDateStr.isEmpty()) {
                if (toDateStr == null || toDateStr.isEmpty()) {
                    clickListener.invoke("", "",reference)
                    dialog.dismiss()
                }
            }
        }

        // The watchers fire only on later changes, so the check runs once here to cover the
        // initial empty fields.
        Utils.checkDates(binding.tvSelectFromDate, binding.tvSelectToDate, binding.buttonOk, context)


        // Closing discards the filter: the dialog is dismissed without invoking the callback.
        binding.ibClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Stores the picked date in the shared Calendar so the next picker opens there, then writes it
     * as year-month-day into the field named by dateType[0]. For example, month index 2 and day 5
     * are written after the year as "-03-05".
     */
    private fun updateDate(
        myCalendar: Calendar,
        dateType: Array<String?>,
        binding: DialogCouponHistoryFilterBinding,
        datePicker: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        myCalendar.set(Calendar.YEAR, year)
        myCalendar.set(Calendar.MONTH, month)
        myCalendar.set(Calendar.DAY_OF_MONTH, day)

        // The picker's month is zero-based, so 1 is added before padding to two digits; index 8
        // becomes "09" and index 9 becomes "10".
        val paddedMonth: String = if ((month + 1) < 10) {
            "0" + (month + 1)
        } else {
            "" + (month + 1)
        }

        val paddedDay: String = if (day < 10) {
            "0$day"
        } else {
            "" + day
        }

        // Compared without regard to case; any marker other than "from" writes to the to-date
        // field.
        if ("from".equals(dateType[0], ignoreCase = true)) {
            binding.tvSelectFromDate.setText(
                "" + year
                        + "-" + paddedMonth
                        + "-" + paddedDay
            )
        } else {
            binding.tvSelectToDate.setText(
                "" + year
                        + "-" + paddedMonth
                        + "-" + paddedDay
            )
        }
    }


    /**
     * Has no callback: OK only dismisses, so the caller gets no signal when the alert is
     * acknowledged.
     */
    fun showMinimumTxnAmtValidationFailAlert(context: Activity) {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: DialogMinimunTxnAmtCheckConfirmBinding = DialogMinimunTxnAmtCheckConfirmBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        binding.btnOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
