/*
 * Stand-in for the AgentAux backend (the server at AgentAuxUtils.ROOT_URL), which can't be had
 * here. Written from the app's calling code only: every endpoint the app posts to or fetches,
 * with the request fields it sends and the reply fields and status codes it reads.
 *
 * Plain Java 17 on the JDK's HTTP server, bound to 127.0.0.1. All state lives in memory:
 * agents, one-time codes, devices per agent (three may be active), profile and picture, the
 * saved-policy and favourites copies, purchases, policy documents and the release list.
 *
 * Sign-in and registration make a six-digit one-time code per mobile number and print it to
 * stdout, where the one who started the stand-in reads it. The subscription check stays in
 * force: every agent reads expired (expiry = the day of registration, isExpired 1, not paid),
 * no coupon is accepted and every payment update is refused and recorded as a failed purchase.
 *
 * Start: BackendStub.start(port) (0 = a free loopback port) or shared() (once per JVM, also sets
 * the system property agentaux.root.url that AgentAuxUtils.ROOT_URL reads); stop(); baseUrl();
 * lastOtp(mobile). On its own: java -cp <classes>:<android-all jar> backendstub.BackendStub [port]
 */
package backendstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendStub {

    /** The system property that AgentAuxUtils.ROOT_URL reads. */
    public static final String ROOT_URL_PROPERTY = "agentaux.root.url";

    /* Reply texts the app compares with its string resources (values/strings.xml). */
    static final String OTP_SENT_VIA_MOBILE = "OTP has been sent to your mobile number"; // R.string.otp_sent_via_mobilenumber
    static final String OTP_SENT_TO_EMAIL = "OTP has been sent to your email id";       // R.string.otp_sent_msg
    static final String KEY_IS_ACTIVE = "isActive";                                      // R.string.is_active
    static final String KEY_NO_OF_TIME_SHOWING = "noOfTimeShowing";                      // R.string.no_of_time_showing
    static final String KEY_NOTIFICATION_HEADING = "notificationHeading";                // R.string.notification_heading
    static final String KEY_NOTIFICATION_DESCRIPTION = "notificationDescription";        // R.string.notification_description
    /* Reply texts the app compares with literals. */
    static final String NO_DATA_FOUND = "No data found"; // 500 on the dashboard logs the agent out
    static final String OK = "Ok";                       // crash, usage and saved-policy uploads
    static final String OK_FAVOURITES = "OK";            // favouritesUpdate
    /* Refusals that more than one endpoint sends. */
    static final String NOT_REGISTERED = "This mobile number is not registered. Please register first";
    static final String ALREADY_REGISTERED = "This mobile number is already registered. Please sign in";

    static final int DEVICE_LIMIT = 3;
    static final long OTP_VALIDITY_MILLIS = 10 * 60 * 1000L;
    static final String RAZORPAY_KEY_ID = "rzp_test_backendstub";
    static final String PAYTM_MID = "BACKENDSTUB00000000001";
    static final String PAYTM_MERCHANT_KEY = "backendstub-merchant-key";

    private static BackendStub shared;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final PrintStream out = System.out;
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    /* Stored state, guarded by lock. */
    private final Map<String, Agent> agents = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final List<JSONObject> releases = new ArrayList<>();
    private final JSONArray plans = new JSONArray();
    private final Map<String, JSONObject> notices = new HashMap<>();
    private final List<JSONObject> policyDocuments = new ArrayList<>();

    /** A registered number. It becomes an agent (activated) once its registration code is entered. */
    static final class Agent {
        final String mobile;
        String name = "", email = "", designation = "", company = "", address = "", city = "", state = "",
                pinCode = "", gstNumber = "";
        boolean activated, emailVerified, unsubscribed, noPlans, plansDown;
        String registeredOn = "";
        byte[] image;
        final List<Device> devices = new ArrayList<>();
        JSONObject savedPolicyDetails;
        JSONObject favouriteDetails;
        final List<Purchase> purchases = new ArrayList<>();

        Agent(String mobile) {
            this.mobile = mobile;
        }

        int activeDevices() {
            int n = 0;
            for (Device d : devices) {
                if (d.active) {
                    n++;
                }
            }
            return n;
        }
    }

    static final class Device {
        final String tokenId;
        String deviceId, androidId = "", appVersion = "", appVersionCode = "", firebaseToken = "";
        JSONObject deviceInfo = new JSONObject();
        boolean active;

        Device(String tokenId, String deviceId) {
            this.tokenId = tokenId;
            this.deviceId = deviceId;
        }
    }

    static final class Otp {
        final String code, purpose, email;
        final long issuedAt;

        Otp(String code, String purpose, String email, long issuedAt) {
            this.code = code;
            this.purpose = purpose;
            this.email = email;
            this.issuedAt = issuedAt;
        }
    }

    static final class Purchase {
        final String id, gateway, orderId;
        String planName = "", amount = "", status = "Pending", remarks = "", paymentMode = "", paymentBank = "",
                errorCode = "", errorDescription = "", errorReason = "", txnToken = "";
        final Date createdAt;
        Date updatedAt;

        Purchase(String id, String gateway, String orderId, Date createdAt) {
            this.id = id;
            this.gateway = gateway;
            this.orderId = orderId;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }
    }

    /** One parsed request: JSON body or multipart fields in body, query parameters in query. */
    static final class Request {
        final Map<String, String> query;
        final JSONObject body;
        final List<Multipart.FilePart> files;

        Request(Map<String, String> query, JSONObject body, List<Multipart.FilePart> files) {
            this.query = query;
            this.body = body;
            this.files = files;
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JSONObject body) {
            return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** {"message": text}, built without the checked JSON calls. */
        static Reply plain(int status, String text) {
            return new Reply(status, "application/json; charset=utf-8",
                    ("{\"message\":" + JSONObject.quote(text) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Route {
        Reply handle(Request request) throws JSONException;
    }

    /** A route for the activated agent that the request names (see forAgent). */
    interface AgentRoute {
        Reply handle(Request request, Agent agent) throws JSONException;
    }

    private final Map<String, Route> postRoutes = new HashMap<>();
    private final Map<String, Route> getRoutes = new HashMap<>();

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            seed();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        registerRoutes();
    }

    /** Starts on the given loopback port (0 = a free one). Its threads are daemons, so it never keeps a test JVM alive. */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(stub.server::start, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        return stub;
    }

    /**
     * One stand-in per JVM (per class loader), started on first use. It also sets the system
     * property agentaux.root.url, which AgentAuxUtils.ROOT_URL reads once when that class loads,
     * so call this before the app's classes are used. Use reset() between tests.
     */
    public static synchronized BackendStub shared() throws IOException {
        if (shared == null) {
            shared = start(0);
            System.setProperty(ROOT_URL_PROPERTY, shared.baseUrl());
        }
        return shared;
    }

    /** Address to put in ROOT_URL, e.g. "http://127.0.0.1:40123/" (ends with '/'). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendStub.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStub stub = new BackendStub(port);
        // Started from main's own thread, so the server keeps the JVM running until Ctrl-C.
        stub.server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("AgentAux backend stand-in listening on " + stub.baseUrl());
        System.out.println("Point the app at it with -D" + ROOT_URL_PROPERTY + "=" + stub.baseUrl());
        System.out.println("One-time codes are printed here. Stop with Ctrl-C.");
    }

    /* ---------------------------------------------------------------- test-facing reads */

    /** The code most recently issued for this mobile number (sign-in, registration or email), or null. */
    public String lastOtp(String mobile) {
        synchronized (lock) {
            Otp otp = otps.get(mobile);
            return otp == null ? null : otp.code;
        }
    }

    /** Clears agents, codes and the policy documents; the release list and notices stay. */
    public void reset() {
        synchronized (lock) {
            agents.clear();
            otps.clear();
            policyDocuments.clear();
        }
    }

    /** The agentData reply for this number as the app receives it, or null if not an agent. */
    public JSONObject agentData(String mobile) {
        try {
            synchronized (lock) {
                Agent a = agent(mobile);
                return a == null ? null : agentDataJson(a);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int activeDeviceCount(String mobile) {
        synchronized (lock) {
            Agent a = agents.get(mobile);
            return a == null ? 0 : a.activeDevices();
        }
    }

    public int deviceCount(String mobile) {
        synchronized (lock) {
            Agent a = agents.get(mobile);
            return a == null ? 0 : a.devices.size();
        }
    }

    /** The stored savedPolicyUpdate details {health, motor, fire, personalAccident}, or null. */
    public JSONObject savedPolicyDetails(String mobile) {
        return storedDetails(mobile, a -> a.savedPolicyDetails);
    }

    /** The stored favouritesUpdate details, or null. */
    public JSONObject favouriteDetails(String mobile) {
        return storedDetails(mobile, a -> a.favouriteDetails);
    }

    /** The last policyDocuments submission parsed (its text fields and files), or null. */
    public JSONObject lastPolicyDocuments() {
        synchronized (lock) {
            return policyDocuments.isEmpty() ? null : policyDocuments.get(policyDocuments.size() - 1);
        }
    }

    /** A copy of the details that stored picks from this number's record, or null. */
    private JSONObject storedDetails(String mobile, Function<Agent, JSONObject> stored) {
        try {
            synchronized (lock) {
                Agent a = agents.get(mobile);
                JSONObject details = a == null ? null : stored.apply(a);
                return details == null ? null : copy(details);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every purchase recorded for this number, newest first, as the purchase lists send them. */
    public JSONArray purchases(String mobile) {
        try {
            synchronized (lock) {
                Agent a = agents.get(mobile);
                return a == null ? new JSONArray() : purchaseArray(a, null, 0);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From now on the plan list sent to this agent is empty. */
    public void withholdPlans(String mobile) {
        synchronized (lock) {
            agents.get(mobile).noPlans = true;
        }
    }

    /** From now on this agent's plan request fails as behind a failing gateway: 502 in plain text. */
    public void failPlans(String mobile) {
        synchronized (lock) {
            agents.get(mobile).plansDown = true;
        }
    }

    /* ---------------------------------------------------------------- HTTP */

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/") ? path.substring(1) : path;
        String method = exchange.getRequestMethod();
        Reply reply;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JSONObject body = new JSONObject();
            List<Multipart.FilePart> files = new ArrayList<>();
            String boundary = Multipart.boundaryOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary != null) {
                Multipart multipart = Multipart.parse(raw, boundary);
                for (Map.Entry<String, String> field : multipart.fields.entrySet()) {
                    body.put(field.getKey(), field.getValue());
                }
                files.addAll(multipart.files);
            } else if (raw.length > 0) {
                body = new JSONObject(new String(raw, StandardCharsets.UTF_8));
            }
            Route route = ("GET".equals(method) ? getRoutes : "POST".equals(method) ? postRoutes : Collections.<String, Route>emptyMap()).get(name);
            if (route == null) {
                reply = Reply.plain(404, "Unknown endpoint " + method + " /" + name);
            } else {
                synchronized (lock) {
                    reply = route.handle(new Request(query, body, files));
                }
            }
        } catch (JSONException e) {
            reply = Reply.plain(400, "Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.plain(500, "Server error: " + e);
        }
        out.println("[backend-stub] " + method + " /" + name + " -> " + reply.status);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private void registerRoutes() {
        /* sign-in, registration, email verification */
        postRoutes.put("usersigninv4", forAgent(NOT_REGISTERED, this::signIn));
        postRoutes.put("usersignupv4", this::signUp);
        postRoutes.put("validateotpv4", forAgent(NOT_REGISTERED, this::validateSignIn));
        postRoutes.put("validateotpforagentaccountacticatev4", this::validateSignUp);
        postRoutes.put("mailverifyotp", forAgent(this::mailVerifyOtp));
        postRoutes.put("validateotpformailverify", forAgent(this::validateMailVerify));
        postRoutes.put("requestemailidverification", forAgent(this::requestEmailVerification));
        /* agent and profile */
        postRoutes.put("agentsyncv2", this::agentSync);
        postRoutes.put("agentprofilesyncv2", forAgent(this::profileSync));
        postRoutes.put("updateprofilev6", forAgent(this::updateProfile));
        postRoutes.put("uploadProfileImage", forAgent(this::updateProfile));
        postRoutes.put("removeprofile", forAgent(this::removeProfileImage));
        /* devices */
        postRoutes.put("getdevicesdata", forAgent(this::devices));
        postRoutes.put("deletedevice", this::deleteDevice);
        /* releases, notices, reports */
        postRoutes.put("getappversionsdata", this::appVersions);
        postRoutes.put("getAppNotificationInfo", this::appNotificationInfo);
        postRoutes.put("checkserver", r -> Reply.json(200, new JSONObject().put("message", true)));
        postRoutes.put("appusagedata", this::appUsage);
        postRoutes.put("sendcrashissuesdata", r -> Reply.json(200, message(OK)));
        postRoutes.put("sendanrissuesdata", r -> Reply.json(200, message(OK)));
        postRoutes.put("policyDocuments", forAgent(this::policyDocuments));
        /* saved policies and favourites */
        postRoutes.put("savedPolicyUpdate", forAgent(this::savedPolicyUpdate));
        postRoutes.put("favouritesUpdate", forAgent(this::favouritesUpdate));
        getRoutes.put("getSavedPolicy", r -> storedDetailsReply(r, "policyDetails", a -> a.savedPolicyDetails));
        getRoutes.put("getFavourites", r -> storedDetailsReply(r, "favouriteDetails", a -> a.favouriteDetails));
        /* subscription and purchases */
        postRoutes.put("isSubscriptionExpired", forAgent(this::isSubscriptionExpired));
        postRoutes.put("validatecouponcode", forAgent(this::validateCoupon));
        postRoutes.put("getPurchaseYear", forAgent(this::purchaseYears));
        postRoutes.put("getsuccesspurchase", forAgent((r, a) -> purchaseList(r, a, "Success")));
        postRoutes.put("getfailurepurchase", forAgent((r, a) -> purchaseList(r, a, "Failure")));
        postRoutes.put("getpendingpurchase", forAgent((r, a) -> purchaseList(r, a, "Pending")));
        /* payment gateways */
        postRoutes.put("getpurchaseplans", forAgent(this::purchasePlans));
        postRoutes.put("createrazorpayorder", forAgent(this::createRazorpayOrder));
        postRoutes.put("updaterazorpaypurchasev2", this::updateRazorpayPurchase);
        postRoutes.put("fetchpaytmcredentials", this::paytmCredentials);
        postRoutes.put("generatechecksum", forAgent(this::paytmChecksum));
        postRoutes.put("generateTnxToken", this::paytmTxnToken);
        postRoutes.put("verifychecksum", forAgent(this::paytmVerify));
        postRoutes.put("createinstamojoorder", forAgent(this::createInstamojoOrder));
        postRoutes.put("updateinstamojopurchase", forAgent(this::updateInstamojoPurchase));
    }

    /** Refuses with "No data found" (500) unless agentMobileNumber in the body is an activated agent's. */
    private Route forAgent(AgentRoute route) {
        return forAgent(NO_DATA_FOUND, route);
    }

    /** Refuses with this text (500) unless agentMobileNumber in the body is an activated agent's. */
    private Route forAgent(String refusal, AgentRoute route) {
        return r -> {
            Agent a = agent(r.body);
            return a == null ? error(500, refusal) : route.handle(r, a);
        };
    }

    /* ---------------------------------------------------------------- sign-in and registration */

    private Reply signIn(Request r, Agent a) throws JSONException {
        issueOtp(a.mobile, "sign-in", null);
        return Reply.json(200, message(OTP_SENT_VIA_MOBILE));
    }

    private Reply signUp(Request r) throws JSONException {
        String mobile = text(r.body, "agentMobileNumber");
        if (mobile.isEmpty()) {
            return error(500, "Mobile number is required");
        }
        Agent a = agents.get(mobile);
        if (a != null && a.activated) {
            return error(500, ALREADY_REGISTERED);
        }
        if (a == null) {
            a = new Agent(mobile);
            agents.put(mobile, a);
        }
        a.name = text(r.body, "agentName");
        a.email = text(r.body, "agentEmailId");
        issueOtp(mobile, "registration", null);
        return Reply.json(200, message(OTP_SENT_VIA_MOBILE));
    }

    private Reply validateSignIn(Request r, Agent a) throws JSONException {
        Reply refused = checkOtp(a.mobile, "sign-in", text(r.body, "otpToken"));
        if (refused != null) {
            return refused;
        }
        return dataReply(loginData(a, deviceFor(a, r.body, true)));
    }

    private Reply validateSignUp(Request r) throws JSONException {
        String mobile = text(r.body, "agentMobileNumber");
        Agent a = agents.get(mobile);
        if (a == null || a.activated) {
            return error(500, a == null ? "Please register first" : ALREADY_REGISTERED);
        }
        Reply refused = checkOtp(mobile, "registration", text(r.body, "otpToken"));
        if (refused != null) {
            return refused;
        }
        a.name = textOr(r.body, "agentName", a.name);
        a.email = textOr(r.body, "agentEmailId", a.email);
        a.activated = true;
        // No trial: the subscription reads expired from the day of registration.
        a.registeredOn = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        return dataReply(loginData(a, deviceFor(a, r.body, true)));
    }

    private Reply mailVerifyOtp(Request r, Agent a) throws JSONException {
        String email = text(r.body, "agentEmailId");
        if (email.isEmpty() || !email.contains("@")) {
            return error(500, "Please enter a valid email id");
        }
        issueOtp(a.mobile, "email", email);
        return Reply.json(200, message(OTP_SENT_TO_EMAIL));
    }

    private Reply validateMailVerify(Request r, Agent a) throws JSONException {
        Otp otp = otps.get(a.mobile);
        Reply refused = checkOtp(a.mobile, "email", text(r.body, "otpToken"));
        if (refused != null) {
            return refused;
        }
        a.email = otp.email;
        a.emailVerified = true;
        return dataReply(loginData(a, deviceFor(a, r.body, false)));
    }

    private Reply requestEmailVerification(Request r, Agent a) throws JSONException {
        return Reply.json(200, message("Your request to verify " + text(r.body, "requestingEmailId") + " has been received"));
    }

    private void issueOtp(String mobile, String purpose, String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        // Wall-clock time from java.util.Date: Robolectric swaps System.currentTimeMillis() in the
        // classes it loads for its own paused clock.
        otps.put(mobile, new Otp(code, purpose, email, new Date().getTime()));
        out.println("[backend-stub] one-time code for " + mobile + " (" + purpose
                + (email == null ? "" : " of " + email) + "): " + code);
    }

    /** Returns the error reply for a wrong, stale or missing code, or null when the code is right (it is then used up). */
    private Reply checkOtp(String mobile, String purpose, String code) throws JSONException {
        Otp otp = otps.get(mobile);
        if (otp == null || !otp.purpose.equals(purpose) || !otp.code.equals(code)) {
            return error(500, "Invalid OTP. Please enter the correct OTP");
        }
        if (new Date().getTime() - otp.issuedAt > OTP_VALIDITY_MILLIS) {
            otps.remove(mobile);
            return error(500, "OTP has expired. Please request a new one");
        }
        otps.remove(mobile);
        return null;
    }

    /* ---------------------------------------------------------------- agent, profile */

    private Reply agentSync(Request r) throws JSONException {
        Agent a = agent(r.body);
        Device d = a == null ? null : deviceFor(a, r.body, false);
        // A number that is not an agent, or a device that was deleted, gets "No data found",
        // which logs the app out.
        if (d == null) {
            return error(500, NO_DATA_FOUND);
        }
        a.state = textOr(r.body, "agentState", a.state);
        return dataReply(loginData(a, d));
    }

    private Reply profileSync(Request r, Agent a) throws JSONException {
        return dataReply(agentDataJson(a));
    }

    /** updateprofilev6 (JSON) and uploadProfileImage (multipart, picture in the "avatar" part). */
    private Reply updateProfile(Request r, Agent a) throws JSONException {
        String name = text(r.body, "agentName");
        if (name.isEmpty()) {
            return error(500, "Agent name is required");
        }
        String email = text(r.body, "agentEmailId");
        if (!email.equalsIgnoreCase(a.email)) {
            // A new address has to be verified again.
            a.email = email;
            a.emailVerified = false;
        }
        a.name = name;
        a.designation = text(r.body, "agentDesignation");
        a.company = text(r.body, "agentCompany");
        a.address = text(r.body, "agentAddress");
        a.state = text(r.body, "agentState");
        a.city = text(r.body, "agentCity");
        a.pinCode = text(r.body, "agentPinCode");
        a.gstNumber = text(r.body, "agentGstNumber");
        a.unsubscribed = Boolean.parseBoolean(text(r.body, "isEmailUnsubscribe"));
        for (Multipart.FilePart file : r.files) {
            if (file.name.equals("avatar") && file.data.length > 0) {
                a.image = file.data;
            }
        }
        return Reply.json(200, new JSONObject().put("data", agentDataJson(a)).put("message", "Profile updated successfully"));
    }

    private Reply removeProfileImage(Request r, Agent a) throws JSONException {
        a.image = null;
        return Reply.json(200, new JSONObject().put("data", agentDataJson(a)).put("message", "Profile picture removed"));
    }

    /* ---------------------------------------------------------------- devices */

    private Reply devices(Request r, Agent a) throws JSONException {
        deviceFor(a, r.body, false);
        JSONArray list = new JSONArray();
        for (Device d : a.devices) {
            list.put(new JSONObject()
                    .put("_id", d.tokenId)
                    .put("agentDeviceID", d.deviceId)
                    .put("agentAndroidID", d.androidId)
                    .put("deviceActivation", d.active)
                    .put("appVersion", d.appVersion)
                    .put("appVersionCode", d.appVersionCode)
                    .put("agentMobileNumber", a.mobile)
                    .put("isDeletable", true)
                    .put("agentDeviceInfo", copy(d.deviceInfo)));
        }
        return dataReply(list);
    }

    private Reply deleteDevice(Request r) throws JSONException {
        String tokenId = text(r.body, "tokenId");
        if (tokenId.isEmpty()) {
            return error(400, "Please choose a device to delete");
        }
        Agent a = agent(r.body);
        if (a == null) {
            return Reply.json(404, message(NO_DATA_FOUND).put("deviceCount", 0));
        }
        for (Device d : a.devices) {
            if (d.tokenId.equals(tokenId)) {
                a.devices.remove(d);
                return Reply.json(200, message("Device deleted successfully"));
            }
        }
        return Reply.json(404, message("Device not found").put("deviceCount", a.devices.size()));
    }

    /**
     * Finds the device a request comes from: by the device id the stand-in gave it, else by its
     * Android id. With create, an unknown device is added (a new id is given when it has none).
     * The device is refreshed from the request and made active while fewer than three are.
     */
    private Device deviceFor(Agent a, JSONObject req, boolean create) throws JSONException {
        String deviceId = text(req, "agentDeviceID");
        String androidId = text(req, "agentAndroidID");
        Device found = null;
        for (Device d : a.devices) {
            if (!deviceId.isEmpty() && d.deviceId.equals(deviceId)) {
                found = d;
                break;
            }
        }
        if (found == null && !androidId.isEmpty()) {
            for (Device d : a.devices) {
                if (d.androidId.equalsIgnoreCase(androidId)) {
                    found = d;
                    break;
                }
            }
        }
        if (found == null) {
            if (!create) {
                return null;
            }
            found = new Device(newId(24), deviceId.isEmpty() ? "AAX" + newId(16).toUpperCase() : deviceId);
            a.devices.add(found);
        }
        if (!androidId.isEmpty()) {
            found.androidId = androidId;
        }
        found.appVersion = textOr(req, "appVersion", found.appVersion);
        found.appVersionCode = textOr(req, "appVersionCode", found.appVersionCode);
        found.firebaseToken = textOr(req, "deviceFirebaseRefreshToken", found.firebaseToken);
        if (!text(req, "agentDeviceInfo").isEmpty()) {
            try {
                found.deviceInfo = new JSONObject(text(req, "agentDeviceInfo"));
            } catch (JSONException ignored) {
                // Unreadable device info keeps what was stored before.
            }
        }
        if (!found.active && a.activeDevices() < DEVICE_LIMIT) {
            found.active = true;
        }
        return found;
    }

    /* ---------------------------------------------------------------- releases, notices, reports */

    private Reply appVersions(Request r) throws JSONException {
        JSONArray data = new JSONArray();
        if (r.body.has("skip") || r.body.has("take")) {
            // The release-notes list, newest first, in pages.
            int skip = Math.max(0, r.body.optInt("skip", 0));
            int take = Math.max(0, r.body.optInt("take", 10));
            for (int i = skip; i < releases.size() && i < skip + take; i++) {
                data.put(copy(releases.get(i)));
            }
        } else {
            // One release: the one with the given version code.
            int code = r.body.optInt("appVersionCode", -1);
            for (JSONObject release : releases) {
                if (release.getInt("buildVersionCode") == code) {
                    data.put(copy(release));
                }
            }
        }
        // The app reads a "message" as "nothing to show"; an empty list would leave its views unset.
        if (data.length() == 0) {
            return Reply.json(200, message(NO_DATA_FOUND));
        }
        return dataReply(data);
    }

    private Reply appNotificationInfo(Request r) throws JSONException {
        JSONObject notice = notices.get(text(r.body, "screenName"));
        return dataReply(notice == null ? JSONObject.NULL : copy(notice));
    }

    private Reply appUsage(Request r) throws JSONException {
        if (r.body.optJSONArray("pingData") == null) {
            return error(500, "pingData is required");
        }
        return Reply.json(200, message(OK));
    }

    private Reply policyDocuments(Request r, Agent a) throws JSONException {
        if (text(r.body, "companyName").isEmpty() || text(r.body, "policyName").isEmpty()) {
            return error(500, "Company name and policy name are required");
        }
        JSONObject submission = copy(r.body);
        JSONArray files = new JSONArray();
        for (Multipart.FilePart file : r.files) {
            files.put(new JSONObject().put("part", file.name).put("fileName", file.fileName).put("size", file.data.length));
        }
        submission.put("files", files).put("receivedAt", stamp(new Date()));
        policyDocuments.add(submission);
        return Reply.json(200, message("Thank you. We have received the policy details"
                + (files.length() == 0 ? "" : " and " + files.length() + " document(s)")));
    }

    /* ---------------------------------------------------------------- saved policies, favourites */

    private Reply savedPolicyUpdate(Request r, Agent a) throws JSONException {
        JSONObject details = r.body.optJSONObject("details");
        if (details == null) {
            return error(500, "details are required");
        }
        if (a.savedPolicyDetails == null) {
            a.savedPolicyDetails = new JSONObject().put("health", new JSONArray()).put("motor", new JSONArray())
                    .put("fire", new JSONArray()).put("personalAccident", new JSONArray());
        }
        // The app sends one kind or all of them; each kind sent replaces the stored one.
        for (String kind : new String[]{"health", "motor", "fire", "personalAccident"}) {
            JSONArray sent = details.optJSONArray(kind);
            if (sent != null) {
                a.savedPolicyDetails.put(kind, new JSONArray(sent.toString()));
            }
        }
        return Reply.json(200, message(OK));
    }

    private Reply favouritesUpdate(Request r, Agent a) throws JSONException {
        JSONObject details = r.body.optJSONObject("details");
        if (details == null) {
            return error(500, "details are required");
        }
        a.favouriteDetails = copy(details);
        return Reply.json(200, message(OK_FAVOURITES));
    }

    /**
     * getSavedPolicy and getFavourites: [{agentMobileNumber, listKey: [{details}]}] with the details
     * that stored picks from the record of the agent named in the query, or [] when there are none.
     */
    private Reply storedDetailsReply(Request r, String listKey, Function<Agent, JSONObject> stored) throws JSONException {
        Agent a = agent(param(r, "agentMobileNumber"));
        if (a == null) {
            return error(500, NO_DATA_FOUND);
        }
        JSONArray data = new JSONArray();
        JSONObject details = stored.apply(a);
        if (details != null) {
            data.put(new JSONObject().put("agentMobileNumber", a.mobile)
                    .put(listKey, new JSONArray().put(new JSONObject().put("details", copy(details)))));
        }
        return dataReply(data);
    }

    /* ---------------------------------------------------------------- subscription, purchases */

    private Reply isSubscriptionExpired(Request r, Agent a) throws JSONException {
        return dataReply(new JSONObject().put("isSubscriptionExpired", true).put("expiryDate", a.registeredOn));
    }

    private Reply validateCoupon(Request r, Agent a) throws JSONException {
        // No coupon or subscription key is ever issued, so none can match.
        return error(500, "Invalid coupon code");
    }

    private Reply purchaseYears(Request r, Agent a) throws JSONException {
        JSONObject reply = new JSONObject();
        for (String status : new String[]{"Success", "Failure", "Pending"}) {
            TreeSet<Integer> years = new TreeSet<>(Collections.reverseOrder());
            for (Purchase p : a.purchases) {
                if (p.status.equals(status)) {
                    years.add(year(p.createdAt));
                }
            }
            reply.put(status.toLowerCase(), new JSONArray(years));
        }
        return Reply.json(200, reply);
    }

    private Reply purchaseList(Request r, Agent a, String status) throws JSONException {
        JSONArray data = purchaseArray(a, status, r.body.optInt("year", 0));
        return Reply.json(200, new JSONObject().put("data", data).put("status", status));
    }

    /* ---------------------------------------------------------------- payment gateways */

    /** The plans the plan picker lists: id, planName and amount in rupees. */
    private Reply purchasePlans(Request r, Agent a) throws JSONException {
        if (a.plansDown) {
            return new Reply(502, "text/plain; charset=utf-8", "Bad Gateway".getBytes(StandardCharsets.UTF_8));
        }
        return dataReply(a.noPlans ? new JSONArray() : new JSONArray(plans.toString()));
    }

    private Reply createRazorpayOrder(Request r, Agent a) throws JSONException {
        int amount = r.body.optInt("amount", 0);
        if (amount <= 0) {
            return error(500, "Amount is required");
        }
        Purchase p = newPurchase(a, "Razorpay", "order_" + newId(14));
        p.amount = String.valueOf(amount / 100);
        p.remarks = "Receipt " + text(r.body, "receipt");
        return dataReply(new JSONObject()
                .put("razorPayKeyID", RAZORPAY_KEY_ID)
                .put("id", p.orderId)
                .put("amount", amount)
                .put("currency", text(r.body, "currency"))
                .put("receipt", text(r.body, "receipt"))
                .put("status", "created"));
    }

    private Reply updateRazorpayPurchase(Request r) throws JSONException {
        Agent a = agent(text(r.body, "agentMobileNo"));
        if (a == null) {
            return error(500, NO_DATA_FOUND);
        }
        // A success carries razorpay_order_id; Razorpay's error reply carries the order under
        // error.metadata.order_id, and the app posts that reply as it is.
        JSONObject error = r.body.optJSONObject("error");
        JSONObject metadata = error == null ? null : error.optJSONObject("metadata");
        Purchase p = order(a, "Razorpay", metadata != null ? text(metadata, "order_id") : text(r.body, "razorpay_order_id"));
        p.paymentMode = text(r.body, "method");
        return refusePayment(p, "Razorpay", "failed".equalsIgnoreCase(text(r.body, "status")));
    }

    private Reply paytmCredentials(Request r) throws JSONException {
        return dataReply(new JSONObject()
                .put("MID", PAYTM_MID)
                .put("WEBSITE", "WEBSTAGING")
                .put("CALLBACK_URL", baseUrl + "paytmcallback?ORDER_ID=")
                .put("SHOW_PAYMENT_URL", baseUrl + "theia/api/v1/showPaymentPage")
                .put("MERCHANT_KEY", PAYTM_MERCHANT_KEY)
                .put("CHANNEL_ID", "WAP")
                .put("INDUSTRY_TYPE_ID", "Retail"));
    }

    private Reply paytmChecksum(Request r, Agent a) throws JSONException {
        JSONObject order = r.body.optJSONObject("orderObject");
        if (order == null || text(order, "ORDER_ID").isEmpty()) {
            return error(500, "ORDER_ID is required");
        }
        Purchase p = order(a, "Paytm", text(order, "ORDER_ID"));
        p.amount = text(order, "TXN_AMOUNT");
        return dataReply(new JSONObject().put("ORDER_ID", p.orderId).put("checksum", checksum(order)));
    }

    private Reply paytmTxnToken(Request r) throws JSONException {
        Agent a = agent(r.body);
        Purchase p = a == null ? null : purchaseByOrder(a, text(r.body, "ORDER_ID"));
        if (p == null) {
            return error(500, "Unknown order " + text(r.body, "ORDER_ID"));
        }
        p.txnToken = newId(32);
        return dataReply(new JSONObject().put("txnToken", p.txnToken));
    }

    private Reply paytmVerify(Request r, Agent a) throws JSONException {
        JSONObject response = r.body.optJSONObject("orderObject");
        if (response == null) {
            return error(500, "orderObject is required");
        }
        Purchase p = order(a, "Paytm", text(response, "ORDERID"));
        p.paymentMode = text(response, "PAYMENTMODE");
        p.paymentBank = text(response, "BANKNAME");
        p.errorCode = text(response, "RESPCODE");
        p.remarks = text(response, "RESPMSG");
        return refusePayment(p, "Paytm", !"TXN_SUCCESS".equalsIgnoreCase(text(response, "STATUS")));
    }

    private Reply createInstamojoOrder(Request r, Agent a) throws JSONException {
        JSONObject order = r.body.optJSONObject("orderObject");
        if (order == null || text(order, "amount").isEmpty()) {
            return error(500, "Amount is required");
        }
        Purchase p = newPurchase(a, "Instamojo", newId(32));
        p.amount = text(order, "amount");
        p.planName = text(order, "description");
        p.remarks = "Transaction " + text(order, "transaction_id");
        return dataReply(new JSONObject().put("order_id", p.orderId));
    }

    private Reply updateInstamojoPurchase(Request r, Agent a) throws JSONException {
        JSONObject order = r.body.optJSONObject("orderObject");
        Purchase p = order(a, "Instamojo", order == null ? "" : text(order, "orderID"));
        return refusePayment(p, "Instamojo", false);
    }

    /**
     * Every payment update ends here: the purchase is recorded as failed and the update refused,
     * as failed at the gateway or, where the gateway reports no failure, as not verified with it.
     */
    private Reply refusePayment(Purchase p, String gateway, boolean failedAtGateway) throws JSONException {
        String description = failedAtGateway ? "The payment failed at " + gateway
                : "The payment could not be verified with " + gateway;
        p.status = "Failure";
        p.errorReason = failedAtGateway ? "payment_failed" : "verification_failed";
        p.errorDescription = description;
        p.updatedAt = new Date();
        return error(500, "Payment failed: " + description + ". Your subscription has not been renewed");
    }

    private Purchase newPurchase(Agent a, String gateway, String orderId) {
        Purchase p = new Purchase(newId(24), gateway, orderId, new Date());
        a.purchases.add(p);
        return p;
    }

    /** The recorded order, or a new record when the gateway reports one the stand-in never made. */
    private Purchase order(Agent a, String gateway, String orderId) {
        Purchase p = purchaseByOrder(a, orderId);
        return p != null ? p : newPurchase(a, gateway, orderId.isEmpty() ? "unknown-" + newId(8) : orderId);
    }

    private static Purchase purchaseByOrder(Agent a, String orderId) {
        for (Purchase p : a.purchases) {
            if (!orderId.isEmpty() && p.orderId.equals(orderId)) {
                return p;
            }
        }
        return null;
    }

    /** The agent's purchases newest first, as the lists send them: with this status (null: any) from this year (0: any). */
    private static JSONArray purchaseArray(Agent a, String status, int year) throws JSONException {
        JSONArray array = new JSONArray();
        for (Purchase p : newestFirst(a.purchases)) {
            if ((status == null || p.status.equals(status)) && (year == 0 || year(p.createdAt) == year)) {
                array.put(purchaseJson(a, p));
            }
        }
        return array;
    }

    private static List<Purchase> newestFirst(List<Purchase> purchases) {
        List<Purchase> sorted = new ArrayList<>(purchases);
        // Reversed first, so purchases made in the same millisecond also come out newest first.
        Collections.reverse(sorted);
        sorted.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
        return sorted;
    }

    private static JSONObject purchaseJson(Agent a, Purchase p) throws JSONException {
        return new JSONObject()
                .put("_id", p.id)
                .put("orderId", p.orderId)
                .put("agentMobileNumber", a.mobile)
                .put("agentEmailId", a.email)
                .put("paymentGateway", p.gateway)
                .put("planName", p.planName)
                .put("amount", p.amount)
                .put("status", p.status)
                .put("remarks", p.remarks)
                .put("createdAt", stamp(p.createdAt))
                .put("updatedAt", stamp(p.updatedAt))
                .put("paymentMode", p.paymentMode)
                .put("paymentBank", p.paymentBank)
                .put("errorCode", p.errorCode)
                .put("errorDescription", p.errorDescription)
                .put("errorReason", p.errorReason);
    }

    /** Paytm-style checksum: HMAC-SHA256 over the sorted key=value pairs, Base64. */
    private static String checksum(JSONObject order) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = order.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, text(order, key));
        }
        StringBuilder payload = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (payload.length() > 0) {
                payload.append('|');
            }
            payload.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAYTM_MERCHANT_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(payload.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------------------------------------------------------------- agent replies */

    /** The data block of the sign-in, registration and sync replies. */
    private JSONObject loginData(Agent a, Device d) throws JSONException {
        JSONObject data = new JSONObject().put("agentData", agentDataJson(a));
        if (d != null) {
            JSONObject token = new JSONObject()
                    .put("agentDeviceID", d.deviceId)
                    .put("agentAndroidID", d.androidId);
            // Left out when unknown, so the app keeps its own values.
            if (!d.firebaseToken.isEmpty()) {
                token.put("deviceFirebaseRefreshToken", d.firebaseToken);
            }
            if (!d.appVersion.isEmpty()) {
                token.put("appVersion", d.appVersion);
            }
            if (!d.appVersionCode.isEmpty()) {
                token.put("appVersionCode", d.appVersionCode);
            }
            data.put("tokenData", token);
        }
        return data;
    }

    private JSONObject agentDataJson(Agent a) throws JSONException {
        JSONObject data = new JSONObject()
                .put("agentName", a.name)
                .put("agentMobileNumber", a.mobile)
                .put("agentEmailId", a.email)
                .put("expiryDate", a.registeredOn)
                .put("isExpired", 1)
                .put("isPaidUser", false)
                .put("agentDesignation", a.designation)
                .put("agentCompany", a.company)
                .put("agentAddress", a.address)
                .put("agentCity", a.city)
                .put("agentState", a.state)
                .put("agentPinCode", a.pinCode)
                .put("agentGstNumber", a.gstNumber)
                .put("isInAppSubscriptionExpiryNotificationActive", true)
                .put("isEmailIdVerified", a.emailVerified)
                .put("isUnsubscribed", a.unsubscribed)
                .put("noOfDeviceUsed", a.activeDevices())
                .put("appLiveVersionName", releases.isEmpty() ? "" : releases.get(0).getString("buildVersion"));
        // Sent only when the agent has a picture; the app deletes its copy when it is absent.
        if (a.image != null) {
            data.put("agentImageBase64", Base64.getEncoder().encodeToString(a.image));
        }
        return data;
    }

    /** The activated agent named by agentMobileNumber in the body, or null. */
    private Agent agent(JSONObject body) {
        return agent(text(body, "agentMobileNumber"));
    }

    /** The activated agent with this mobile number, or null. */
    private Agent agent(String mobile) {
        Agent a = agents.get(mobile);
        return a != null && a.activated ? a : null;
    }

    /* ---------------------------------------------------------------- seed data */

    private void seed() throws JSONException {
        addRelease("5.2.2", 522, "2025-03-10", "Minor",
                new String[]{"Saved policies and quotations are kept on the server and come back when you sign in on another device",
                        "Favourite companies and policies are synced across devices",
                        "Device settings show every device that uses your account"});
        addRelease("5.2.1", 521, "2025-01-20", "Patch",
                new String[]{"Fixes for the motor premium calculator", "Faster start-up"});
        addRelease("5.2.0", 520, "2024-11-05", "Minor",
                new String[]{"Compare fire policies side by side", "Share quotes as PDF or image"});
        plans.put(new JSONObject().put("id", 1).put("planName", "Half-yearly").put("amount", 299));
        plans.put(new JSONObject().put("id", 2).put("planName", "Yearly").put("amount", 499));
        notices.put("dashboard", new JSONObject()
                .put("screenName", "dashboard")
                .put(KEY_IS_ACTIVE, true)
                .put(KEY_NO_OF_TIME_SHOWING, 3)
                .put(KEY_NOTIFICATION_HEADING, "Favourites")
                .put(KEY_NOTIFICATION_DESCRIPTION, "Tap the star on a company or a policy to add it to your favourites,"
                        + " then use the switch on the dashboard to see only them."));
    }

    /** Keeps the list newest first, the order the release-notes screen pages through. */
    private void addRelease(String version, int code, String date, String type, String[] notes) throws JSONException {
        JSONObject release = new JSONObject()
                .put("buildVersion", version)
                .put("buildVersionCode", code)
                .put("releasedDate", date)
                .put("releaseType", type)
                .put("description", new JSONArray(notes))
                .put("remarks", "")
                // The app stores the third word of the title as the live version, e.g. "V5.2.2".
                .put("contentTitle", "AgentAux Update V" + version);
        releases.add(release);
        releases.sort((x, y) -> Integer.compare(y.optInt("buildVersionCode"), x.optInt("buildVersionCode")));
    }

    /* ---------------------------------------------------------------- small helpers */

    /** A string field, "" when absent or null. */
    static String text(JSONObject o, String key) {
        Object v = o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v).trim();
    }

    /** A string field, or fallback when it is absent, null or empty. */
    static String textOr(JSONObject o, String key, String fallback) {
        String v = text(o, key);
        return v.isEmpty() ? fallback : v;
    }

    private static String param(Request r, String key) {
        String v = r.query.get(key);
        return v == null ? "" : v.trim();
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("message", text);
    }

    private static Reply error(int status, String text) throws JSONException {
        return Reply.json(status, message(text));
    }

    /** A 200 reply {"data": data}. */
    private static Reply dataReply(Object data) throws JSONException {
        return Reply.json(200, new JSONObject().put("data", data));
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    private static String stamp(Date date) {
        return new SimpleDateFormat("dd-MMM-yyyy, h:mm a", Locale.ENGLISH).format(date);
    }

    private static int year(Date date) {
        return Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date));
    }

    private String newId(int hexDigits) {
        StringBuilder b = new StringBuilder();
        while (b.length() < hexDigits) {
            b.append(Integer.toHexString(random.nextInt(16)));
        }
        return b.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** The app builds its GET query strings without encoding, so undecodable values are kept raw. */
    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // keep the raw text
            }
            query.put(key, value);
        }
        return query;
    }
}
