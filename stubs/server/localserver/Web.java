package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** HTTP request/response values and JSON helpers shared by the server's parts. */
final class Web {
    private Web() {
    }

    static final TimeZone SEOUL = TimeZone.getTimeZone("Asia/Seoul");

    /** One request: path without the leading slash, decoded query and form parameters, raw body. */
    record Req(String method, String path, Map<String, List<String>> query, Map<String, List<String>> form,
               byte[] body, String token) {
        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String f(String key) {
            List<String> v = form.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> fs(String key) {
            return form.getOrDefault(key, List.of());
        }

        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.isBlank()) throw HttpError.bad("BAD_REQUEST", "A JSON body is required");
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw HttpError.bad("BAD_REQUEST", "The body is not valid JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw HttpError.bad("BAD_REQUEST", "A JSON object is expected");
            return e.getAsJsonObject();
        }
    }

    /** An answer: status code, content type and bytes. */
    record Res(int code, String type, byte[] body) {
        static Res json(int code, JsonElement e) {
            return new Res(code, "application/json; charset=utf-8", LocalServer.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res empty() {
            return new Res(204, null, new byte[0]);
        }
    }

    /** Thrown by a handler to answer with an error status and a {status, errorMessage} body. */
    static final class HttpError extends RuntimeException {
        final int code;
        final JsonObject body;

        HttpError(int code, String status, String message) {
            super(message);
            this.code = code;
            this.body = obj("status", status, "errorMessage", message);
        }

        static HttpError bad(String status, String message) {
            return new HttpError(400, status, message);
        }

        static HttpError notFound(String what) {
            return new HttpError(404, "NOT_FOUND", what + " not found");
        }
    }

    static Map<String, List<String>> parseParams(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(tree(x));
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Date d) return new JsonPrimitive(formatDate(d));
        if (v instanceof Collection<?> c) return arr(c);
        throw new IllegalArgumentException("not a JSON value: " + v.getClass());
    }

    /** The app's Gson date format, "yyyy-MM-dd'T'HH:mm:ss.SSSz", with the zone written as +0900. */
    static String formatDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        f.setTimeZone(SEOUL);
        return f.format(d);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key, long dflt) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return dflt;
        try {
            return e.getAsBigDecimal().longValue();
        } catch (RuntimeException ex) {
            throw HttpError.bad("BAD_REQUEST", key + " must be a number");
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static Boolean boolOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static String won(long amount) {
        return String.format(Locale.US, "%,d \u20a9", amount);
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
