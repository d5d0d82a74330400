// Stand-in for the app's back end server, which can't be had here: JDK HttpServer on loopback, state in
// memory. Answers every endpoint the app calls as {"code","msg","data"}, code 1 for success.
package com.valderex.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackEndServer {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<String> packages = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;
    private final String mSplashCode;
    private final String mInsertCode;
    private final Map<String, Integer> mBalances = new HashMap<>();
    /** Issued reward codes not yet paid, with their amounts. */
    private final Map<String, Integer> mIssued = new HashMap<>();
    private final Random mRandom = new Random();
    /** The account that later calls act on: the last one logged in, or a new one. */
    private String mUser;

    public BackEndServer(String splashCode, String insertCode) throws IOException {
        mSplashCode = splashCode;
        mInsertCode = insertCode;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            byte[] body;
            try {
                Map<String, String> form = form(exchange.getRequestBody());
                synchronized (this) {
                    body = answer(exchange.getRequestURI().getPath(), form).getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                body = error(e.toString()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
    }

    public String url() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private String answer(String path, Map<String, String> form) {
        switch (path) {
            case "/user/login": {
                String id = form.get("user_id");
                if (id == null || id.isEmpty()) {
                    mUser = null;
                } else if (mBalances.containsKey(id)) {
                    mUser = id;
                } else {
                    return error("用户不存在");
                }
                return ok("{\"user_id\":" + quote(user()) + ",\"coin_money\":" + quote(mBalances.get(mUser)) + "}");
            }
            case "/app/config":
                return ok("{\"splash_code\":" + quote(mSplashCode) + ",\"insert_code\":" + quote(mInsertCode) + "}");
            case "/log/report":
                events.add(form.get("event"));
                return ok("null");
            case "/log/packages":
                packages.add(form.get("packages"));
                return ok("null");
            case "/task/game_red_packet": {
                String code = UUID.randomUUID().toString();
                int amount = 10 + mRandom.nextInt(91);
                mIssued.put(code, amount);
                return ok("{\"reward_code\":" + quote(code) + ",\"reward_money\":" + quote(amount)
                        + ",\"reward_money_unit\":\"金币\",\"game_red_envelopes_count_down_time\":\"30\"}");
            }
            case "/task/game_red_award":
            case "/task/receive_coin": {
                Integer amount = mIssued.remove(form.get("code"));
                if (amount == null) {
                    return error("红包不存在或已领取");
                }
                int balance = mBalances.get(user()) + amount;
                mBalances.put(mUser, balance);
                if (path.equals("/task/game_red_award")) {
                    return ok("{\"money\":" + quote(amount) + ",\"my_money\":" + quote(balance) + "}");
                }
                return ok("{\"reward_coin\":{\"my_coin\":" + quote(balance) + ",\"my_money\":" + quote(balance)
                        + ",\"reward_coin\":" + quote(amount) + "}}");
            }
            default:
                return error("unknown path " + path);
        }
    }

    private String user() {
        if (mUser == null) {
            mUser = String.valueOf(mBalances.size() + 1);
            mBalances.put(mUser, 0);
        }
        return mUser;
    }

    private static String ok(String data) {
        return "{\"code\":1,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String error(String msg) {
        return "{\"code\":0,\"msg\":" + quote(msg) + ",\"data\":null}";
    }

    private static String quote(Object value) {
        return value == null ? "null" : "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
