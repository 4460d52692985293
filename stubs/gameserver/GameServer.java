// Stand-in for the game's server: keeps ad accounts in memory and answers the app's two POST requests.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

    private final HttpServer server;
    private final String adLevelInfo;
    private final Map<String, Account> accounts = new HashMap<>();
    private long nextUserId = 100001;

    private static class Account {
        String userId;
        int todayCount, yesterdayCount, monthCount;
        BigDecimal todayIncome = BigDecimal.ZERO, yesterdayIncome = BigDecimal.ZERO;
        BigDecimal monthIncome = BigDecimal.ZERO, lastIncome = BigDecimal.ZERO;
        LocalDate day = LocalDate.now(); // date of the last roll-over
    }

    private GameServer() throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("/gameserver/ad_config.json")) {
            adLevelInfo = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).toString();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static GameServer start() throws IOException {
        return new GameServer();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean customer = path.equals("/customer/getCustomerinfo");
        int status = 200;
        JsonObject answer;
        if (!customer && !path.equals("/adrecord/recordv3")) {
            status = 404;
            answer = result(404, "not found: " + path);
        } else {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            answer = customer ? customerInfo(body.getAsJsonObject("param")) : recordAd(body);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject customerInfo(JsonObject param) {
        Account account = accounts.get(text(param, "user_id"));
        if (account == null) {
            account = new Account();
            account.userId = String.valueOf(nextUserId++);
            accounts.put(account.userId, account);
        }
        rollOver(account);

        JsonObject data = new JsonObject();
        data.addProperty("user_id", account.userId);
        data.addProperty("today_ad_count", String.valueOf(account.todayCount));
        data.addProperty("yesterday_ad_count", String.valueOf(account.yesterdayCount));
        data.addProperty("month_ad_count", String.valueOf(account.monthCount));
        data.addProperty("today_ad_income", account.todayIncome.toPlainString());
        data.addProperty("yesterday_ad_income", account.yesterdayIncome.toPlainString());
        data.addProperty("month_ad_income", account.monthIncome.toPlainString());
        // fixed settings, the app only stores them
        data.addProperty("daily_ad_limit", "100");
        data.addProperty("ad_segmentation_1", "0");
        data.addProperty("ad_segmentation_2", "0");
        data.addProperty("ad_level_price", "0");
        data.addProperty("ad_level_info", adLevelInfo);
        data.addProperty("last_ad_income", account.lastIncome.toPlainString());
        JsonObject answer = result(200, "成功");
        answer.addProperty("total", 1);
        answer.add("data", data);
        return answer;
    }

    private synchronized JsonObject recordAd(JsonObject body) {
        String no = text(body, "no");
        Account account = accounts.get(no);
        if (account == null) {
            return result(404, "unknown user: " + no);
        }
        BigDecimal amount = new BigDecimal(text(body, "ecpm")).divide(new BigDecimal(1000));
        rollOver(account);
        account.todayCount++;
        account.monthCount++;
        account.todayIncome = account.todayIncome.add(amount);
        account.monthIncome = account.monthIncome.add(amount);
        account.lastIncome = amount;
        JsonObject answer = result(200, "成功");
        answer.addProperty("total", 0);
        return answer;
    }

    // Today's figures become yesterday's only if the last change was the day before.
    private static void rollOver(Account account) {
        LocalDate today = LocalDate.now();
        if (today.equals(account.day)) {
            return;
        }
        boolean dayBefore = account.day.plusDays(1).equals(today);
        account.yesterdayCount = dayBefore ? account.todayCount : 0;
        account.yesterdayIncome = dayBefore ? account.todayIncome : BigDecimal.ZERO;
        account.todayCount = 0;
        account.todayIncome = BigDecimal.ZERO;
        if (!YearMonth.from(today).equals(YearMonth.from(account.day))) {
            account.monthCount = 0;
            account.monthIncome = BigDecimal.ZERO;
        }
        account.day = today;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
