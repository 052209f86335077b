// Stand-in for the POS server, which cannot be had here: a small working replacement of the seven
// endpoints of ApiService, served by the JDK's HttpServer on 127.0.0.1 and speaking the JSON of the
// app's own model classes through Gson. It holds one merchant, one outlet, two counters, two users
// and a list of coupons in memory. Login binds devices to counters and opens sessions; verifying
// looks coupons up; redeeming marks them used and records redemptions, which the history calls read
// back. Business errors come in a 200 body with their responseCode and message; a body it cannot
// read gets 400 in the GeneralError shape, a login without the Basic token 401, an unknown path 404.
// A run points the app at it with System.setProperty("pos.base.url", server.url).
package lk.genie.poss.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.Locale
import java.util.UUID
import lk.genie.poss.data.api.GeneralError
import lk.genie.poss.data.model.coupon.RedeemCouponRequest
import lk.genie.poss.data.model.coupon.VerifyCouponRequest
import lk.genie.poss.data.model.login.LoginRequest
import lk.genie.poss.data.model.login.LoginResponse
import lk.genie.poss.data.model.login.Merchant
import lk.genie.poss.data.model.login.Outlet
import lk.genie.poss.data.model.login.OutletCounter
import lk.genie.poss.data.model.login.User
import lk.genie.poss.data.model.logout.LogoutRequest
import lk.genie.poss.data.model.logout.LogoutResponse
import lk.genie.poss.data.model.settings.ChangeUserPasswordRequest
import lk.genie.poss.data.model.settings.ChangeUserPasswordResponse
import lk.genie.poss.data.model.settings.CouponDetail
import lk.genie.poss.data.model.settings.CouponDetailRequest
import lk.genie.poss.data.model.settings.CouponDetailResponse
import lk.genie.poss.data.model.settings.CouponRedeemHistoryRequest
import lk.genie.poss.data.model.settings.CouponRedeemHistoryResponse
import lk.genie.poss.data.model.settings.RedeemedCoupon
import lk.genie.poss.data.util.Utils

class PosServer(basicUserName: String = BASIC_USER_NAME, basicPassword: String = BASIC_PASSWORD) {

    private class Counter(val id: Int, val reference: String, val name: String, val terminalId: String) {
        var deviceId: String? = null
    }

    private class Cashier(val id: Int, val name: String, val firstName: String, var password: String, val counter: Counter)

    private class Customer(val id: Int, val firstName: String, val mobile: String)

    private class Pack(
        val id: String, val name: String, val image: String, val couponName: String, val description: String,
        val valueType: String, val discountType: String, val discount: String, val maxDiscount: String,
        val value: String, val minimumSpend: String
    )

    private class Coupon(val id: Int, val code: String, val pack: Pack, val customer: Customer) {
        var redeemed = false
    }

    private class Session(val cashier: Cashier, val deviceId: String)

    private class Redemption(
        val id: Int, val coupon: Coupon, val counter: Counter, val transactionReference: String,
        val extReference: String, val time: LocalDateTime
    )

    /** An answer other than success: a business error in a 200 body, or an HTTP error status. */
    private class Failure(val code: String, override val message: String, val status: Int = 200) : Exception(message)

    private val gson = Gson()
    private val basicToken =
        "Basic " + Base64.getEncoder().encodeToString("$basicUserName:$basicPassword".toByteArray())
    private val counters = listOf(
        Counter(301, COUNTER_1, "Counter 1", "TERM-301"),
        Counter(302, COUNTER_2, "Counter 2", "TERM-302")
    )
    private val cashiers = listOf(
        Cashier(401, USER_1, "Amal", PASSWORD_1, counters[0]),
        Cashier(402, USER_2, "Sunethra", PASSWORD_2, counters[1])
    )
    private val customers = listOf(Customer(501, "Nimal", "94771234567"), Customer(502, "Kumari", "94779876543"))
    private val packs = listOf(
        Pack("PK-10", "10% Off Pack", "pack_pct10.png", "10% off the bill",
            "10% off bills of LKR 1000 or more, up to LKR 500", "VALUE", "PERCENTAGE", "10", "500", "10", "1000"),
        Pack("PK-250", "LKR 250 Off Pack", "pack_val250.png", "LKR 250 off the bill",
            "LKR 250 off bills of LKR 1500 or more", "VALUE", "VALUE", "250", "250", "250", "1500"),
        Pack("PK-ITEM", "Free Coffee Pack", "pack_coffee.png", "Iced Coffee", "One free iced coffee",
            "ITEM", "NONE", "0", "0", "0", "")
    )
    private val coupons = listOf(PERCENTAGE_CODES, VALUE_CODES, ITEM_CODES).flatMapIndexed { p, codes ->
        codes.mapIndexed { i, code -> Coupon(1001 + p * codes.size + i, code, packs[p], customers[i % customers.size]) }
    }
    private val sessions = mutableMapOf<String, Session>()
    private val redemptions = mutableListOf<Redemption>()
    private var server: HttpServer? = null

    /** "http://127.0.0.1:<port>/", the base URL for the app's pos.base.url. */
    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.address.port}/"

    /** Serves on the port, or on a free one for 0. */
    fun start(port: Int = 0): PosServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        this.server = server
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The device id bound to a counter by a new device's login, or null. */
    @Synchronized
    fun boundDeviceId(counterReference: String): String? =
        counters.find { it.reference == counterReference }?.deviceId

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to answer(exchange)
        } catch (failure: Failure) {
            failure.status to failed(failure.code, failure.message)
        } catch (e: NullPointerException) {
            // Gson leaves a field that the request lacks null, and using it lands here.
            400 to failed("400", "The request misses a required field")
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun failed(code: String, message: String) =
        GeneralError(GeneralError.Response(code, "FAILED", message, message))

    private fun answer(exchange: HttpExchange): Any {
        val path = exchange.requestURI.path
        if (!path.startsWith(BASE_PATH)) throw Failure("404", "No such endpoint: $path", 404)
        val endpoint = path.removePrefix(BASE_PATH)
        if (exchange.requestMethod != "POST") throw Failure("405", "Only POST is served", 405)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (endpoint == "login") return login(exchange.requestHeaders.getFirst("Authorization"), body)

        val token = exchange.requestHeaders.getFirst("Session-Token") ?: ""
        val call: ((Session) -> Any)? = when (endpoint) {
            "sess/logout" -> { _ -> logout(token, body) }
            "sess/qr/verification" -> { _ -> verify(body) }
            "sess/redeem/coupon" -> { session -> redeem(session, body) }
            "sess/coupon/redemption/history" -> { session -> history(session, body) }
            "sess/coupon/redemption/history/details" -> { session -> details(session, body) }
            "sess/password/reset" -> { session -> resetPassword(session, body) }
            else -> null
        }
        if (call == null) throw Failure("404", "No such endpoint: $path", 404)
        val session = sessions[token] ?: throw Failure("7090", "Your session has expired. Please log in again.")
        // A session ends its use when another device has since been provisioned on its counter.
        if (session.cashier.counter.deviceId != session.deviceId) {
            throw Failure("7084", "Another device is registered for this counter.")
        }
        return call(session)
    }

    /** Reads the body's "request" object as the model's Request class. */
    private fun <T> read(body: String, type: Class<T>): T = try {
        val request = gson.fromJson(body, JsonObject::class.java)?.get("request")
        if (request == null || !request.isJsonObject) throw Failure("400", "The body has no request object", 400)
        gson.fromJson(request, type)
    } catch (e: RuntimeException) {
        // Gson's JsonParseException, or a ClassCastException when the JSON is not an object.
        throw Failure("400", "The body cannot be read: ${e.message}", 400)
    }

    private fun success(message: String) = JsonObject().apply {
        addProperty("responseCode", "00")
        addProperty("status", "SUCCESS")
        addProperty("message", message)
        addProperty("responseMessage", message)
    }

    private fun login(authorization: String?, body: String): LoginResponse {
        if (authorization != basicToken) throw Failure("401", "Unauthorized", 401)
        val r = read(body, LoginRequest.Request::class.java)
        val cashier = cashiers.find { it.name == r.username }
        if (cashier == null || cashier.password != r.password) throw Failure("7001", "Invalid user name or password.")
        val counter = cashier.counter
        if (counter.reference != r.counterReference) throw Failure("7002", "Invalid counter reference.")
        // A new device ("Y") takes the counter: its id is bound, replacing any earlier one. A
        // provisioned device (any other flag) must send the bound id: 7083 when the counter has no
        // device bound, 7084 when another device is bound.
        if (r.isProvisioned == "Y") {
            if (r.deviceId.isBlank()) throw Failure("400", "A new device must send its device id", 400)
            counter.deviceId = r.deviceId
        } else if (counter.deviceId == null) {
            throw Failure("7083", "This device is not provisioned for counter ${counter.reference}.")
        } else if (counter.deviceId != r.deviceId) {
            throw Failure("7084", "Another device is registered for counter ${counter.reference}.")
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(cashier, r.deviceId)
        val message = "Login successful"
        return LoginResponse(
            LoginResponse.Response(
                "00", token, message, message, "SUCCESS",
                OutletCounter(
                    counter.id.toString(), counter.name, MERCHANT_ID, OUTLET_ID, "ctr-${counter.id}", "0",
                    counter.terminalId, r.deviceType, "en", r.deviceId, "", "", MERCHANT_NAME, counter.reference
                ),
                Outlet(OUTLET_ID, "Colombo Main", "Sri Lanka", "OUT-201", "12 Galle Road, Colombo 03"),
                Merchant(
                    MERCHANT_ID, MERCHANT_NAME, "$MERCHANT_NAME (Pvt) Ltd", "MER-101", "12 Galle Road", "",
                    "Colombo", "Western", "00300", "Sri Lanka", "94112345678"
                ),
                User(cashier.id.toString(), cashier.firstName, "usr-${cashier.id}", "0", "0", "2", cashier.name, "N"),
                "15"
            )
        )
    }

    private fun logout(token: String, body: String): LogoutResponse {
        read(body, LogoutRequest.Request::class.java)
        sessions.remove(token)
        val message = "Logged out successfully"
        return LogoutResponse(LogoutResponse.Response("00", "SUCCESS", message, message))
    }

    private fun unredeemed(code: String): Coupon {
        val coupon = coupons.find { it.code == code.trim() } ?: throw Failure("7020", "Invalid coupon code.")
        if (coupon.redeemed) throw Failure("7021", "This coupon has already been redeemed.")
        return coupon
    }

    private fun verify(body: String): JsonObject {
        val coupon = unredeemed(read(body, VerifyCouponRequest.Request::class.java).qrCode)
        val response = success("Coupon verified").apply { add("couponInfo", couponInfo(coupon, null)) }
        return JsonObject().apply { add("response", response) }
    }

    private fun redeem(session: Session, body: String): JsonObject {
        val r = read(body, RedeemCouponRequest.Request::class.java)
        val coupon = unredeemed(r.couponCode)
        if (r.couponId != coupon.id) throw Failure("7023", "The coupon does not match the coupon code.")
        val pack = coupon.pack
        if (pack.valueType != "ITEM" && pack.minimumSpend.isNotEmpty() &&
            (r.transactionAmount ?: BigDecimal.ZERO) < BigDecimal(pack.minimumSpend)
        ) {
            throw Failure("7022", "The bill amount is below the minimum spend of LKR ${pack.minimumSpend}.")
        }
        val id = redemptions.size + 1
        val reference: String? = r.transactionReference
        val redemption = Redemption(
            id, coupon, session.cashier.counter,
            if (reference.isNullOrBlank()) "TXN-%06d".format(id) else reference.trim(),
            "GCT-%06d".format(id), LocalDateTime.now().withNano(0)
        )
        coupon.redeemed = true
        redemptions += redemption
        val response =
            success("Coupon redeemed successfully").apply { add("couponInfo", couponInfo(coupon, redemption)) }
        return JsonObject().apply { add("response", response) }
    }

    private fun couponInfo(coupon: Coupon, redemption: Redemption?) = JsonObject().apply {
        val pack = coupon.pack
        addProperty("couponId", coupon.id)
        addProperty("couponName", pack.couponName)
        addProperty("couponValueType", pack.valueType)
        addProperty("expiryDate", "2099-12-31 23:59:59")
        addProperty("reservedCustomerFirstName", coupon.customer.firstName)
        addProperty("couponImage", pack.image)
        addProperty("couponDescription", pack.description)
        addProperty("reservedCustomerId", coupon.customer.id)
        addProperty("isRedemptionConfirmRequired", "Y")
        addProperty("couponTransactionId", redemption?.id ?: 0)
        addProperty("couponCurrency", "LKR")
        addProperty("couponDiscountValue", pack.discount)
        addProperty("discountValueType", pack.discountType)
        addProperty("maxCouponDiscountValue", pack.maxDiscount)
        addProperty("couponPackId", pack.id)
        addProperty("minimumSpendAmount", pack.minimumSpend)
        addProperty("merchantName", MERCHANT_NAME)
        addProperty("discountValue", pack.discount)
        addProperty("couponValue", pack.value)
        addProperty("transactionReference", redemption?.transactionReference ?: "")
        addProperty("extCouponTransactionReference", redemption?.extReference ?: "")
    }

    private fun time(text: String?): LocalDateTime? = try {
        text?.let { LocalDateTime.parse(it, DATE_FORMAT) }
    } catch (e: DateTimeParseException) {
        throw Failure("400", "A date is not in the form yyyy-MM-dd HH:mm:ss: $text", 400)
    }

    /**
     * The session counter's redemptions between the two dates (an absent date leaves that end open) and
     * with the reference when one is sent, newest first; the entries [pageStart, pageEnd) of them.
     */
    private fun history(session: Session, body: String): CouponRedeemHistoryResponse {
        val r = read(body, CouponRedeemHistoryRequest.Request::class.java)
        val from = time(r.startDate)
        val to = time(r.endDate)
        val start = r.pageStart.toIntOrNull()
        val end = r.pageEnd.toIntOrNull()
        if (start == null || end == null || start < 0 || end < start) {
            throw Failure("400", "Invalid page window", 400)
        }
        val reference: String? = r.transactionReference
        val matches = redemptions.filter {
            it.counter == session.cashier.counter &&
                (from == null || !it.time.isBefore(from)) && (to == null || !it.time.isAfter(to)) &&
                (reference.isNullOrBlank() || it.transactionReference == reference.trim())
        }.reversed()
        val page = matches.subList(minOf(start, matches.size), minOf(end, matches.size)).map {
            val pack = it.coupon.pack
            RedeemedCoupon(
                pack.name, pack.image, it.time.format(DATE_FORMAT), it.id.toString(), it.coupon.customer.mobile,
                it.coupon.id.toString(), pack.valueType
            )
        }
        val message = "Coupon redemption history"
        return CouponRedeemHistoryResponse(
            CouponRedeemHistoryResponse.Response("00", message, message, "SUCCESS", matches.size, page)
        )
    }

    private fun details(session: Session, body: String): CouponDetailResponse {
        val id = read(body, CouponDetailRequest.Request::class.java).couponTransactionId
        val redemption = redemptions.find { it.id == id && it.counter == session.cashier.counter }
            ?: throw Failure("7031", "No such coupon redemption on this counter.")
        val coupon = redemption.coupon
        val detail = CouponDetail(
            coupon.pack.image, redemption.time.format(DATE_FORMAT), redemption.id, coupon.pack.valueType,
            coupon.pack.valueType, coupon.customer.mobile, coupon.pack.name, coupon.code
        )
        val message = "Coupon redemption details"
        return CouponDetailResponse(CouponDetailResponse.Response("00", message, message, "SUCCESS", detail))
    }

    private fun resetPassword(session: Session, body: String): ChangeUserPasswordResponse {
        val r = read(body, ChangeUserPasswordRequest.Request::class.java)
        if (r.currentPassword != session.cashier.password) {
            throw Failure("7040", "The current password is incorrect.")
        }
        if (r.newPassword != r.confirmPassword) throw Failure("7041", "The new passwords do not match.")
        if (!Utils.isValidPwd(r.newPassword)) {
            throw Failure(
                "7042",
                "The new password needs at least 10 characters, an upper-case and a lower-case letter, " +
                    "a digit and a symbol."
            )
        }
        session.cashier.password = r.newPassword
        val message = "Password changed successfully"
        return ChangeUserPasswordResponse(ChangeUserPasswordResponse.Response("00", message, message, "SUCCESS"))
    }

    companion object {
        const val BASIC_USER_NAME = "YOUR_BASIC_USERNAME"
        const val BASIC_PASSWORD = "YOUR_BASIC_PASSWORD"
        const val MERCHANT_ID = "101"
        const val OUTLET_ID = "201"
        const val MERCHANT_NAME = "Demo Stores"
        const val COUNTER_1 = "CTR-001"
        const val COUNTER_2 = "CTR-002"

        /** Works on COUNTER_1 only. */
        const val USER_1 = "cashier1"
        const val PASSWORD_1 = "Cashier@001"

        /** Works on COUNTER_2 only. */
        const val USER_2 = "cashier2"
        const val PASSWORD_2 = "Cashier@002"

        /** 10% off (discountValueType PERCENTAGE), at most LKR 500, minimum spend LKR 1000. */
        val PERCENTAGE_CODES = (1..8).map { "PCT10-%04d".format(it) }

        /** LKR 250 off (discountValueType VALUE), minimum spend LKR 1500. */
        val VALUE_CODES = (1..8).map { "VAL250-%04d".format(it) }

        /** couponValueType ITEM: one "Iced Coffee", no bill amount. */
        val ITEM_CODES = (1..8).map { "ITEM-%04d".format(it) }

        private const val BASE_PATH = "/ihsym/rs/symphony/merchantpos/"
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)
    }
}

/** Starts the stand-in by hand, as the README says, and serves until the process is stopped. */
fun main() {
    println("POS stand-in serving at ${PosServer().start().url}")
}
