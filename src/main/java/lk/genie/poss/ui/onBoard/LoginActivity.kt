/*
 * Runs the login screen of the point-of-sale app: it collects a username, password and counter
 * reference, keeps the login button enabled only while all three are filled, and sends the login
 * through LoginViewModel. login() picks the device id and provisioning flag from whether a counter
 * reference was saved by an earlier login. The view model's loginResponse LiveData then drives
 * everything else: a loading indicator, an error dialog, or, on success, saving the session and
 * terminal details through Utils before HomeActivity opens.
 */
package lk.genie.poss.ui.onBoard

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import lk.genie.databinding.ActivityLoginBinding
import lk.genie.poss.data.api.NetworkResult
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.model.login.LoginResponse
import lk.genie.poss.data.util.Utils
import lk.genie.poss.framework.ButtonStyle
import lk.genie.poss.framework.CustomDialog
import lk.genie.poss.presentation.viewModel.LoginViewModel
import lk.genie.poss.ui.home.HomeActivity

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Obtained through viewModels, so the view model outlives configuration changes and a request
     * in flight keeps reporting to the observer registered in setUI.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Assigned inside login() before each request; as a lateinit property, reading it before the
     * first login attempt would throw.
     */
    private lateinit var deviceId: String
    //------------------------    onCreate    ---------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setUI runs, because setUI reads and wires its views.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUI()
    }


    //------------------------    setUI    -----------------------------------------------------

    private fun setUI() {

        // The saved reference is filled in before the text watchers below are attached, so this
        // setText triggers no checkValues call by itself.
        val savedCounterRef = Utils.getString(this, "key_counter_reference")
        if (!TextUtils.isEmpty(savedCounterRef)) {
            binding.etCounterReference.setText(savedCounterRef)
        }

        binding.btnLogin.setOnClickListener { login() }

        // This first check sets the initial button state, including for a prefilled counter
        // reference, since no watcher has fired yet.
        checkValues()

        binding.etUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(value: Editable?) {
                checkValues()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(value: Editable?) {
                checkValues()
            }
        })

        binding.etCounterReference.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(value: Editable?) {
                checkValues()
            }
        })

        // The observer is tied to this activity's lifecycle, so results arrive only while the
        // screen is started. Loading shows the indicator, while Success and Error both hide it
        // before acting.
        loginViewModel.loginResponse.observe(this) { result ->
            if (result is NetworkResult.Success) {
                hideLoading()
                nextScreen(result)
            } else if (result is NetworkResult.Error) {
                hideLoading()
                result.message?.let {
                    // The dialog appears only when the error carries a message, so an error with
                    // code 7084 or 7083 but a null message does not de-provision the device.
                    CustomDialog().showAlert(this@LoginActivity,it) { status ->
                        // These error codes mean the device is no longer authorized
                        if (result.code == "7084" || result.code == "7083") {
                            deProvisionDevice()
                        }
                    }
                }
            } else if (result is NetworkResult.Loading) {
                showLoading()
            }
        }

        // Back closes this activity and every activity below it in the task, instead of returning
        // to an earlier screen.
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */) {
            finishAffinity()
        }

    }

    /**
     * Clears the stored device data and the counter reference (so the next login provisions the
     * device again with "Y") and empties the fields, then recomputes the button state so login
     * stays disabled until the fields are filled again.
     */
    fun deProvisionDevice(){

        Utils.clearDevice(this@LoginActivity)
        Utils.putString(this@LoginActivity, "key_counter_reference", "")

        binding.etUserName.setText("")
        binding.etPassword.setText("")
        // Each of these setText calls also fires the matching watcher and its checkValues; the
        // explicit call below gives the final state once all three fields are empty.
        binding.etCounterReference.setText("")

        checkValues()

    }

    //------------------------    nextScreen    -------------------------------------------------

    private fun nextScreen(loginResponse: NetworkResult.Success<LoginResponse>) {
        // If the body or its response is null, nothing is stored and the user stays on this screen
        // with the indicator already hidden.
        loginResponse.data?.response?.let { response ->
            Log.i("GeniePos", "User Logged in")
            Log.i("GeniePos", "UserID: ${response.user.userId}")
            Log.i("GeniePos", "UserName: ${response.user.username}")
            Log.i("GeniePos", "Merchant: ${response.merchant.name}")
            Log.i("GeniePos", "TerminalId: ${response.outletCounter.externalReferenceId}")
            Log.i("GeniePos", "DeviceId: ${response.outletCounter.deviceId}")
            Utils.putString(this, "key_user_id", response.user.userId)
            Utils.putString(this, "key_user_name", response.user.username)
            Utils.putString(this, "key_terminal_id", response.outletCounter.externalReferenceId)
            Utils.putString(this, "key_device_id", response.outletCounter.deviceId)
            Utils.putString(this, "key_outlet_id", response.outlet.outletId)
            Utils.putString(this, "key_counter_id", response.outletCounter.outletCounterId)
            Utils.putString(this, "key_merchant_id", response.merchant.merchantId)
            Utils.putString(this, "key_merchant_name", response.merchant.name)
            Utils.putString(this, "key_outlet_external_ref_id", response.outlet.externalReferenceId)

            // The session timeout is converted to an int with Utils.getIntValue before it is
            // stored.
            val sessionTimeout = Utils.getIntValue(response.sessionTimeOutDuration)
            Utils.putInt(this, "key_session_tod", sessionTimeout)
            Utils.putString(this, "ssn_tkn", response.jwtToken)
            // Storing the server's counter reference means the next login() finds a saved
            // reference and sends "N" instead of "Y".
            Utils.putString(this, "key_counter_reference", response.outletCounter.outletCounterReference)

            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            // Finishing removes the login screen, so pressing back on the home screen does not
            // return here.
            finish()
        }
    }

    //------------------------    login    ----------------------------------------------------

    private fun login() {
        val existCounterRef = Utils.getString(this, "key_counter_reference")
        val username = binding.etUserName.text.toString()
        val password = binding.etPassword.text.toString()

        // A device without a saved counter reference is provisioned with a new device id
        if (!TextUtils.isEmpty(existCounterRef)) {
            val counterReference = binding.etCounterReference.text.toString()
            val appVersion = ""
            // An existing device reads its id through Utils.getDeviceId, while the branch below
            // creates one with Utils.generateDeviceId.
            deviceId = Utils.getDeviceId(this)
            // The arguments are positional and must follow the LoginRequest.Request constructor
            // order; the trailing flag marks this as an already provisioned device.
            val request = LoginRequest.Request(username, password, "Android", appVersion, deviceId, counterReference,"N")
            val loginRequest = LoginRequest(request)
            loginViewModel.login(Utils.getBasicToken(), loginRequest)
        } else {
            val counterReference = binding.etCounterReference.text.toString()
            val appVersion = ""
            deviceId = Utils.generateDeviceId(this)
            val request = LoginRequest.Request(username, password, "Android", appVersion, deviceId, counterReference,"Y")
            val loginRequest = LoginRequest(request)
            loginViewModel.login(Utils.getBasicToken(), loginRequest)
        }

    }

    //------------------------    checkValues    ------------------------------------------------

    private fun checkValues() {
        // The button is disabled first and re-enabled only when every nested check passes, so any
        // failed check leaves it disabled.
        ButtonStyle.buttonDisable(binding.btnLogin,this)
        // Only the exact strings "" and " " are rejected. For example, a username of one space
        // keeps the button disabled, but two spaces pass this check.
        if (binding.etUserName.text.toString() != "")
        {
            if(binding.etUserName.text.toString() != " "){
                if(binding.etPassword.text.toString() != ""){
                    if(binding.etPassword.text.toString() != " ") {
                        if(binding.etCounterReference.text.toString() != ""){
                            if( binding.etCounterReference.text.toString() != " "){
                                ButtonStyle.buttonEnable(binding.btnLogin,this)
                            }
                        }
                    }
                }
            }
        }
    }
}
