/*
 * Shows the settings screen: onCreate inflates the view binding and then wires the shared header
 * and two menu rows in setUI. Both rows open a child screen through one result launcher. A
 * successful result carrying an "activity_load" string is copied onto this activity's own intent,
 * so later reads of intent see it.
 */
package lk.genie.poss.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import lk.genie.R
import lk.genie.databinding.ActivitySettingsBinding
import lk.genie.poss.ui.BaseActivity

class SettingsActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setUI runs; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUI()
    }

    private fun setUI() {
        binding.homeHeader.tvHeaderText.text = getString(R.string.settings)
        // INVISIBLE keeps the user button's space in the header, while GONE removes the settings
        // button from layout entirely.
        binding.homeHeader.ibUser.visibility = View.INVISIBLE
        binding.homeHeader.ibSettings.visibility = View.GONE
        binding.homeHeader.ibBack.visibility = View.VISIBLE

        binding.homeHeader.ibBack.setOnClickListener { finish() }
        binding.llCouponHistory.setOnClickListener {
            openCouponHistory()
        }

        binding.llChangePassword.setOnClickListener {
            openChangePassword()
        }
    }

    private fun openChangePassword() {
        val intent = Intent(this@SettingsActivity, ChangePasswordActivity::class.java)
        // Launched for a result rather than with startActivity so the callback below can pick up
        // the extras the child returns.
        activityResultLauncher.launch(intent)
    }

    private fun openCouponHistory() {
        val intent = Intent(this@SettingsActivity, CouponRedeemHistoryActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    // Carries the "activity_load" value returned by a child screen over to this activity's intent.
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null) {
                    // When the returned intent has no extras at all, nothing is copied and this
                    // activity's intent stays unchanged.
                    if (result.data!!.extras != null) {
                        result.data!!.getStringExtra("activity_load")
                            .let { activityLoad ->
                                val callFunction =
                                    result.data!!.getStringExtra("call_function")
                                if (activityLoad != null) {
                                    // Replaces any earlier activity_load value on this activity's
                                    // intent; a result without that extra leaves the previous
                                    // value in place.
                                    intent.putExtra(
                                        "activity_load",
                                        activityLoad
                                    )
                                }
                            }
                    }
                }
            }
        }
}
