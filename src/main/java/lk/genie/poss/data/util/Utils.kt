/*
 * Gathers app-wide helpers around one encrypted preferences store: every typed put and get opens
 * it through getSharedPref, and the session keys it holds feed the bearer token, the device id and
 * the logout paths. Logout and de-provisioning share a fixed order: clear stored session values,
 * finish the current activity, then start LoginActivity in a fresh task, with logout first queuing
 * a LogoutUser background job. The other helpers parse numbers and dates with fallback values for
 * unparseable text, format amounts with thousands commas, check passwords against character-class
 * rules, style snackbars, gate a date-filter button and run a root check.
 */
package lk.genie.poss.data.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.material.snackbar.Snackbar
import com.scottyab.rootbeer.RootBeer

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.StringTokenizer
import java.util.UUID
import java.util.regex.Pattern

import lk.genie.R
import lk.genie.poss.framework.ButtonStyle
import lk.genie.poss.service.LogoutUser
import lk.genie.poss.ui.onBoard.LoginActivity

object Utils {

    private const val BASE_PROPERTY_IMAGE = "https://coupon-images.example/"

    /**
     * Builds the store on each call from a MasterKey using AES-256-GCM, with preference keys
     * encrypted by AES-256-SIV and values by AES-256-GCM; every put and get below goes through it,
     * so all persisted state handled here lives in this one named file.
     */
    private fun getSharedPref(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            "lk.genie.poss.PREE.mob_Gne_Ps",
            MasterKey
                .Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Writes with apply(), so the change is committed to disk asynchronously and the call reports
     * no failure.
     */
    fun putString(context: Context, key: String, value: String) {
        getSharedPref(context).edit().putString(key, value).apply()
    }

    /**
     * A missing key yields the empty string, so callers such as getDeviceId and getBearerToken
     * cannot tell an unset value from one cleared by clearDevice.
     */
    fun getString(context: Context, key: String): String {
        return getSharedPref(context).getString(key, "").toString()
    }

    fun putInt(context: Context, key: String, value: Int) {
        getSharedPref(context).edit().putInt(key, value).apply()
    }

    /**
     * A missing key reads as 0, the same value clearDevice writes for the session entry.
     */
    fun getInt(context: Context, key: String): Int {
        return getSharedPref(context).getInt(key, 0)
    }

    fun putFloat(context: Context, key: String, value: Float) {
        getSharedPref(context).edit().putFloat(key, value).apply()
    }

    fun getFloat(context: Context, key: String): Float {
        // A missing key reads as 0f.
        return getSharedPref(context).getFloat(key, 0f)
    }

    /**
     * Is network available
     * @param context
     * @return : Boolean
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context counts as offline rather than throwing.
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Android Q the active network's capabilities are checked, and only cellular, Wi-Fi
        // or Ethernet transport counts, so a network with only some other transport reports false;
        // a transport being present does not prove the internet is reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            // Older versions fall back to the NetworkInfo of the active network and its connected
            // flag.
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    fun isValidURL(url: String): Boolean {
        return try {
            // matches() needs the whole string to fit WEB_URL, so a URL with text around it fails;
            // any exception also yields false.
            Patterns.WEB_URL.matcher(url).matches()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * getBasic Token
     * @return basicToken : Basic token string
     */
    fun getBasicToken(): String {
        val basicUserName = "YOUR_BASIC_USERNAME"
        val basicPassword = "YOUR_BASIC_PASSWORD"
        val userPass = "$basicUserName:$basicPassword"
        // Encodes the "name:password" pair as Base64 with NO_WRAP so the header value holds no
        // line breaks, giving "Basic " followed by that encoding.
        val basicToken =
            "Basic " + Base64.encodeToString(userPass.toByteArray(), Base64.NO_WRAP)

        return basicToken
    }

    /**
     * getBearer Token
     * @return Bearer token string
     */
    fun getBearerToken(context: Context): String {
        // Reads the session token stored under ssn_tkn; clearDevice blanks it, so after logout
        // this returns the empty string.
        return getString(context, "ssn_tkn")
    }

    /**
     * Logout
     * @param context
     *
     * @param application
     */
    fun logout(context: Activity, userId: String, deviceId: String, auth: String, application: Application) {
        val workManager = WorkManager.getInstance(context)
        // The worker receives the caller's userId, deviceId and auth through its input data, so it
        // still has them after clearDevice wipes the stored copies just below.
        val data: Data = Data.Builder()
            .putString("userId", userId)
            .putString("deviceId", deviceId)
            .putString("auth", auth)
            .build()

        val logoutRequest = OneTimeWorkRequest.Builder(LogoutUser::class.java)
            .setInputData(data)
            .build()

        // enqueue only schedules the job; the local teardown that follows does not wait for it to
        // run or succeed.
        workManager.enqueue(logoutRequest)

        clearDevice(context)

        context.finish()

        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP
        // with SINGLE_TOP lets an existing LoginActivity be brought forward with the activities
        // above it cleared instead of stacking another copy.
        val intent = Intent(application, LoginActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)
    }

    fun generateDeviceId(context: Context): String {

        var uniqueID = getString(context, "PREF_UNIQUE_ID")

        // The id is created once and then returned from storage; it has the form yyyyMMddHH, an
        // underscore and a random UUID, and clearDevice does not erase PREF_UNIQUE_ID, so it
        // survives logout and de-provisioning.
        if (uniqueID.isEmpty()) {

            val id = UUID.randomUUID().toString()

            uniqueID = getDateForDeviceId() + "_" + id
            putString(context, "PREF_UNIQUE_ID", uniqueID)
        }

        return uniqueID
    }

    fun getDeviceId(context: Context): String {
        // Only reads; returns the empty string until generateDeviceId has stored an id.
        return getString(context, "PREF_UNIQUE_ID")
    }

    /**
     * Parse a double value
     * @param val :String
     * @return value : Double, 0.0 when it cannot be parsed
     */
    fun getDoubleValue(`val`: String): Double {
        // Any parse failure, including empty text, gives 0.0, so a real zero and invalid input
        // look the same to the caller.
        return try {
            `val`.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    fun getIntValue(`val`: String): Int {
        return try {
            // Integer parsing fails for decimal text such as "1.5" and for out-of-range values,
            // and both give 0.
            `val`.toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Show snack msg
     * @param msg :String
     * @param view :View
     */
    fun showSnackMsg(msg: String, view: View ) {
        // Colours are fixed here: blue background, yellow action and message text, and a 15sp
        // message found through Material's snackbar_text id.
        val snack = Snackbar.make(view, msg, Snackbar.LENGTH_LONG).setAction("Action", null)
        snack.setActionTextColor(Color.YELLOW)
        val snackView: View = snack.view
        snackView.setBackgroundColor(Color.BLUE)
        val textView = snackView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setTextColor(Color.YELLOW)
        textView.textSize = 15f
        snack.show()
    }

    fun getBackgroundColor(view: View) : Int {
        val drawable = view.background
        // Only a ColorDrawable background has a single colour to read; a null background or any
        // other drawable type falls back to white.
        val colorDrawable = drawable as? ColorDrawable
        return colorDrawable?.color ?: Color.WHITE
    }

    fun getFilterDate(date: Date?): String? {
        // A null date passes through as null; otherwise formatting uses the device's default
        // locale.
        if (date == null) return null
        val simpleDateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun checkDates(tvFromDate : TextView, tvToDate : TextView, button: Button, context: Context) {
        // The button starts disabled and is re-enabled only when both fields are empty or both
        // hold text other than a single space; a filled from-date with an empty to-date, for
        // example, leaves it disabled.
        ButtonStyle.buttonDisable(button, context)
        if(tvFromDate.text.toString() == "" && tvToDate.text.toString() == "") {
            ButtonStyle.buttonEnable(button, context)
        } else {
            if(tvFromDate.text.toString() != "" && tvFromDate.text.toString() != " " && tvToDate.text.toString() != "" && tvToDate.text.toString() != " ") {
                ButtonStyle.buttonEnable(button, context)
            }
        }
    }

    fun getCouponImage(context: Context, couponImage: String?): String {

        // A null image name returns the base address alone; otherwise R.string.img_part receives
        // the base and then the image name as its two format arguments.
        if (couponImage == null) return BASE_PROPERTY_IMAGE
        val baseUrl = BASE_PROPERTY_IMAGE

        val imageUrl = String.format(context.getString(R.string.img_part), baseUrl, couponImage)
        Log.i("GeniePos", "Coupon image: $imageUrl")
        return imageUrl
    }

    /**
     *  ====================  Password validation  ====================
     */

    fun pwdLengthValidation(data: String?): Boolean {
        // Only a minimum of 10 characters is enforced here, with no upper bound.
        return data != null && data.length >= 10
    }

    fun pwdIsContainUpperCaseLtr(data: String?): Boolean {
        if (data == null) return false
        var ltr: Char
        // Character.isUpperCase follows Unicode, so uppercase letters outside ASCII also satisfy
        // this rule.
        for (i in 0 until data.length) {
            ltr = data[i]
            if (Character.isUpperCase(ltr)) return true
        }
        return false
    }

    fun pwdIsContainLowerCaseLtr(data: String?): Boolean {
        if (data == null) return false
        var ltr: Char
        for (i in 0 until data.length) {
            ltr = data[i]
            if (Character.isLowerCase(ltr)) return true
        }
        return false
    }

    fun pwdIsContainNumber(data: String?): Boolean {
        if (data == null) return false
        var ltr: Char
        // Character.isDigit accepts any Unicode decimal digit, not only 0 to 9.
        for (i in 0 until data.length) {
            ltr = data[i]
            if (Character.isDigit(ltr)) return true
        }
        return false
    }

    fun pwdIsContainSymbol(data: String?): Boolean {
        if (data == null) return false
        // One character from this set anywhere in the text is enough, because find() searches
        // instead of requiring a full match.
        val pattern: Pattern = Pattern.compile("[~@!#\\$\\-%^&*\\.()_+=>?<,/\\\\]")
        val matchedPattern = pattern.matcher(data)
        if (matchedPattern.find()) {
            return true
        }
        return false
    }

    /**
     * Every rule must pass; && stops at the first failing check, and null already fails the length
     * check.
     */
    fun isValidPwd(data: String?): Boolean {
        return (pwdLengthValidation(data) &&
                pwdIsContainUpperCaseLtr(data) &&
                pwdIsContainLowerCaseLtr(data) &&
                pwdIsContainNumber(data) &&
                pwdIsContainSymbol(data))
    }

    fun isValidPwd2(data: String?): Boolean {
        // Lookaheads require an uppercase letter, a symbol, an ASCII digit and a lowercase ASCII
        // letter within 8 to 25 characters, whereas isValidPwd needs at least 10 with no upper
        // limit, accepts Unicode letters and digits, and also counts "=" as a symbol.
        val regex =
            "^(?=.*[A-Z])" +
                    "(?=.*[~@!#\\$\\-%^&*\\.()_+>?<,/\\\\])" +
                    "(?=.*[0-9])" +
                    "(?=.*[a-z]).{8,25}$"
        return Pattern.matches(regex, data)
    }

    fun getDecimalFormattedString(value: String): String {
        Log.i("GeniePos", "GetDecimalFormattedString(), AMOUNT: : $value")
        // StringTokenizer skips empty tokens, so "1234." yields one token. integerPart then keeps
        // its trailing dot, which the check below handles, producing "1,234.".
        val tokenizer = StringTokenizer(value, ".")
        var integerPart = value
        var fractionPart = ""
        // When the dot splits the text into two or more tokens, the first two become the integer
        // and fraction parts, so "1234567.89" gives "1234567" and "89" and any third token is not
        // used.
        if (tokenizer.countTokens() > 1) {
            integerPart = tokenizer.nextToken()
            fractionPart = tokenizer.nextToken()
        }
        var formatted = ""
        var i: Int
        var j = 0
        var ch: Char
        i = integerPart.length - 1
        if (integerPart[integerPart.length - 1] == '.') {
            i--
            formatted = "."
        }
        // Walk the integer part from the right, inserting a comma every three digits
        while (i >= 0) {
            // j counts digits already emitted, so a comma goes in before the fourth, seventh and
            // later digits, except in front of a minus sign: "-123456" becomes "-123,456" rather
            // than "-,123,456", and "1234567" becomes "1,234,567".
            if (j == 3 && integerPart[i] != '-') {
                formatted = ",$formatted"
                j = 0
            }
            ch = integerPart[i]
            formatted = ch.toString() + formatted
            i--
            j++
        }
        // The fraction is appended unchanged, with no rounding or padding, so the example above
        // ends as "1,234,567.89".
        if (fractionPart.length > 0) formatted = "$formatted.$fractionPart"
        Log.i("GeniePos", "FormattedString: : $formatted")
        return formatted
    }

    /**
     * Clear Device data
     * @param context
     */
    fun clearDevice(context: Context) {
        // Each session key is set to an empty value rather than removed, which getString and
        // getInt report the same as absent; PREF_UNIQUE_ID and key_counter_reference are left in
        // place.
        putString(context, "key_user_id", "")
        putString(context, "key_user_name", "")
        putString(context, "key_terminal_id", "")
        putString(context, "key_device_id", "")
        putString(context, "key_outlet_id", "")
        putString(context, "key_counter_id", "")
        putString(context, "key_merchant_id", "")
        putString(context, "key_merchant_name", "")
        putString(context, "key_outlet_external_ref_id", "")
        putInt(context, "key_session_tod", 0)
        putString(context, "ssn_tkn", "")
    }

    /**
     * De-Provision Device
     * @param context
     */
    fun deProvisionDevice(context: Activity) {

        // Performs the local teardown of logout and also forgets the counter reference, so the
        // next login provisions the device again ("Y"); it queues no server call.
        clearDevice(context)
        putString(context, "key_counter_reference", "")
        context.finish()

        // Launches LoginActivity in the same way as logout, here through the activity's own
        // application object.
        val intent = Intent(context.application, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
        context.application.startActivity(intent)
    }

    /**
     * getDateFormatted
     * @param date
     * @Return String date
     */
    fun getDateFormatted(date: String?): String? {

        // Input is read as a dashed date with 24-hour time in the default locale and written back
        // with slashes in the US locale; parse ignores any text after the seconds.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val newSimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

        var formattedDate: String?

        try {
            val parsedDate = simpleDateFormat.parse(date)

            formattedDate = if (parsedDate != null) {
                newSimpleDateFormat.format(parsedDate)
            } else {
                null
            }

        } catch (e: ParseException) {
            Log.i("GeniePos", "Date parse error: : " + e.message)
            // Unparseable text is replaced by the current time in the output pattern, so the
            // caller gets a date string rather than null.
            formattedDate = newSimpleDateFormat.format(Date())
        }

        return formattedDate
    }

    /**
     * getDateForDeviceId
     * @Return String date
     */
    private fun getDateForDeviceId(): String {

        // Builds an hour-resolution stamp in the device's time zone, and Locale.US keeps its
        // digits ASCII whatever the user's locale.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHH", Locale.US);

        var formattedDate: String

        try {
            formattedDate = simpleDateFormat.format(Date());

        } catch (e: ParseException) {
            Log.i("GeniePos", "Date parse error: " + e.message)
            formattedDate = ""
        }

        return formattedDate
    }

    fun checkDeviceIsRooted(context: Context): Boolean {

        // Delegates the whole decision to RootBeer's isRooted() checks and only logs the outcome.
        val rootBeer = RootBeer(context)
        return if (rootBeer.isRooted()) {
            Log.i("GeniePos", "RootCheck : ROOTED")
            true
        } else {
            Log.i("GeniePos", "RootCheck : NOT ROOTED")
            false
        }
    }

}
