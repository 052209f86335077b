/*
 * Runs the screen where a signed-in user changes their password, then logs them out once the
 * server confirms the change. Typing in any of the three fields re-runs the rule check for that
 * field and re-evaluates whether the submit button is enabled. Tapping submit sends one request to
 * SettingsViewModel. The result comes back through the changeUserPasswordResponse observer, which
 * shows loading, a success dialog that leads to logout, or an error dialog whose result code can
 * trigger de-provisioning or logout. Touches outside text fields hide the soft keyboard.
 */
package lk.genie.poss.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import lk.genie.R
import lk.genie.databinding.ActivityChangePasswordBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.settings.ChangeUserPasswordRequest
import lk.genie.poss.data.model.settings.ChangeUserPasswordResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.ButtonStyle
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.SettingsViewModel

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    private lateinit var binding: ActivityChangePasswordBinding
    private val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. On RESULT_OK with extras and a non-null activity_load, the value
     * is always copied onto this activity's own intent. Only when call_function is absent is it
     * also relayed back to the caller, after which the screen finishes.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val returnValue: String?
        val callFunction: String?

        val data = result.data

        if (result.resultCode == Activity.RESULT_OK && data != null) {

            if (data.extras != null) {
                returnValue = data.getStringExtra("activity_load")
                callFunction = data.getStringExtra("call_function")

                if (returnValue != null) {

                    intent.putExtra("activity_load", returnValue)

                    if (callFunction == null) {
                        // This local shadows the activity's intent, so the result goes back in a
                        // fresh Intent while the copy made above stays on the launching intent.
                        val intent = Intent()
                        intent.putExtra("activity_load", returnValue)
                        setResult(RESULT_OK, intent)
                        finish()
                    }


                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUI()
    }

    private fun setUI() {
        binding.homeHeader.ibSettings.visibility = View.GONE
        binding.homeHeader.ibUser.visibility = View.INVISIBLE
        binding.homeHeader.ibBack.visibility = View.VISIBLE
        binding.homeHeader.tvHeaderText.text = getString(R.string.chane_user_password)

        // Back only finishes the screen and sets no result, so the caller receives
        // RESULT_CANCELED.
        binding.homeHeader.ibBack.setOnClickListener {
            finish()
        }

        // The three watchers are identical apart from their field. Each validates only its own
        // field but re-checks all three for the button, so editing one field can enable or disable
        // submit.
        binding.etCurrentPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkValues(binding.tilOldPassword, binding.etCurrentPw)
                checkForEmptyValues()
            }
        })

        binding.etNewPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkValues(binding.tilNewPassword, binding.etNewPw)
                checkForEmptyValues()
            }
        })

        binding.etConfirmPw.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkValues(binding.tilConfirmPassword, binding.etConfirmPw)
                checkForEmptyValues()
            }
        })

        // Nothing here checks that the new and confirm fields match or that checkValues passed.
        // The request carries the raw text, and the server decides.
        binding.btnNext.setOnClickListener {
            val currentPassword = binding.etCurrentPw.text.toString()
            val newPassword = binding.etNewPw.text.toString()
            val confirmPassword = binding.etConfirmPw.text.toString()
            // User and counter ids are read from stored strings and converted by Utils.getIntValue
            // at tap time, so they reflect whatever is stored when the button is pressed.
            val userId = Utils.getIntValue(Utils.getString(this, "key_user_id"))
            val counterId = Utils.getIntValue(Utils.getString(this, "key_counter_id"))

            val changePwdRequest = ChangeUserPasswordRequest(
                ChangeUserPasswordRequest.Request(
                    currentPassword,
                    newPassword,
                    confirmPassword,
                    userId,
                    counterId
                )
            )

            settingsViewModel.changePassword(Utils.getBearerToken(this@ChangePasswordActivity), changePwdRequest)
        }

        // Applied to both containers so every non-EditText descendant dismisses the keyboard on
        // touch.
        hideKeyboardOnTouchOutside(binding.scrollView2)
        hideKeyboardOnTouchOutside(binding.llSubLay)
        // Runs once at start so the button begins disabled while all fields are empty.
        checkForEmptyValues()

        // The observer is tied to this activity's lifecycle, so it stops on destroy. Each state of
        // the single request drives the loading indicator, and every terminal state hides it
        // before any dialog appears.
        settingsViewModel.changeUserPasswordResponse.observe(this) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    hideLoading()
                    nextScreen(response)
                }

                is NetworkResult.Error -> {
                    hideLoading()
                    val errorMessage = response.message
                    // A null error message shows nothing, so the user only sees the loading
                    // indicator disappear.
                    if (errorMessage != null) {
                        val customDialog = CustomDialog()
                        // The code checks run in the dialog's dismiss callback, so de-provisioning
                        // or logout happens only after the user acknowledges the message. Any
                        // other code just closes the dialog and leaves the form as it was.
                        customDialog.showAlert(this, errorMessage) {
                            //again provisioning flow initiated
                            if (response.code == "7084" ||
                                response.code == "7083"
                            ) {
                                Utils.deProvisionDevice(this);
                            }
                            //re-login
                            else if ("7090" == response.code) {
                                val userId = Utils.getString(applicationContext, "key_user_id")
                                val deviceId =
                                    Utils.getString(applicationContext, "key_device_id")
                                val token = Utils.getBearerToken(applicationContext)
                                Utils.logout(this, userId, deviceId, token, application)
                            }
                        }
                    }
                }

                is NetworkResult.Loading -> {
                    showLoading()

                }
            }
        }
    }
    /**
     * The button is disabled first, then enabled only when none of the three texts is exactly ""
     * or exactly " ". For example, "ab" in every field enables it, and so do two spaces. The
     * password rules from checkValues do not gate the button.
     */
    fun checkForEmptyValues() {
        ButtonStyle.buttonDisable(binding.btnNext, this)

        if (binding.etCurrentPw.text.toString() != "") {
            if (binding.etCurrentPw.text.toString() != " ") {
                if (binding.etNewPw.text.toString() != "") {
                    if (binding.etNewPw.text.toString() != " ") {
                        if (binding.etConfirmPw.text.toString() != "") {
                            if (binding.etConfirmPw.text.toString() != " ") {
                                ButtonStyle.buttonEnable(binding.btnNext, this)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The listener returns false, so the touch is not consumed and scrolling and clicks still work
     * normally. Recursion walks the whole subtree. Any touch listener a view already had is
     * replaced.
     */
    private fun hideKeyboardOnTouchOutside(view: View) {
        // Set up touch listener for non-text input views
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard(this)
                false
            }
        }

        // If the view is a layout, recursively apply on each child
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                hideKeyboardOnTouchOutside(innerView)
            }
        }
    }

    private fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus or the focused view has no window token, the call is skipped
        // because there is no window to hide the keyboard from.
        if (activity.currentFocus != null && activity.currentFocus!!.windowToken != null) inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken,
            0
        )
    }

    /**
     * The confirmation dialog appears only when the body and its inner response are both non-null.
     * Otherwise the screen stays open with the loading indicator already hidden.
     */
    private fun nextScreen(response: NetworkResult.Success<ChangeUserPasswordResponse>) {

        val responseData = response.data

        if (responseData?.response != null) {
            val customDialog = CustomDialog();
            customDialog.showAlert(
                this,
                responseData.response.responseMessage
            ) {
                // Dismissing the success message always logs the user out, so the session does not
                // continue after the change.
                logoutUser()

            }
        }
    }

    /**
     * Reads the stored user id, device id and bearer token at call time and passes them to
     * Utils.logout, the same steps as the 7090 error branch.
     */
    private fun logoutUser() {
        val userId = Utils.getString(applicationContext, "key_user_id")
        val deviceId = Utils.getString(applicationContext, "key_device_id")
        val token = Utils.getBearerToken(applicationContext)
        Utils.logout(this, userId, deviceId, token, application)

    }

    /**
     * The five flags only shape the message. Validity is decided by Utils.isValidPwd and
     * isValidPwd2, so if those pass, the error is cleared even when a flag failed. The returned
     * Boolean is ignored by the text watchers, which use this only for its side effect on the
     * layout's error.
     */
    fun checkValues(til: TextInputLayout, editText: EditText): Boolean {

        val pwd = editText.text.toString()

        var errorMsg = ""
        var isValid: Boolean
        val isOneCaps: Boolean = Utils.pwdIsContainUpperCaseLtr(pwd)
        val isLengthRange: Boolean = Utils.pwdLengthValidation(pwd)
        val isOneLetter: Boolean = Utils.pwdIsContainLowerCaseLtr(pwd)
        val isOneNumber: Boolean = Utils.pwdIsContainNumber(pwd)
        val isOneSymbol: Boolean = Utils.pwdIsContainSymbol(pwd)

        // The error is cleared first so a previous message never lingers, for example when the
        // field is cleared while an error is shown.
        til.error = null

        // Each failed rule appends its own line. For example, if only the length and symbol checks
        // fail, the error shows the at-least-10 string and the symbol string, each followed by a
        // newline.
        if (!TextUtils.isEmpty(pwd)) {
            if (!isLengthRange) {
                errorMsg += getString(R.string.at_least_10_chars) + "\n"
            }
            if (!isOneCaps) {
                errorMsg += getString(R.string.at_least_one_upper_letter) + "\n"
            }
            if (!isOneLetter) {
                errorMsg += getString(R.string.at_least_one_lower_letter) + "\n"
            }
            if (!isOneNumber) {
                errorMsg += getString(R.string.at_lease_one_number) + "\n"
            }
            if (!isOneSymbol) {
                errorMsg += getString(R.string.at_lease_one_symbol) + "\n"
            }

        } else {
            // An empty field gets the single enter_valid_password message instead of the rule
            // list.
            errorMsg += getString(R.string.enter_valid_password)
        }

        isValid =
            if (TextUtils.isEmpty(pwd)) {
                til.error = errorMsg
                false
            } else if (!Utils.isValidPwd(pwd)) {
                til.error = errorMsg
                false
            } else if (!Utils.isValidPwd2(pwd)){
                til.error = errorMsg

                false
            }else {
                til.error = null
                true
            }
        return isValid
    }

    /**
     * Same rules and message-building as the TextInputLayout version, but the error is shown on
     * the EditText itself, using its built-in error popup.
     */
    fun checkValues(editText: AppCompatEditText): Boolean {

        val pwd = editText.text.toString()

        var errorMsg = ""
        var isValid: Boolean
        val isOneCaps: Boolean = Utils.pwdIsContainUpperCaseLtr(pwd)
        val isLengthRange: Boolean = Utils.pwdLengthValidation(pwd)
        val isOneLetter: Boolean = Utils.pwdIsContainLowerCaseLtr(pwd)
        val isOneNumber: Boolean = Utils.pwdIsContainNumber(pwd)
        val isOneSymbol: Boolean = Utils.pwdIsContainSymbol(pwd)

        editText.error = null

        if (!TextUtils.isEmpty(pwd)) {
            if (!isLengthRange) {
                errorMsg += getString(R.string.at_least_10_chars) + "\n"
            }
            if (!isOneCaps) {
                errorMsg += getString(R.string.at_least_one_upper_letter) + "\n"
            }
            if (!isOneLetter) {
                errorMsg += getString(R.string.at_least_one_lower_letter) + "\n"
            }
            if (!isOneNumber) {
                errorMsg += getString(R.string.at_lease_one_number) + "\n"
            }
            if (!isOneSymbol) {
                errorMsg += getString(R.string.at_lease_one_symbol) + "\n"
            }

        } else {
            errorMsg += getString(R.string.enter_valid_password)
        }

        isValid =
            if (TextUtils.isEmpty(pwd)) {
                editText.error = errorMsg
                false
            } else if (!Utils.isValidPwd(pwd)) {
                editText.error = errorMsg
                false
            } else if (!Utils.isValidPwd2(pwd)){
                editText.error = errorMsg
                false
            }else {
                editText.error = null
                true
            }
        return isValid
    }

}
