// Stand-in for the betting server (a game's server, not rebuilt here): an HTTP server on
// 127.0.0.1 that keeps everything in memory. It stores what the app sends (profile, UPI IDs, PINs,
// bids, withdrawals, orders, push tokens, QR uploads) and answers reads from that and from the
// games, settings, results and winners seeded by seed(). Sign-in codes are random and logged.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiStandIn extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, Map<String, String>> users = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, String> settings = new LinkedHashMap<>();
    public final List<Map<String, String>> games = new ArrayList<>();
    public final List<Map<String, String>> bids = new ArrayList<>();
    public final List<Map<String, String>> withdrawals = new ArrayList<>();
    public final List<Map<String, String>> winners = new ArrayList<>();
    /** Results by "yyyy-MM/day/game". */
    public final Map<String, String> chart = new HashMap<>();
    public final Map<String, String> pushTokens = new HashMap<>();
    public final Map<String, Integer> uploads = new HashMap<>();
    /** The server's app version; -Dstandin.version sets it for a run. */
    public long versionCode = Long.getLong("standin.version", 1);
    /** A path whose next request gets a broken reply, as a failed connection would give. */
    public String dropPath;
    public String notice = "";
    private final SecureRandom random = new SecureRandom();

    /** Starts on a free port of 127.0.0.1 and points the app at it. */
    public String start() throws Exception {
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty("lannoria.api", url);
        return url;
    }

    public ApiStandIn seed() {
        settings.put("whtappNumber", "+15550100200");
        settings.put("minAddamountPoints", "100");
        settings.put("minextractcoins", "500");
        settings.put("maxextractcoins", "50000");
        settings.put("withdraw_open_time", "00:00:00");
        settings.put("withdraw_close_time", "23:59:59");
        settings.put("share_message", "Use my code to join.");
        settings.put("commission_percent", "2");
        settings.put("telegram", "t.me/lannoria_help");
        settings.put("signup_bonus", "1000");
        game("1", "Ganga", "dishawar", "42");
        game("2", "Desawar", "desawar", "17");
        game("3", "Starline 10AM", "starline", "5");
        winners.add(row("username", "Ravi", "game_code", "GANGA", "amount", "960"));
        winners.add(row("username", "Asha", "game_code", "DESAWAR", "amount", "480"));
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        for (int day = 1; day <= 28; day++) {
            chart.put(month + "/" + day + "/Ganga", String.format(Locale.US, "%02d", (day * 37) % 100));
            chart.put(month + "/" + day + "/Desawar", day % 7 == 0 ? "XX" : String.format(Locale.US, "%02d", (day * 53) % 100));
        }
        notice = "Results are declared at 6 PM.";
        return this;
    }

    public void game(String id, String name, String type, String result) {
        games.add(row("id", id, "name", name, "type", type, "open_time", "09:00", "close_time", "21:00", "result", result));
    }

    /** A signed-in user with a balance, as the sign-in flow would leave one; returns the token. */
    public String user(String mobile, int balance) {
        Map<String, String> user = users.computeIfAbsent(mobile, m -> row("mobile", m, "name", "", "email", ""));
        user.put("balance", String.valueOf(balance));
        user.put("referral_code", "R" + mobile.substring(mobile.length() - 4));
        String token = UUID.randomUUID().toString();
        tokens.put(token, mobile);
        return token;
    }

    private static Map<String, String> row(String... pairs) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    private static JSONObject reply(String code, String status, String message) throws Exception {
        return new JSONObject().put("code", code).put("status", status).put("message", message);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        try {
            return answer(request);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse answer(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        if (path.equals(dropPath)) {
            dropPath = null;
            return new MockResponse().setStatus("broken");
        }
        String body = request.getBody().readUtf8();
        Map<String, String> form = new HashMap<>();
        if (!body.isEmpty() && !path.equals("upload_qr.php")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        } else if (path.equals("upload_qr.php")) {
            // The multipart upload's "token" part
            form.put("token", body.replaceFirst("(?s).*?name=\"token\".*?\r\n\r\n([^\r]*).*", "$1"));
        }
        String mobile = tokens.get(form.get("token"));
        Map<String, String> user = mobile == null ? null : users.get(mobile);
        switch (path) {
            case "app_version.php":
                return json(new JSONObject().put("version_code", versionCode).put("url", server.url("/download.php")));
            case "winners.php":
                return json(new JSONObject().put("status", "success").put("data", new JSONArray(winners)));
            case "notice.php":
                return json(new JSONObject().put("notice", notice));
            case "chart.php":
                return json(chart(url.queryParameter("month"), url.queryParameter("year")));
            case "index.php":
            case "pay.php":
            case "download.php":
                return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>" + path + "</body></html>");
            case "send_otp.php": {
                String number = form.getOrDefault("mobile", "");
                if (!number.matches("[0-9]{10}")) {
                    return json(reply("200", "error", "Invalid mobile number"));
                }
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                codes.put(number, code);
                System.out.println("[api stand-in] sign-in code for " + number + ": " + code);
                return json(reply("100", "success", "Code sent to " + number));
            }
            case "verify_user.php": {
                String number = form.getOrDefault("mobile", "");
                if (!codes.containsKey(number)) {
                    return json(reply("200", "error", "Request a code first"));
                }
                Map<String, String> account = users.computeIfAbsent(number, m -> row("mobile", m, "name", "", "email", "", "balance", settings.get("signup_bonus"),
                        "referral_code", "R" + m.substring(m.length() - 4)));
                account.put("pin", form.get("pin"));
                return json(reply("100", "success", "PIN saved"));
            }
            case "verify_otp.php": {
                String number = form.getOrDefault("mobile", "");
                if (form.get("otp") == null || !form.get("otp").equals(codes.get(number)) || !users.containsKey(number)) {
                    return json(reply("200", "error", "Wrong code"));
                }
                codes.remove(number);
                String token = UUID.randomUUID().toString();
                tokens.put(token, number);
                return json(reply("100", "success", "Signed in").put("token", token));
            }
            case "settings.php":
                return json(new JSONObject().put("status", "success").put("data", new JSONObject(settings)));
            case "games.php":
                return json(new JSONObject().put("code", "100").put("status", "success").put("message", "").put("data", new JSONArray(games)));
        }
        if (user == null) {
            return json(reply("505", "error", "Session expired, sign in again"));
        }
        int balance = Integer.parseInt(user.get("balance"));
        switch (path) {
            case "user_status.php":
                return json(reply("100", "success", "Active"));
            case "wallet.php":
                return json(new JSONObject().put("status", "success").put("balance", balance));
            case "user_info.php": {
                JSONObject data = new JSONObject(user);
                data.put("paytm_upi", user.get("pUPIId")).put("phonepe_upi", user.get("ppUPIId")).put("gpay_upi", user.get("gPayUPIId"));
                data.put("share_link", server.url("/download.php?ref=" + user.get("referral_code")));
                data.put("commission_percent", settings.get("commission_percent")).put("total_earned", "0.00");
                return json(new JSONObject().put("status", "success").put("data", data));
            }
            case "change_pin.php":
                user.put("pin", form.get("pin"));
                return json(reply("100", "success", "PIN changed"));
            case "update_profile.php":
                user.put("name", form.get("name"));
                user.put("email", form.get("email"));
                return json(reply("100", "success", "Profile updated"));
            case "update_paytm.php":
            case "update_phonepe.php":
            case "update_gpay.php": {
                String key = path.equals("update_paytm.php") ? "pUPIId" : path.equals("update_phonepe.php") ? "ppUPIId" : "gPayUPIId";
                user.put(key, form.get("upi_id"));
                return json(reply("100", "success", "UPI ID updated"));
            }
            case "push_token.php":
                pushTokens.put(mobile, form.get("push_token"));
                return json(reply("100", "success", "Token saved"));
            case "notifications.php": {
                JSONArray rows = new JSONArray();
                for (Map<String, String> w : withdrawals) {
                    if (w.get("user").equals(mobile)) {
                        rows.put(new JSONObject().put("title", "Withdrawal requested").put("amount", w.get("amount")));
                    }
                }
                return json(new JSONObject().put("code", "100").put("status", "success").put("message", "").put("data", rows));
            }
            case "add_coins.php": {
                int amount = Integer.parseInt(form.get("amount"));
                if (amount < Integer.parseInt(settings.get("minAddamountPoints"))) {
                    return json(reply("200", "error", "Minimum deposit is " + settings.get("minAddamountPoints")));
                }
                String order = "ORD" + (1000 + random.nextInt(9000));
                return json(reply("100", "success", "Order created").put("order_id", order).put("gateway", "upi")
                        .put("payment_url", server.url("/pay.php?order=" + order)));
            }
            case "upload_qr.php": {
                String value = "QR" + Integer.toHexString(body.hashCode());
                uploads.put(value, body.length());
                return json(reply("100", "success", "QR uploaded").put("qr_value", value));
            }
            case "withdraw.php": {
                int amount = Integer.parseInt(form.get("amount"));
                if (amount > balance) {
                    return json(reply("200", "error", "Insufficient balance"));
                }
                Map<String, String> w = new LinkedHashMap<>(form);
                w.remove("token");
                w.put("user", mobile);
                withdrawals.add(w);
                user.put("balance", String.valueOf(balance - amount));
                return json(reply("100", "success", "Withdrawal requested"));
            }
            case "place_bid.php":
            case "desawar_place_bid.php":
            case "starline_place_bid.php":
                return placeBids(path, form, user, balance);
            case "gali_bids.php":
            case "bid_history.php":
            case "win_history.php":
            case "starline_bids.php":
            case "starline_bid_history.php":
            case "desawar_bids.php":
            case "desawar_wins.php":
                return history(path, form, mobile);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse placeBids(String path, Map<String, String> form, Map<String, String> user, int balance) throws Exception {
        List<Map<String, String>> placed = new ArrayList<>();
        String kind = path.startsWith("desawar") ? "desawar" : path.startsWith("starline") ? "starline" : "dishawar";
        if (kind.equals("dishawar")) {
            JSONObject sent = new JSONObject(form.get("bids"));
            for (Iterator<String> it = sent.getJSONObject("bids").keys(); it.hasNext(); ) {
                String digit = it.next();
                placed.add(row("game_id", form.get("game_id"), "type", sent.getString("type"), "digit", digit,
                        "points", sent.getJSONObject("bids").getString(digit)));
            }
        } else if (kind.equals("desawar")) {
            JSONArray sent = new JSONArray(form.get("bids"));
            for (int i = 0; i < sent.length(); i++) {
                placed.add(row("game_id", form.get("game_id"), "type", "jodi", "digit", sent.getJSONObject(i).getString("digit"),
                        "points", sent.getJSONObject(i).getString("points")));
            }
        } else {
            JSONObject sent = new JSONObject(form.get("bids"));
            placed.add(row("game_id", sent.getString("game_id"), "type", "single", "digit", sent.getString("digit"), "points", sent.getString("points")));
        }
        int total = 0;
        for (Map<String, String> bid : placed) {
            total += Integer.parseInt(bid.get("points"));
        }
        if (total > balance) {
            return json(reply("200", "error", "Insufficient balance"));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        for (Map<String, String> bid : placed) {
            bid.put("id", String.valueOf(bids.size() + 1));
            bid.put("kind", kind);
            bid.put("mobile", user.get("mobile"));
            bid.put("bidded_at", now);
            for (Map<String, String> game : games) {
                if (game.get("id").equals(bid.get("game_id"))) {
                    bid.put("game_name", game.get("name"));
                    bid.put("result", game.get("result"));
                }
            }
            bids.add(bid);
        }
        user.put("balance", String.valueOf(balance - total));
        return json(reply("100", "success", "Bid placed"));
    }

    /** The user's bids of one kind in the date range; the "wins" lists keep those whose digit is the result. */
    private MockResponse history(String path, Map<String, String> form, String mobile) throws Exception {
        String kind = path.startsWith("desawar") ? "desawar" : path.startsWith("starline") ? "starline" : "dishawar";
        boolean wins = path.contains("win") || path.equals("starline_bid_history.php");
        String from = form.getOrDefault("from", ""), till = form.getOrDefault("till", "");
        JSONArray rows = new JSONArray();
        for (Map<String, String> bid : bids) {
            boolean inRange = from.isEmpty() || (bid.get("bidded_at").compareTo(from) >= 0 && bid.get("bidded_at").compareTo(till) <= 0);
            boolean won = bid.get("digit").equals(bid.get("result"));
            if (bid.get("mobile").equals(mobile) && (kind.equals(bid.get("kind")) || path.equals("win_history.php"))
                    && inRange && (!wins || won)) {
                JSONObject shown = new JSONObject(bid);
                shown.remove("mobile");
                shown.remove("kind");
                shown.put("bid_points", bid.get("points"));
                rows.put(shown);
            }
        }
        return json(new JSONObject().put("code", "100").put("status", rows.length() > 0 ? "success" : "error")
                .put("message", rows.length() + " records").put("data", rows));
    }

    private JSONObject chart(String month, String year) throws Exception {
        JSONArray names = new JSONArray();
        JSONObject days = new JSONObject();
        for (Map<String, String> game : games) {
            if (!game.get("type").equals("starline")) {
                names.put(new JSONObject().put("name", game.get("name")));
            }
        }
        for (int day = 1; day <= 31; day++) {
            JSONObject results = new JSONObject();
            for (int g = 0; g < names.length(); g++) {
                String name = names.getJSONObject(g).getString("name");
                results.put(name, chart.getOrDefault(year + "-" + month + "/" + day + "/" + name, "XX"));
            }
            days.put(String.valueOf(day), results);
        }
        return new JSONObject().put("status", "success").put("month", month).put("year", year)
                .put("data", new JSONObject().put("games", names).put("chart", days));
    }
}
