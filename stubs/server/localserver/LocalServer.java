/*
 * A local stand-in for the app's backend, for the start command and the tests: it answers every
 * path the app calls (api/ApiService.kt, network/MarketApi.kt, the thumbor thumbnails of
 * bitmap/ProductExtensionsKt.kt and the image URLs it hands out) from its own state, on loopback
 * and a free port. Sign-in codes go through a stand-in SMS gateway that only logs the message;
 * lastCode(phone) reads the last one. The payment catalogue, news and market products are data in
 * catalogue.json beside this file; users, balances, transactions, carts and orders live in memory.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import localserver.Backend.User;
import localserver.Web.HttpError;
import localserver.Web.Req;
import localserver.Web.Res;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Handler {
        Object handle(Req r, Matcher m);
    }

    private record Route(String method, Pattern path, Handler handler) {
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Backend backend;
    private final Market market;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private volatile String lastLang;
    private volatile Pattern failing;

    private LocalServer() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
        JsonObject cat;
        try (InputStream in = LocalServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("localserver/catalogue.json is not on the class path");
            cat = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl)).getAsJsonObject();
        }
        backend = new Backend(this, cat);
        market = new Market(backend, this, cat.getAsJsonObject("market"));
        routes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        Backend.LOG.info("local server at " + baseUrl);
    }

    /** Starts a server on loopback, on a free port. */
    public static LocalServer start() {
        try {
            return new LocalServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app's Retrofit clients take, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last one-time code sent by SMS to the phone (digits only, or formatted), or null. */
    public synchronized String lastCode(String phone) {
        return backend.lastCodes.get(Web.digits(phone));
    }

    /** Sets the balance and bonus of the user with this phone (registering the phone if it is new). */
    public synchronized void setBalance(String phone, int balance, int bonus) {
        User u = backend.userByPhone(Web.digits(phone));
        u.balance = balance;
        u.bonus = bonus;
    }

    /** Marks the user's phone as verified or not (new users are verified by their sign-in code). */
    public synchronized void setPhoneVerified(String phone, boolean verified) {
        backend.userByPhone(Web.digits(phone)).phoneVerified = verified;
    }

    /** Ends every session of the user with this phone on the server's side: their tokens get 401 from now on. */
    public synchronized void endSessions(String phone) {
        User u = backend.byPhone.get(Web.digits(phone));
        backend.tokens.values().removeIf(x -> x == u);
    }

    /** The `lang` header (the app's UI language) of the last API request that had one, or null. */
    public String lastLang() {
        return lastLang;
    }

    /** The partner-page paths the user with this phone reported through v1/hanpass/activity-log, oldest first. */
    public synchronized List<String> visitedUrls(String phone) {
        return new ArrayList<>(backend.userByPhone(Web.digits(phone)).visitedUrls);
    }

    /** Until called again with null, requests whose path (no leading "/") matches the regex get HTTP 500 SERVER_ERROR. */
    public void failRequests(String pathRegex) {
        failing = pathRegex == null ? null : Pattern.compile(pathRegex);
    }

    /** Hands every paid order of the user to the courier: the orders become SHIPPED with tracking. */
    public synchronized void shipOrders(String phone) {
        market.ship(backend.userByPhone(Web.digits(phone)));
    }

    public void shutdown() {
        http.stop(0);
        executor.shutdownNow();
    }

    synchronized String upload(String name, byte[] bytes) {
        uploads.put(name, bytes);
        return baseUrl + "uploads/" + name;
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), h));
    }

    private static long id(Matcher m) {
        return Long.parseLong(m.group(1));
    }

    private void routes() {
        Backend b = backend;
        Market mk = market;
        on("POST", "valmebex/join", (r, m) -> b.join(r));
        on("POST", "valmebex/verify", (r, m) -> b.verify(r));
        on("POST", "valmebex/send_sms/verification_code", (r, m) -> b.sendVerificationCode(r));
        on("POST", "valmebex/verify_logged_phone", (r, m) -> b.verifyLoggedPhone(r));
        on("POST", "valmebex/profile/change_phone/init", (r, m) -> b.changePhoneInit(r));
        on("PUT", "valmebex/profile/change_phone/finish", (r, m) -> b.changePhoneFinish(r));
        on("GET", "profile/me", (r, m) -> b.profile(b.user(r)));
        on("PUT", "profile/me", (r, m) -> b.updateProfile(r));
        on("GET", "banks/availability", (r, m) -> b.banks());
        on("GET", "shipping-addresses", (r, m) -> b.addresses(r));
        on("POST", "shipping-addresses", (r, m) -> b.saveAddress(r, true));
        on("PUT", "shipping-addresses", (r, m) -> b.saveAddress(r, false));
        on("GET", "shipping-addresses/(\\d+)", (r, m) -> b.getAddress(r, id(m)));
        on("DELETE", "shipping-addresses/(\\d+)", (r, m) -> b.deleteAddress(r, id(m)));
        on("GET", "rate/", (r, m) -> b.cat.get("exchangeRate"));
        on("GET", "config/", (r, m) -> b.cat.get("config"));
        on("GET", "banner-images", (r, m) -> b.list("banners"));
        on("GET", "this/rates", (r, m) -> b.list("callRates"));
        on("GET", "valmebex/faq", (r, m) -> b.list("faq"));
        on("GET", "site-pages/(terms|privacy)", (r, m) -> b.sitePage(m.group(1)));
        on("GET", "news", (r, m) -> b.newsPage(r));
        on("GET", "news/slug/([^/]+)", (r, m) -> b.newsItem(m.group(1), true));
        on("GET", "news/(\\d+)", (r, m) -> b.newsItem(m.group(1), false));
        on("POST", "v1/hanpass/activity-log", (r, m) -> b.activityLog(r));
        on("GET", "provider-countries", (r, m) -> b.countries());
        on("GET", "provider-countries/(\\d+)/provider-categories", (r, m) -> b.categories(id(m)));
        on("GET", "providers/(\\d+)", (r, m) -> b.providerById(id(m)));
        on("POST", "withdrawal-amounts", (r, m) -> b.withdrawalAmounts(r));
        on("POST", "v2/transactions", (r, m) -> b.transactionV2(r));
        on("POST", "v3/transactions", (r, m) -> b.transactionV3(r));
        on("POST", "valmebex/settlecard-payment", (r, m) -> b.settleCard(r));
        on("GET", "v2/transactions/(withdraw|deposit)", (r, m) -> b.history(r, m.group(1).equals("deposit")));
        on("GET", "transactions/(\\d+)/receipt", (r, m) -> b.receipt(r, id(m)));
        on("POST", "transactions/(\\d+)/payment", (r, m) -> mk.pay(r, id(m)));
        on("POST", "transactions/(\\d+)/cancel", (r, m) -> mk.cancel(r, id(m)));
        on("GET", "categories", (r, m) -> mk.categoriesJson());
        on("GET", "home/products", (r, m) -> mk.home(r));
        on("GET", "v2/categories/(\\d+)/products", (r, m) -> mk.categoryProducts(r, mk.categories.get(id(m))));
        on("GET", "v2/categories/slug/([^/]+)/products", (r, m) -> mk.categoryProducts(r, mk.categoriesBySlug.get(m.group(1))));
        on("GET", "products/(\\d+)", (r, m) -> mk.productById(r, id(m)));
        on("GET", "products/slug/([^/]+)", (r, m) -> mk.productBySlug(r, m.group(1)));
        on("GET", "products/(\\d+)/similar", (r, m) -> mk.similar(r, id(m)));
        on("GET", "search/products", (r, m) -> mk.search(r));
        on("GET", "favorite-products", (r, m) -> mk.favorites(r));
        on("POST", "favorite-products", (r, m) -> mk.changeFavorites(r, true));
        on("DELETE", "favorite-products", (r, m) -> mk.changeFavorites(r, false));
        on("POST", "products/cart", (r, m) -> mk.cartJson(r));
        on("POST", "order/products", (r, m) -> mk.placeOrder(r));
        on("GET", "orders/(\\d+)", (r, m) -> mk.order(r, id(m)));
        on("GET", "orders/(\\d+)/delivery", (r, m) -> mk.delivery(r, id(m)));
        on("GET", "img/(\\d+)x(\\d+)/([\\w.-]+)\\.png", (r, m) -> png(Images.draw(m.group(3),
                Images.side(Integer.parseInt(m.group(1))), Images.side(Integer.parseInt(m.group(2))))));
        on("GET", "uploads/([\\w.-]+)", (r, m) -> {
            byte[] bytes = uploads.get(m.group(1));
            if (bytes == null) throw HttpError.notFound("Image");
            return new Res(200, "image/jpeg", bytes);
        });
        on("GET", "thumbor/image/(\\d+)x(\\d+)", (r, m) -> thumbnail(r.q("sourceUrl"), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
    }

    private static Res png(BufferedImage img) {
        return new Res(200, "image/png", Images.png(img));
    }

    /** A PNG of w x h (0 keeps the source's proportions) of one of the server's images or uploads. */
    private Res thumbnail(String source, int w, int h) {
        if (source == null || source.isBlank()) throw HttpError.bad("BAD_REQUEST", "sourceUrl is required");
        BufferedImage src = null;
        String name = source;
        int sw = 800, sh = 800;
        if (source.startsWith(baseUrl + "uploads/")) {
            byte[] bytes = uploads.get(source.substring((baseUrl + "uploads/").length()));
            if (bytes == null) throw HttpError.notFound("Image");
            src = Images.read(bytes);
            sw = src.getWidth();
            sh = src.getHeight();
        } else {
            // Unlike a real Thumbor service, which fetches whatever image the source URL points
            // to, this stub never fetches anything: a URL that is neither an upload nor this
            // server's own img/WxH/name.png keeps the whole URL as the name to draw from and 800 x
            // 800 as the source size, so a square picture comes back for any outside address.
            Matcher m = Pattern.compile(Pattern.quote(baseUrl) + "img/(\\d+)x(\\d+)/([\\w.-]+)\\.png").matcher(source);
            if (m.matches()) {
                sw = Integer.parseInt(m.group(1));
                sh = Integer.parseInt(m.group(2));
                name = m.group(3);
            }
        }
        if (w == 0 && h == 0) {
            w = sw;
            h = sh;
        } else if (w == 0) w = Math.max(1, h * sw / sh);
        else if (h == 0) h = Math.max(1, w * sh / sw);
        w = Images.side(w);
        h = Images.side(h);
        return png(src != null ? Images.scale(src, w, h) : Images.draw(name, w, h));
    }

    private void exchange(HttpExchange ex) {
        Res res;
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (ex.getRequestHeaders().containsKey("lang")) lastLang = ex.getRequestHeaders().getFirst("lang");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Token ") && !auth.substring(6).isBlank() ? auth.substring(6).trim() : null;
            Req req = new Req(ex.getRequestMethod(), path, Web.parseParams(ex.getRequestURI().getRawQuery()),
                    type != null && type.startsWith("application/x-www-form-urlencoded") ? Web.parseParams(new String(body, StandardCharsets.UTF_8)) : Map.of(),
                    body, token);
            res = dispatch(req);
        } catch (HttpError e) {
            res = Res.json(e.code, e.body);
        } catch (RuntimeException | IOException e) {
            Backend.LOG.log(Level.WARNING, "failed: " + ex.getRequestMethod() + " " + path, e);
            res = Res.json(500, Web.obj("status", "SERVER_ERROR", "errorMessage", String.valueOf(e)));
        }
        Backend.LOG.fine(ex.getRequestMethod() + " /" + path + " -> " + res.code());
        try (OutputStream out = ex.getResponseBody()) {
            if (res.type() != null) ex.getResponseHeaders().set("Content-Type", res.type());
            ex.sendResponseHeaders(res.code(), res.code() == 204 ? -1 : res.body().length);
            if (res.code() != 204) out.write(res.body());
        } catch (IOException e) {
            Backend.LOG.fine("client went away: " + e);
        } finally {
            ex.close();
        }
    }

    private Res dispatch(Req req) {
        Pattern fail = failing;
        if (fail != null && fail.matcher(req.path()).matches()) throw new HttpError(500, "SERVER_ERROR", "The server failed");
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.path().matcher(req.path());
            if (!m.matches()) continue;
            known = true;
            if (!route.method().equals(req.method())) continue;
            Object out;
            synchronized (this) {
                out = route.handler().handle(req, m);
            }
            if (out instanceof Res res) return res;
            return out == null ? Res.empty() : Res.json(200, (JsonElement) out);
        }
        if (known) throw new HttpError(405, "METHOD_NOT_ALLOWED", req.method() + " is not allowed on /" + req.path());
        throw HttpError.notFound("/" + req.path());
    }
}
