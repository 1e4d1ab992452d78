// Stand-in for the app's sign-in and VIP service (not available here): an in-memory account server on the JDK HttpServer.
package accountserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AccountServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final List<Goods> VIP_GOODS = Arrays.asList(
            new Goods("永久会员", "98", "198"),
            new Goods("年度会员", "58", "128"),
            new Goods("月度会员", "18", "30"));

    private final Map<String, User> users = new ConcurrentHashMap<String, User>();
    private final HttpServer server;
    private final ExecutorService executor;

    private AccountServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        AccountServer s = start(port);
        System.out.println("AccountServer listening on 127.0.0.1:" + s.getPort());
    }

    public static AccountServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "account-server");
                    t.setDaemon(true);
                    return t;
                }
            });
            final AccountServer s = new AccountServer(http, pool);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    s.handle(exchange);
                }
            });
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String json;
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            json = route(exchange.getRequestURI().getPath(), form);
        } catch (RuntimeException e) {
            json = result(500, String.valueOf(e), null);
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
            exchange.close();
        }
    }

    private String route(String path, Map<String, String> form) {
        if ("/api/doRegister".equals(path)) {
            String username = form.get("username");
            if (username == null || username.isEmpty()) {
                return result(2, "参数错误", null);
            }
            User user = new User(username, form.get("pwd"), form.get("nickName"));
            if (users.putIfAbsent(username, user) != null) {
                return result(1, "账号已存在", null);
            }
            return result(200, "注册成功", user);
        }
        if ("/api/dologin".equals(path)) {
            User user = lookup(form.get("username"));
            if (user == null) {
                return result(3, "账号不存在", null);
            }
            synchronized (user) {
                if (user.password == null ? form.get("pwd") != null : !user.password.equals(form.get("pwd"))) {
                    return result(4, "密码错误", null);
                }
                return result(200, "登录成功", user);
            }
        }
        if ("/api/queryVipPriceByKey".equals(path)) {
            return result(200, "success", VIP_GOODS);
        }
        if ("/api/updateVip".equals(path)) {
            User user = lookup(form.get("username"));
            if (user != null) {
                synchronized (user) {
                    if (user.password != null && user.password.equals(form.get("psw"))) {
                        user.isVip = 1;
                        user.vipType = form.get("vipType");
                        user.orderNo = form.get("orderNo");
                        return result(200, "开通成功", user);
                    }
                }
            }
            return result(4, "用户校验失败", null);
        }
        return result(404, "not found", null);
    }

    private User lookup(String username) {
        return username == null ? null : users.get(username);
    }

    private static String result(int code, String msg, Object obj) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("obj", obj);
        return GSON.toJson(body);
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(key, value);
        }
        return form;
    }

    private static final class User {
        String username;
        String password;
        String nickName;
        int isVip;
        String vipType;
        String orderNo;
        boolean openVipFaild;

        User(String username, String password, String nickName) {
            this.username = username;
            this.password = password;
            this.nickName = nickName;
        }
    }

    private static final class Goods {
        final String productName;
        final String productPrice;
        final String productOriginalPrice;

        Goods(String productName, String productPrice, String productOriginalPrice) {
            this.productName = productName;
            this.productPrice = productPrice;
            this.productOriginalPrice = productOriginalPrice;
        }
    }
}
