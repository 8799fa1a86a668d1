/*
 * Imitates the app's backend in memory, with users, tokens, one-time codes, transactions and news
 * held in plain maps and lists that start empty on each run, apart from what the constructor loads
 * from the catalogue JSON. Request handlers find the caller through user(r), check the form and
 * answer with JSON built by Web.obj. Payments go through service, checkAmount, checkFields and
 * split before balances change and a receipt is recorded. Sign-in codes are logged, not sent, and
 * bills and subscriber names are derived from the account number's hash, not fetched from a
 * biller.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import localserver.Web.HttpError;
import localserver.Web.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.logging.Logger;

import static localserver.Web.arr;
import static localserver.Web.bool;
import static localserver.Web.boolOrNull;
import static localserver.Web.dbl;
import static localserver.Web.digits;
import static localserver.Web.html;
import static localserver.Web.num;
import static localserver.Web.obj;
import static localserver.Web.objects;
import static localserver.Web.str;
import static localserver.Web.won;

/** Accounts, sign-in codes, profiles, addresses, the information pages and payments. */
final class Backend {
    static final Logger LOG = Logger.getLogger("localserver");
    static final int PAGE = 10;
    static final int CODE_TTL_MS = 3 * 60 * 1000;
    static final int CODE_ATTEMPTS = 5;
    /** The app offers bonus only from this many points (AppPreferences.EARNING_MILEAGE_THRESHOLD). */
    static final int BONUS_THRESHOLD = 1000;

    static final class User {
        final long id;
        String phone, fullName, dateOfBirth, nationality, email, gender, avatarUrl, accountNumber;
        Integer bank;
        int balance, bonus;
        boolean phoneVerified = true;
        Long defaultAddressId;
        final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
        final Set<Long> favorites = new LinkedHashSet<>();
        final List<String> visitedUrls = new ArrayList<>();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class Txn {
        long id;
        User user;
        boolean deposit;
        Date date = new Date();
        long amount;
        String status = "SUCCESS", description, serviceType = "SERVICE_PAYMENT", receiptHtml;
        Long orderId, serviceId;
        Map<String, String> fields = Map.of();
    }

    static final class Code {
        final String code, phone;
        final long expires;
        int attempts;

        Code(String code, String phone) {
            this.code = code;
            this.phone = phone;
            this.expires = System.currentTimeMillis() + CODE_TTL_MS;
        }
    }

    record Service(JsonObject json, JsonObject provider) {
        long id() {
            return num(json, "id", 0);
        }

        String type() {
            return str(json, "type");
        }
    }

    final LocalServer server;
    final JsonObject cat;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> byPhone = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final Map<Long, JsonObject> providers = new LinkedHashMap<>();
    final Map<Long, Service> services = new LinkedHashMap<>();
    final List<JsonObject> news = new ArrayList<>();
    long nextId = 1;
    /** Set by Market: whether the user has an order waiting for payment. */
    Predicate<User> hasPendingOrder = u -> false;

    Backend(LocalServer server, JsonObject cat) {
        this.server = server;
        this.cat = cat;
        for (JsonObject country : objects(cat, "paymentCountries"))
            for (JsonObject category : objects(country, "categories"))
                for (JsonObject p : objects(category, "providers")) {
                    providers.put(num(p, "id", 0), p);
                    for (JsonObject s : objects(p, "services")) services.put(num(s, "id", 0), new Service(s, p));
                    for (JsonObject s : objects(p, "lookupServices")) services.put(num(s, "id", 0), new Service(s, p));
                }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(Web.SEOUL);
        for (JsonObject n : objects(cat, "news")) {
            JsonObject copy = n.deepCopy();
            try {
                copy.addProperty("pubDate", Web.formatDate(f.parse(str(n, "pubDate"))));
            } catch (ParseException e) {
                throw new IllegalStateException("news " + str(n, "id") + ": bad pubDate", e);
            }
            news.add(copy);
        }
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "pubDate")).reversed());
    }

    long newId() {
        return nextId++;
    }

    // ---- users, tokens and one-time codes

    User user(Req r) {
        User u = r.token() == null ? null : tokens.get(r.token());
        if (u == null) throw new HttpError(401, "UNAUTHORIZED", r.token() == null ? "Authentication credentials were not provided" : "Invalid token");
        return u;
    }

    User userOrNull(Req r) {
        return r.token() == null ? null : tokens.get(r.token());
    }

    User userByPhone(String phone) {
        return byPhone.computeIfAbsent(phone, p -> new User(newId(), p));
    }

    String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) sb.append(String.format("%02x", random.nextInt(256)));
        tokens.put(sb.toString(), u);
        return sb.toString();
    }

    /** The SMS gateway stand-in: the message is logged and the code kept for lastCode(phone). */
    void sendCode(String key, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(key, new Code(code, phone));
        lastCodes.put(phone, code);
        LOG.info("SMS to " + phone + ": " + code + ". Valmebex verification code, valid for 3 minutes.");
    }

    /** Checks a code; a right code is used up, and too many wrong ones void it. */
    Code useCode(String key, String code) {
        Code c = codes.get(key);
        if (c == null || c.expires < System.currentTimeMillis()) {
            codes.remove(key);
            return null;
        }
        if (!c.code.equals(code == null ? "" : code.trim())) {
            if (++c.attempts >= CODE_ATTEMPTS) codes.remove(key);
            return null;
        }
        codes.remove(key);
        return c;
    }

    static String mobile(String raw) {
        String phone = digits(raw);
        if (!phone.matches("010\\d{8}")) throw HttpError.bad("INVALID_PHONE", "Enter a Korean mobile number starting with 010");
        return phone;
    }

    JsonElement join(Req r) {
        String phone = mobile(r.f("phone"));
        sendCode("LOGIN:" + phone, phone);
        return obj("status", "SUCCESS");
    }

    JsonElement verify(Req r) {
        String phone = digits(r.f("phone"));
        if (useCode("LOGIN:" + phone, r.f("code")) == null) throw HttpError.bad("INVALID_CODE", "The code does not match");
        User u = userByPhone(phone);
        return obj("phone", u.phone, "token", newToken(u), "full_name", u.fullName, "status", "SUCCESS");
    }

    JsonElement sendVerificationCode(Req r) {
        User u = user(r);
        sendCode("VERIFY:" + u.id, u.phone);
        return obj("status", "SUCCESS");
    }

    JsonElement verifyLoggedPhone(Req r) {
        User u = user(r);
        if (useCode("VERIFY:" + u.id, r.f("code")) == null) throw HttpError.bad("INVALID_CODE", "The code does not match");
        u.phoneVerified = true;
        return obj("status", "SUCCESS");
    }

    JsonElement changePhoneInit(Req r) {
        User u = user(r);
        String phone = mobile(r.f("newPhone"));
        if (byPhone.containsKey(phone)) throw HttpError.bad("PHONE_ALREADY_EXISTS", "This number is already registered");
        sendCode("CHANGE:" + u.id, phone);
        return obj("status", "SUCCESS");
    }

    JsonElement changePhoneFinish(Req r) {
        User u = user(r);
        Code c = useCode("CHANGE:" + u.id, r.f("code"));
        if (c == null) throw HttpError.bad("INVALID_CODE", "The code does not match");
        if (byPhone.containsKey(c.phone)) throw HttpError.bad("PHONE_ALREADY_EXISTS", "This number is already registered");
        byPhone.remove(u.phone);
        u.phone = c.phone;
        u.phoneVerified = true;
        byPhone.put(u.phone, u);
        tokens.values().removeIf(x -> x == u);
        return obj("status", "SUCCESS", "token", newToken(u));
    }

    // ---- profile, banks, addresses

    JsonObject bank(Integer index) {
        return index == null ? null : objects(cat, "banks").get(index);
    }

    JsonElement profile(User u) {
        JsonObject bank = bank(u.bank);
        return obj("fullName", u.fullName, "dateOfBirth", u.dateOfBirth, "nationality", u.nationality,
                "defaultAddress", u.defaultAddressId == null ? null : address(u, u.addresses.get(u.defaultAddressId)),
                "phoneNumber", u.phone, "email", u.email, "gender", u.gender, "avatarUrl", u.avatarUrl,
                "balance", u.balance, "bonus", u.bonus, "accountNumber", u.accountNumber, "isPhoneVerified", u.phoneVerified,
                "bankName", str(bank, "name"), "bankCode", str(bank, "code"));
    }

    JsonElement updateProfile(Req r) {
        User u = user(r);
        JsonObject b = r.jsonObject();
        String name = str(b, "fullName");
        if (name == null || name.isBlank()) throw HttpError.bad("INVALID_NAME", "Enter your name");
        String birth = str(b, "dateOfBirth");
        if (birth != null && !birth.isBlank()) {
            try {
                if (LocalDate.parse(birth, DateTimeFormatter.ISO_LOCAL_DATE).isAfter(LocalDate.now()))
                    throw HttpError.bad("INVALID_DATE", "The date of birth is in the future");
            } catch (DateTimeParseException e) {
                throw HttpError.bad("INVALID_DATE", "The date of birth must be yyyy-MM-dd");
            }
        } else birth = null;
        String email = str(b, "email");
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw HttpError.bad("INVALID_EMAIL", "The email address is not valid");
        Long addressId = b.has("defaultAddressId") && !b.get("defaultAddressId").isJsonNull() ? num(b, "defaultAddressId", 0) : null;
        if (addressId != null && !u.addresses.containsKey(addressId)) throw HttpError.bad("INVALID_ADDRESS", "No such address");
        String bankId = str(b, "bankId");
        Integer bank = u.bank;
        if (bankId != null) {
            if (bankId.equals("null")) bank = null;
            else {
                try {
                    bank = Integer.valueOf(bankId);
                } catch (NumberFormatException e) {
                    throw HttpError.bad("INVALID_BANK", "No such bank");
                }
                if (bank < 0 || bank >= objects(cat, "banks").size()) throw HttpError.bad("INVALID_BANK", "No such bank");
                if (!bool(bank(bank), "available")) throw HttpError.bad("BANK_NOT_AVAILABLE", str(bank(bank), "name") + " is not available");
            }
        }
        String avatar = str(b, "encodedAvatar");
        if (avatar != null && !avatar.isBlank()) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(avatar);
            } catch (IllegalArgumentException e) {
                throw HttpError.bad("INVALID_AVATAR", "The avatar is not base64");
            }
            if (Images.read(bytes) == null) throw HttpError.bad("INVALID_AVATAR", "The avatar is not an image");
            u.avatarUrl = server.upload("avatar-" + u.id + "-" + newId() + ".jpg", bytes);
        } else {
            String url = str(b, "avatarUrl");
            if (url == null || url.startsWith(server.baseUrl())) u.avatarUrl = url;
        }
        u.fullName = name.trim();
        u.dateOfBirth = birth;
        u.nationality = str(b, "nationality");
        u.email = email == null || email.isBlank() ? null : email.trim();
        String gender = str(b, "gender");
        u.gender = "M".equals(gender) || "F".equals(gender) ? gender : "U";
        if (addressId != null) u.defaultAddressId = addressId;
        if (!Objects.equals(bank, u.bank)) {
            u.bank = bank;
            u.accountNumber = bank == null ? null : String.format("%s%011d", str(bank(bank), "code"), 31000000 + u.id);
        }
        return profile(u);
    }

    JsonElement banks() {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> banks = objects(cat, "banks");
        for (int i = 0; i < banks.size(); i++) {
            JsonObject b = banks.get(i);
            out.add(obj("bank_id", i, "bankName", str(b, "name"), "bankCode", str(b, "code"), "available", bool(b, "available")));
        }
        return obj("result", out);
    }

    JsonObject address(User u, JsonObject a) {
        if (a == null) return null;
        JsonObject copy = a.deepCopy();
        copy.addProperty("isDefault", Long.valueOf(num(a, "id", 0)).equals(u.defaultAddressId));
        return copy;
    }

    JsonObject ownAddress(User u, long id) {
        JsonObject a = u.addresses.get(id);
        if (a == null) throw HttpError.notFound("Address " + id);
        return a;
    }

    JsonElement addresses(Req r) {
        User u = user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : u.addresses.values()) out.add(address(u, a));
        return arr(out);
    }

    JsonElement getAddress(Req r, long id) {
        User u = user(r);
        return address(u, ownAddress(u, id));
    }

    JsonElement saveAddress(Req r, boolean create) {
        User u = user(r);
        JsonObject b = r.jsonObject();
        for (String key : List.of("recipientName", "address", "phone"))
            if (str(b, key) == null || str(b, key).isBlank()) throw HttpError.bad("INVALID_ADDRESS", key + " is required");
        long id;
        if (create) id = newId();
        else {
            if (!b.has("id") || b.get("id").isJsonNull()) throw HttpError.bad("INVALID_ADDRESS", "id is required");
            id = num(b, "id", 0);
            ownAddress(u, id);
        }
        String title = str(b, "title");
        JsonObject a = obj("id", id, "title", title == null || title.isBlank() ? str(b, "address") : title.trim(),
                "recipientName", str(b, "recipientName").trim(), "address", str(b, "address").trim(), "phone", str(b, "phone").trim());
        u.addresses.put(id, a);
        if (u.defaultAddressId == null) u.defaultAddressId = id;
        return address(u, a);
    }

    JsonElement deleteAddress(Req r, long id) {
        User u = user(r);
        ownAddress(u, id);
        u.addresses.remove(id);
        if (Long.valueOf(id).equals(u.defaultAddressId)) u.defaultAddressId = null;
        return obj("status", "SUCCESS");
    }

    // ---- information pages and news

    JsonElement sitePage(String name) {
        return obj("description", str(cat.getAsJsonObject("sitePages"), name));
    }

    JsonElement newsPage(Req r) {
        int page = intParam(r.q("page"), 0), size = Math.max(1, intParam(r.q("size"), PAGE));
        int from = Math.min(news.size(), page * size), to = Math.min(news.size(), from + size);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news.subList(Math.max(0, from), to)) {
            // The list shows the description as plain text (a teaser); the details page gets the HTML.
            JsonObject teaser = n.deepCopy();
            teaser.addProperty("description", str(n, "description").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            out.add(teaser);
        }
        return obj("totalPages", (news.size() + size - 1) / size, "news", out);
    }

    JsonElement newsItem(String key, boolean bySlug) {
        for (JsonObject n : news)
            if (bySlug ? key.equals(str(n, "slug")) : key.equals(str(n, "id"))) {
                n.addProperty("viewsCount", num(n, "viewsCount", 0) + 1);
                return obj("id", n.get("id"), "title", n.get("title"), "description", n.get("description"),
                        "pubDate", n.get("pubDate"), "viewsCount", n.get("viewsCount"));
            }
        throw HttpError.notFound("News " + key);
    }

    static int intParam(String v, int dflt) {
        try {
            return v == null ? dflt : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw HttpError.bad("BAD_REQUEST", "Not a number: " + v);
        }
    }

    JsonElement activityLog(Req r) {
        String url = r.f("url");
        if (url == null || url.isBlank()) throw HttpError.bad("BAD_REQUEST", "url is required");
        User u = userOrNull(r);
        if (u != null) u.visitedUrls.add(url);
        LOG.fine("hanpass activity: " + url);
        return null;
    }

    // ---- payment catalogue

    JsonElement countries() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(cat, "paymentCountries")) out.add(obj("id", c.get("id"), "name", c.get("name"), "flagImage", c.get("flagImage")));
        return arr(out);
    }

    JsonElement categories(long countryId) {
        for (JsonObject c : objects(cat, "paymentCountries"))
            if (num(c, "id", 0) == countryId) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject category : objects(c, "categories")) {
                    List<JsonObject> ps = new ArrayList<>();
                    for (JsonObject p : objects(category, "providers")) ps.add(provider(p, objects(p, "services")));
                    out.add(obj("name", category.get("name"), "providers", ps));
                }
                return arr(out);
            }
        throw HttpError.notFound("Country " + countryId);
    }

    JsonElement providerById(long id) {
        JsonObject p = providers.get(id);
        if (p == null) throw HttpError.notFound("Provider " + id);
        return provider(p, objects(p, "services"));
    }

    static JsonObject provider(JsonObject p, List<JsonObject> services) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : services) {
            JsonObject copy = s.deepCopy();
            copy.remove("lookup");
            out.add(copy);
        }
        return obj("id", p.get("id"), "name", p.get("name"), "logo", p.get("logo"), "services", out);
    }

    // ---- payments

    /** A payment amount in parts: bonus, balance, and the rest paid by card or bank. */
    record Split(long amount, long bonus, long balance, long external) {
    }

    Service service(JsonObject form) {
        Service s = services.get(num(form, "serviceId", -1));
        if (s == null) throw HttpError.bad("INVALID_SERVICE", "No such service");
        return s;
    }

    static long amount(JsonObject form, String key) {
        JsonElement e = form.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsBigDecimal().setScale(0, RoundingMode.CEILING).longValue();
    }

    Map<String, String> fields(JsonObject form) {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonObject f : objects(form, "fields")) if (str(f, "name") != null) out.put(str(f, "name"), str(f, "value"));
        return out;
    }

    void checkAmount(Service s, JsonObject form) {
        long amount = amount(form, "amountWithdraw");
        long min = num(s.json(), "amountWithdrawMin", 0), max = num(s.json(), "amountWithdrawMax", 1000000);
        if (amount <= 0) throw HttpError.bad("INVALID_AMOUNT", "There is nothing to pay");
        if (amount < min || amount > max) throw HttpError.bad("INVALID_AMOUNT", "The amount must be from " + won(min) + " to " + won(max));
        String currency = str(s.json(), "displayCurrency");
        if (bool(s.json(), "serviceCurrencyEnabled") && currency != null && currency.equals(str(form, "selectedCurrency"))) {
            BigDecimal charge = form.has("amountCharge") ? form.get("amountCharge").getAsBigDecimal() : BigDecimal.ZERO;
            BigDecimal cmin = BigDecimal.valueOf(dbl(s.json(), "amountChargeMin")), cmax = s.json().has("amountChargeMax")
                    ? s.json().get("amountChargeMax").getAsBigDecimal() : new BigDecimal("1000000");
            if (charge.compareTo(cmin) < 0 || charge.compareTo(cmax) > 0)
                throw HttpError.bad("INVALID_AMOUNT", "The amount must be from " + cmin.toPlainString() + " to " + cmax.toPlainString() + " " + currency);
        }
    }

    void checkFields(Service s, Map<String, String> sent) {
        for (JsonObject f : objects(s.json(), "fields")) {
            if (bool(f, "hidden") || Boolean.FALSE.equals(boolOrNull(f, "editable"))) continue;
            for (JsonObject rule : objects(f, "validateRules"))
                if ("required".equals(str(rule, "rule")) && "true".equals(str(rule, "required"))) {
                    String v = sent.get(str(f, "name"));
                    if (v == null || v.isBlank()) throw HttpError.bad("INVALID_FIELD", str(rule, "message"));
                }
        }
    }

    /** Bonus first (when asked for and the user has reached the threshold), then the balance, then the rest. */
    Split split(User u, Service s, JsonObject form, Long external) {
        long amount = amount(form, "amountWithdraw");
        Boolean should = boolOrNull(form, "shouldUseBonus");
        long wanted = should == null ? amount(form, "usedBonus") : should ? amount : 0;
        long bonus = "PAYMENT".equals(s.type()) && u.bonus >= BONUS_THRESHOLD ? Math.min(Math.min(wanted, u.bonus), amount) : 0;
        if (external == null) {
            long balance = Math.min(u.balance, amount - bonus);
            return new Split(amount, bonus, balance, amount - bonus - balance);
        }
        long card = Math.min(external, amount - bonus);
        return new Split(amount, bonus, amount - bonus - card, card);
    }

    JsonElement withdrawalAmounts(Req r) {
        User u = user(r);
        JsonObject form = r.jsonObject();
        Service s = service(form);
        checkAmount(s, form);
        Split p = split(u, s, form, null);
        return obj("balanceWithdraw", p.balance(), "bonusWithdraw", p.bonus(), "bankWithdraw", p.external());
    }

    JsonObject funds(User u, String status) {
        return obj("status", status, "balance", u.balance, "total_mileage", u.bonus);
    }

    JsonElement transactionV3(Req r) {
        User u = user(r);
        JsonObject form = r.jsonObject();
        Service s = service(form);
        return switch (String.valueOf(s.type())) {
            case "CHECK" -> check(u, s, form);
            case "PAYMENT", "PAYMENT_DIRECT" -> pay(u, s, form, null);
            default -> throw HttpError.bad("INVALID_SERVICE", "This service is not paid directly");
        };
    }

    JsonElement transactionV2(Req r) {
        User u = user(r);
        JsonObject form = r.jsonObject();
        Service s = service(form);
        if ("GET_INFO".equals(s.type())) return lookup(u, s, form);
        if ("CHECK".equals(s.type())) return check(u, s, form);
        JsonObject card = form.has("card") && form.get("card").isJsonObject() ? form.getAsJsonObject("card") : null;
        return pay(u, s, form, card);
    }

    JsonObject pay(User u, Service s, JsonObject form, JsonObject card) {
        if (hasPendingOrder.test(u)) return funds(u, "HAS_PENDING_PAYMENT");
        checkAmount(s, form);
        Map<String, String> sent = fields(form);
        checkFields(s, sent);
        Long cardAmount = null;
        if (card != null) {
            String error = cardError(str(card, "cardNumbers"), str(card, "expMonth"), str(card, "expYear"), str(card, "cardBirthDate"), str(card, "cardPassword"));
            if (error != null) throw HttpError.bad("CARD_DECLINED", error);
            cardAmount = amount(card, "amount");
        }
        Split p = split(u, s, form, cardAmount);
        if (p.balance() > u.balance || (card == null && p.external() > 0)) return funds(u, "NOT_ENOUGH_FUNDS");
        long earned = BigDecimal.valueOf(dbl(s.json(), "percentBonus")).multiply(BigDecimal.valueOf(p.balance() + p.external()))
                .divide(BigDecimal.valueOf(100), 0, RoundingMode.FLOOR).longValue();
        u.balance -= p.balance();
        u.bonus += earned - p.bonus();
        Txn t = record(u, false, p.amount(), describe(s, sent));
        t.serviceId = s.id();
        t.fields = sent;
        List<String[]> rows = rows(s, sent);
        rows.add(new String[]{"Amount", won(p.amount())});
        if (bool(s.json(), "serviceCurrencyEnabled") && form.has("amountCharge"))
            rows.add(new String[]{str(s.json(), "amountChargeLabel"), form.get("amountCharge").getAsBigDecimal().toPlainString() + " " + str(s.json(), "displayCurrency")});
        if (p.bonus() > 0) rows.add(new String[]{"Paid with bonus", won(p.bonus())});
        if (p.balance() > 0) rows.add(new String[]{"Paid from balance", won(p.balance())});
        if (p.external() > 0) rows.add(new String[]{"Paid by card \u2022\u2022\u2022\u2022 " + last4(str(card, "cardNumbers")), won(p.external())});
        if (earned > 0) rows.add(new String[]{"Bonus earned", won(earned)});
        t.receiptHtml = receipt(t, str(s.provider(), "name"), str(s.json(), "name"), rows);
        JsonObject out = funds(u, "SUCCESS");
        out.addProperty("segmentType", "PAYMENT");
        out.addProperty("receiptHtml", t.receiptHtml);
        return out;
    }

    static String describe(Service s, Map<String, String> sent) {
        String first = null;
        for (JsonObject f : objects(s.json(), "fields"))
            if (!bool(f, "hidden") && sent.get(str(f, "name")) != null && !sent.get(str(f, "name")).isBlank()) {
                first = sent.get(str(f, "name"));
                break;
            }
        return str(s.provider(), "name") + " \u2014 " + str(s.json(), "name") + (first == null ? "" : " (" + first + ")");
    }

    /** Label/value rows of the fields sent, labels taken from the catalogue (sub-fields of options too). */
    static List<String[]> rows(Service s, Map<String, String> sent) {
        Map<String, JsonObject> known = new LinkedHashMap<>();
        collect(objects(s.json(), "fields"), known);
        List<String[]> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : sent.entrySet()) {
            JsonObject f = known.get(e.getKey());
            if (f == null || bool(f, "hidden") || e.getValue() == null || e.getValue().isBlank() || "PICKER".equals(str(f, "type"))) continue;
            String value = e.getValue();
            for (JsonObject o : objects(f, "options")) if (value.equals(str(o, "value"))) value = str(o, "label");
            rows.add(new String[]{str(f, "label"), value});
        }
        return rows;
    }

    static void collect(List<JsonObject> fields, Map<String, JsonObject> into) {
        for (JsonObject f : fields) {
            into.putIfAbsent(str(f, "name"), f);
            for (JsonObject o : objects(f, "options")) collect(objects(o, "fields"), into);
        }
    }

    /** A receipt page; with a transaction its number, date and status are added. */
    static String receipt(Txn t, String title, String subtitle, List<String[]> rows) {
        StringBuilder sb = new StringBuilder("<html><body style=\"font-family:sans-serif\"><h3>").append(html(title)).append("</h3><p>")
                .append(html(subtitle)).append("</p><table>");
        if (t != null) {
            rows.add(0, new String[]{"Receipt", "#" + t.id});
            rows.add(1, new String[]{"Date", Web.formatDate(t.date)});
            rows.add(new String[]{"Status", t.status});
        }
        for (String[] row : rows) sb.append("<tr><td>").append(html(row[0])).append("</td><td><b>").append(html(row[1])).append("</b></td></tr>");
        return sb.append("</table></body></html>").toString();
    }

    Txn record(User u, boolean deposit, long amount, String description) {
        Txn t = new Txn();
        t.id = newId();
        t.user = u;
        t.deposit = deposit;
        t.amount = amount;
        t.description = description;
        txns.add(t);
        return t;
    }

    static final String[] SUBSCRIBERS = {"Aziz Karimov", "Dilnoza Rashidova", "Sardor Toshmatov", "Malika Yusupova", "Bekzod Aliyev", "Nodira Saidova"};

    /** A bill: the account's charge (fixed per account number) less what has been paid to it here. */
    long debt(long serviceId, String account) {
        long charged = 5000 + Math.floorMod(account.hashCode(), 40) * 1000L;
        for (Txn t : txns)
            if (Long.valueOf(serviceId).equals(t.serviceId) && "SUCCESS".equals(t.status) && account.equals(t.fields.get("account"))) charged -= t.amount;
        return Math.max(0, charged);
    }

    String account(Service s, JsonObject form) {
        Map<String, String> sent = fields(form);
        checkFields(s, sent);
        String account = digits(sent.get("account"));
        if (account.length() != 10) throw HttpError.bad("INVALID_FIELD", "The account number has 10 digits");
        return account;
    }

    JsonObject lookup(User u, Service s, JsonObject form) {
        String account = account(s, form);
        Service target = services.get(num(s.json().getAsJsonObject("lookup"), "service", 0));
        long debt = debt(target.id(), account);
        JsonObject service = target.json().deepCopy();
        Map<String, String> values = Map.of("account", account, "subscriber", SUBSCRIBERS[Math.floorMod(account.hashCode(), SUBSCRIBERS.length)], "debt", String.valueOf(debt));
        for (JsonElement f : service.getAsJsonArray("fields")) {
            String name = str(f.getAsJsonObject(), "name");
            if (values.containsKey(name)) f.getAsJsonObject().addProperty("value", values.get(name));
        }
        service.addProperty("amountWithdraw", debt);
        JsonObject out = funds(u, "SUCCESS");
        out.add("provider", provider(s.provider(), List.of(service)));
        return out;
    }

    JsonObject check(User u, Service s, JsonObject form) {
        String account = account(s, form);
        long debt = debt(num(s.json().getAsJsonObject("lookup"), "service", 0), account);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Account number", account});
        rows.add(new String[]{"Subscriber", SUBSCRIBERS[Math.floorMod(account.hashCode(), SUBSCRIBERS.length)]});
        rows.add(new String[]{"Debt", won(debt)});
        String html = receipt(null, str(s.provider(), "name"), str(s.json(), "name"), rows);
        JsonObject out = funds(u, "SUCCESS");
        out.addProperty("segmentType", "CHECK");
        out.addProperty("receiptHtml", html);
        return out;
    }

    static String last4(String card) {
        String d = digits(card);
        return d.length() < 4 ? d : d.substring(d.length() - 4);
    }

    /** What the card processor would refuse, or null. */
    static String cardError(String number, String month, String year, String birth, String password) {
        String d = digits(number);
        if (d.length() < 13 || d.length() > 19) return "The card number is not valid";
        if (d.matches("[23456].*") && !luhn(d)) return "The card number is not valid";
        try {
            int m = Integer.parseInt(month.trim()), y = 2000 + Integer.parseInt(year.trim()) % 100;
            LocalDate now = LocalDate.now();
            if (m < 1 || m > 12 || y < now.getYear() || (y == now.getYear() && m < now.getMonthValue())) return "The card has expired";
        } catch (RuntimeException e) {
            return "The expiry date is not valid";
        }
        if (birth == null || !birth.matches("\\d{6}")) return "The date of birth must be yyMMdd";
        try {
            DateTimeFormatter.ofPattern("uuMMdd").withResolverStyle(java.time.format.ResolverStyle.STRICT).parse(birth);
        } catch (DateTimeParseException e) {
            return "The date of birth is not valid";
        }
        if (password == null || !password.matches("\\d{2}")) return "Enter the first 2 digits of the card password";
        return null;
    }

    static boolean luhn(String d) {
        int sum = 0;
        for (int i = 0; i < d.length(); i++) {
            int n = d.charAt(d.length() - 1 - i) - '0';
            if (i % 2 == 1) n = n * 2 > 9 ? n * 2 - 9 : n * 2;
            sum += n;
        }
        return sum % 10 == 0;
    }

    JsonElement settleCard(Req r) {
        User u = user(r);
        long amount = intParam(r.f("amount"), 0);
        String error = amount < 1000 || amount > 2000000 ? "The amount must be from " + won(1000) + " to " + won(2000000)
                : cardError(r.f("cardNumbers"), r.f("expMonth"), r.f("expYear"), r.f("cardBirthDate"), r.f("cardPassword"));
        if (error != null) return obj("status", "FAILURE", "errorMessage", error);
        u.balance += amount;
        Txn t = record(u, true, amount, "Card top-up \u2022\u2022\u2022\u2022 " + last4(r.f("cardNumbers")));
        t.serviceType = "SERVICE_TOPUP";
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Card", "\u2022\u2022\u2022\u2022 " + last4(r.f("cardNumbers"))});
        rows.add(new String[]{"Amount", won(amount)});
        rows.add(new String[]{"Balance after", won(u.balance)});
        t.receiptHtml = receipt(t, "Balance top-up", "Card payment", rows);
        return obj("status", "SUCCESS");
    }

    // ---- history

    JsonElement history(Req r, boolean deposit) {
        User u = user(r);
        int page = intParam(r.q("page"), 0);
        List<Txn> mine = new ArrayList<>();
        for (Txn t : txns) if (t.user == u && t.deposit == deposit) mine.add(t);
        mine.sort(Comparator.comparing((Txn t) -> t.date).thenComparing(t -> t.id).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (int i = page * PAGE; i >= 0 && i < Math.min(mine.size(), (page + 1) * PAGE); i++) out.add(transaction(mine.get(i)));
        return obj("transactions", out);
    }

    static JsonObject transaction(Txn t) {
        return obj("id", t.id, "pubDate", t.date, "amount", t.amount, "status", t.status,
                "description", t.description, "serviceType", t.serviceType, "orderId", t.orderId,
                "hasReceipt", t.receiptHtml != null);
    }

    Txn ownTxn(User u, long id) {
        for (Txn t : txns) if (t.id == id && t.user == u) return t;
        throw HttpError.notFound("Transaction " + id);
    }

    JsonElement receipt(Req r, long id) {
        Txn t = ownTxn(user(r), id);
        if (t.receiptHtml == null) throw HttpError.notFound("Receipt of transaction " + id);
        return obj("receiptHtml", t.receiptHtml);
    }

    JsonArray list(String key) {
        return cat.getAsJsonArray(key).deepCopy();
    }
}
