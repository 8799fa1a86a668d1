package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import localserver.Backend.Txn;
import localserver.Backend.User;
import localserver.Web.HttpError;
import localserver.Web.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static localserver.Backend.BONUS_THRESHOLD;
import static localserver.Backend.PAGE;
import static localserver.Backend.intParam;
import static localserver.Web.arr;
import static localserver.Web.bool;
import static localserver.Web.dbl;
import static localserver.Web.digits;
import static localserver.Web.num;
import static localserver.Web.obj;
import static localserver.Web.objects;
import static localserver.Web.str;
import static localserver.Web.won;

/** The market: categories, products, favourites, cart totals, orders and their payment and delivery. */
final class Market {
    static final String COURIER = "CJ Logistics";

    static final class Order {
        long id;
        User user;
        Txn txn;
        String status = "WAITING_FOR_PAYMENT", address, addressSnapshot, trackingNumber;
        long total, earned;
        boolean shouldUseBonus, island;
        Date shippedAt;
        final List<JsonObject> lines = new ArrayList<>();
        final Map<Long, Integer> reserved = new LinkedHashMap<>();
        long shipping;
    }

    record Line(JsonObject product, JsonObject variant, int qty, long unit) {
        long total() {
            return unit * qty;
        }
    }

    record Cart(List<Line> lines, JsonObject json, long products, long shipping, long total, long bonus,
                Map<JsonObject, Long> limitedTotals) {
    }

    final Backend b;
    final LocalServer server;
    final JsonObject market;
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> productsBySlug = new HashMap<>();
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> categoriesBySlug = new HashMap<>();
    final Map<Long, Long> parents = new HashMap<>();
    final Map<Long, JsonObject> sellers = new HashMap<>();
    final Map<Long, Integer> stock = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();

    Market(Backend b, LocalServer server, JsonObject market) {
        this.b = b;
        this.server = server;
        this.market = market;
        for (JsonObject s : objects(market, "sellers")) sellers.put(num(s, "id", 0), s);
        index(objects(market, "categories"), null);
        for (JsonObject p : objects(market, "products")) {
            long id = num(p, "id", 0);
            if (!p.has("variants")) p.add("variants", arr(List.of(obj("id", id * 100, "values", List.of(), "amount", p.get("price"), "inventory", p.get("inventory")))));
            for (JsonObject v : objects(p, "variants"))
                if (bool(p, "trackable")) stock.put(num(v, "id", 0), (int) num(v, "inventory", 0));
            products.put(id, p);
            productsBySlug.put(str(p, "slug"), p);
        }
        b.hasPendingOrder = u -> orders.values().stream().anyMatch(o -> o.user == u && o.status.equals("WAITING_FOR_PAYMENT"));
    }

    void index(List<JsonObject> list, Long parent) {
        for (JsonObject c : list) {
            long id = num(c, "id", 0);
            categories.put(id, c);
            categoriesBySlug.put(str(c, "slug"), c);
            if (parent != null) parents.put(id, parent);
            index(objects(c, "subCategories"), id);
        }
    }

    // ---- categories and products

    JsonElement categoriesJson() {
        List<JsonObject> top = objects(market, "categories");
        return obj("categories", categoryTree(top));
    }

    List<JsonObject> categoryTree(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) out.add(category(list.get(i), i + 1, true));
        return out;
    }

    JsonObject category(JsonObject c, int sortOrder, boolean withSubs) {
        return obj("id", c.get("id"), "slug", c.get("slug"), "icon", c.get("icon"), "name", c.get("name"), "sortOrder", sortOrder,
                "subCategories", withSubs ? categoryTree(objects(c, "subCategories")) : List.of());
    }

    Set<Long> tree(long categoryId) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(categoryId);
        for (JsonObject sub : objects(categories.get(categoryId), "subCategories")) out.addAll(tree(num(sub, "id", 0)));
        return out;
    }

    List<JsonObject> productsIn(long categoryId) {
        Set<Long> ids = tree(categoryId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products.values()) if (ids.contains(num(p, "categoryId", 0))) out.add(p);
        return out;
    }

    JsonObject limitedCategory(JsonObject p) {
        JsonObject c = categories.get(num(p, "categoryId", 0));
        return c != null && c.has("limited") ? c : null;
    }

    JsonElement categoryProducts(Req r, JsonObject c) {
        if (c == null) throw HttpError.notFound("Category");
        int page = intParam(r.q("page"), 0);
        List<JsonObject> all = productsIn(num(c, "id", 0));
        User u = b.userOrNull(r);
        List<JsonObject> out = new ArrayList<>();
        for (int i = page * PAGE; i >= 0 && i < Math.min(all.size(), (page + 1) * PAGE); i++) out.add(product(all.get(i), u));
        List<JsonObject> chain = new ArrayList<>();
        for (Long id = num(c, "id", 0); id != null; id = parents.get(id)) chain.add(0, category(categories.get(id), 0, false));
        return obj("products", out, "parentCategories", chain, "subCategories", categoryTree(objects(c, "subCategories")));
    }

    JsonElement productById(Req r, long id) {
        JsonObject p = products.get(id);
        if (p == null) throw HttpError.notFound("Product " + id);
        return product(p, b.userOrNull(r));
    }

    JsonElement productBySlug(Req r, String slug) {
        JsonObject p = productsBySlug.get(slug);
        if (p == null) throw HttpError.notFound("Product " + slug);
        return product(p, b.userOrNull(r));
    }

    JsonElement similar(Req r, long id) {
        JsonObject p = products.get(id);
        if (p == null) throw HttpError.notFound("Product " + id);
        long category = num(p, "categoryId", 0);
        Long top = category;
        while (parents.get(top) != null) top = parents.get(top);
        Set<JsonObject> picked = new LinkedHashSet<>(productsIn(category));
        picked.addAll(productsIn(top));
        picked.remove(p);
        User u = b.userOrNull(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : picked) if (out.size() < 8) out.add(product(x, u));
        return arr(out);
    }

    JsonElement home(Req r) {
        User u = b.userOrNull(r);
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> sale = new ArrayList<>();
        for (JsonObject p : products.values()) if (bool(p, "isSale")) sale.add(product(p, u));
        if (!sale.isEmpty()) groups.add(obj("id", null, "title", "Sale", "products", sale));
        for (JsonObject c : objects(market, "categories")) {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject p : productsIn(num(c, "id", 0))) if (ps.size() < 6) ps.add(product(p, u));
            if (!ps.isEmpty()) groups.add(obj("id", c.get("id"), "title", c.get("name"), "products", ps));
        }
        return arr(groups);
    }

    JsonElement search(Req r) {
        String query = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
        User u = b.userOrNull(r);
        List<JsonObject> out = new ArrayList<>();
        if (!query.isEmpty())
            for (JsonObject p : products.values()) {
                JsonObject c = categories.get(num(p, "categoryId", 0));
                String text = (str(p, "name") + " " + str(p, "description").replaceAll("<[^>]*>", " ") + " " + str(c, "name") + " "
                        + str(sellers.get(num(p, "sellerId", 0)), "name")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : query.split("\\s+")) all &= text.contains(word);
                if (all) out.add(product(p, u));
            }
        return obj("products", out);
    }

    Integer stockOf(JsonObject p, JsonObject v) {
        return bool(p, "trackable") ? stock.getOrDefault(num(v, "id", 0), 0) : null;
    }

    boolean inStock(JsonObject p, JsonObject v) {
        Integer s = stockOf(p, v);
        return s == null || s > 0;
    }

    JsonObject defaultVariant(JsonObject p) {
        for (JsonObject v : objects(p, "variants")) if (inStock(p, v)) return v;
        return objects(p, "variants").get(0);
    }

    JsonObject variant(JsonObject p, long id) {
        for (JsonObject v : objects(p, "variants")) if (num(v, "id", 0) == id) return v;
        return defaultVariant(p);
    }

    static Set<Long> values(JsonObject v) {
        Set<Long> out = new LinkedHashSet<>();
        for (JsonElement e : v.getAsJsonArray("values")) out.add(e.getAsLong());
        return out;
    }

    static long unitPrice(JsonObject p, JsonObject v) {
        if (bool(p, "isSale")) return num(p, "salePrice", 0);
        long amount = num(v, "amount", 0);
        return amount > 0 ? amount : num(p, "price", 0);
    }

    static JsonObject variantJson(JsonObject p, JsonObject v) {
        Set<Long> chosen = values(v);
        List<JsonObject> options = new ArrayList<>();
        for (JsonObject g : objects(p, "options"))
            for (JsonObject value : objects(g, "values"))
                if (chosen.contains(num(value, "id", 0)))
                    options.add(obj("id", g.get("id"), "name", g.get("name"), "value", obj("id", value.get("id"), "name", value.get("name"))));
        return obj("id", v.get("id"), "amount", v.get("amount"), "options", options);
    }

    /** A product as the app reads it; variants are keyed by their option value ids joined with "-". */
    JsonObject product(JsonObject p, User u) {
        long id = num(p, "id", 0);
        JsonObject seller = sellers.get(num(p, "sellerId", 0)), limited = limitedCategory(p);
        JsonObject variants = new JsonObject(), outOfStock = new JsonObject();
        boolean anyInStock = false;
        for (JsonObject v : objects(p, "variants")) {
            StringBuilder key = new StringBuilder();
            for (Long value : values(v)) key.append(key.length() == 0 ? "" : "-").append(value);
            boolean in = inStock(p, v);
            anyInStock |= in;
            (in ? variants : outOfStock).add(key.toString(), variantJson(p, v));
        }
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject g : objects(p, "options")) {
            List<JsonObject> vs = new ArrayList<>();
            for (JsonObject value : objects(g, "values")) {
                boolean sold = true;
                for (JsonObject v : objects(p, "variants")) if (values(v).contains(num(value, "id", 0)) && inStock(p, v)) sold = false;
                vs.add(obj("id", value.get("id"), "name", value.get("name"), "isOutOfStock", sold));
            }
            groups.add(obj("id", g.get("id"), "name", g.get("name"), "values", vs));
        }
        String base = server.baseUrl();
        List<String> images = List.of(base + "img/800x800/product-" + id + "-1.png", base + "img/800x800/product-" + id + "-2.png");
        JsonObject def = defaultVariant(p);
        String policy = limited != null
                ? String.format("<p>%s: orders from %s, shipping %s, free from %s; islands +%s.</p>", str(limited, "name"),
                won(num(limited.getAsJsonObject("limited"), "minAmount", 0)), won(num(limited.getAsJsonObject("limited"), "shippingFee", 0)),
                won(num(limited.getAsJsonObject("limited"), "freeShippingAmount", 0)), won(num(limited.getAsJsonObject("limited"), "islandShippingFee", 0)))
                : String.format("<p>Sold and shipped by %s: shipping %s, free from %s; islands +%s.</p>", str(seller, "name"),
                won(num(seller, "shippingFee", 0)), won(num(seller, "freeShippingAmount", 0)), won(num(seller, "islandShippingFee", 0)));
        if (p.has("isCombined") && !bool(p, "isCombined"))
            policy += String.format("<p>Shipped on its own: %s%s.</p>", won(num(p, "shippingFee", 0)),
                    p.has("waivedShippingQuantity") ? ", free from " + num(p, "waivedShippingQuantity", 0) + " pcs" : "");
        return obj("id", id, "name", p.get("name"), "title", p.get("title"), "isCombined", !p.has("isCombined") || bool(p, "isCombined"),
                "sellerId", p.get("sellerId"), "price", p.get("price"), "options", groups,
                "unit", p.get("unit"), "unitType", p.get("unitType"), "cloudImages", images, "primaryImageUrl", images.get(0),
                "shippingFee", num(p, "shippingFee", 0), "shippingPolicy", policy, "defaultVariant", variantJson(p, def),
                "variants", variants, "outOfStockVariants", outOfStock, "trackable", bool(p, "trackable"), "inventoryQuantity", stockOf(p, def),
                "isFavorite", u != null && u.favorites.contains(id), "isHalalCertified", bool(p, "isHalalCertified"),
                "description", str(p, "description") + "<img src=\"" + base + "img/800x600/product-" + id + "-d.png\"/>",
                "minOrderQuantity", num(p, "minOrderQuantity", 1), "shareUrl", "https://valmebex.com/products/" + str(p, "slug"),
                "isSale", bool(p, "isSale"), "bonusRate", dbl(p, "bonusRate"), "salePercent", dbl(p, "salePercent"),
                "salePrice", num(p, "salePrice", 0), "waivedShippingQuantity", p.get("waivedShippingQuantity"),
                "stockStatus", anyInStock ? "IN_STOCK" : "OUT_OF_STOCK", "isCategoryLimited", limited != null);
    }

    JsonObject line(Line l, User u) {
        JsonObject o = product(l.product(), u);
        o.addProperty("quantity", l.qty());
        o.add("selectedVariant", variantJson(l.product(), l.variant()));
        o.add("inventoryQuantity", Web.tree(stockOf(l.product(), l.variant())));
        return o;
    }

    // ---- favourites

    JsonElement favorites(Req r) {
        User u = b.user(r);
        int page = intParam(r.q("page"), 0);
        List<Long> ids = new ArrayList<>(u.favorites);
        Collections.reverse(ids);
        List<JsonObject> out = new ArrayList<>();
        for (int i = page * PAGE; i >= 0 && i < Math.min(ids.size(), (page + 1) * PAGE); i++) out.add(product(products.get(ids.get(i)), u));
        return arr(out);
    }

    JsonElement changeFavorites(Req r, boolean add) {
        User u = b.user(r);
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw HttpError.bad("BAD_REQUEST", "A list of product ids is expected");
        for (JsonElement e : body.getAsJsonArray()) {
            long id = e.getAsLong();
            if (!add) u.favorites.remove(id);
            else if (products.containsKey(id)) u.favorites.add(id);
        }
        return null;
    }

    // ---- cart and orders

    /** Totals of a cart: limited categories (minimum order, own shipping) apart, the rest by seller. */
    Cart cart(List<long[]> items, boolean island, User u) {
        List<Line> lines = new ArrayList<>();
        for (long[] it : items) {
            JsonObject p = products.get(it[0]);
            if (p == null || it[1] <= 0) continue;
            JsonObject v = variant(p, it[2]);
            lines.add(new Line(p, v, (int) it[1], unitPrice(p, v)));
        }
        Map<JsonObject, List<Line>> bySeller = new LinkedHashMap<>(), byCategory = new LinkedHashMap<>();
        for (Line l : lines) {
            JsonObject limited = limitedCategory(l.product());
            if (limited != null) byCategory.computeIfAbsent(limited, k -> new ArrayList<>()).add(l);
            else bySeller.computeIfAbsent(sellers.get(num(l.product(), "sellerId", 0)), k -> new ArrayList<>()).add(l);
        }
        long productsTotal = 0, shippingTotal = 0, bonus = 0;
        Map<JsonObject, Long> limitedTotals = new LinkedHashMap<>();
        List<JsonObject> categoryJson = new ArrayList<>(), sellerJson = new ArrayList<>();
        for (Map.Entry<JsonObject, List<Line>> e : byCategory.entrySet()) {
            JsonObject rules = e.getKey().getAsJsonObject("limited");
            long sum = 0;
            List<JsonObject> ps = new ArrayList<>();
            for (Line l : e.getValue()) {
                sum += l.total();
                ps.add(line(l, u));
            }
            long fee = (sum < num(rules, "freeShippingAmount", Long.MAX_VALUE) ? num(rules, "shippingFee", 0) : 0) + (island ? num(rules, "islandShippingFee", 0) : 0);
            productsTotal += sum;
            shippingTotal += fee;
            limitedTotals.put(e.getKey(), sum);
            categoryJson.add(obj("categoryId", e.getKey().get("id"), "categoryName", e.getKey().get("name"), "totalProductPrice", sum,
                    "minAmount", num(rules, "minAmount", 0), "totalShippingFee", fee, "products", ps));
        }
        for (Map.Entry<JsonObject, List<Line>> e : bySeller.entrySet()) {
            JsonObject s = e.getKey();
            long combined = 0, own = 0, sum = 0;
            List<JsonObject> ps = new ArrayList<>();
            for (Line l : e.getValue()) {
                sum += l.total();
                JsonObject p = l.product();
                if (!p.has("isCombined") || bool(p, "isCombined")) combined += l.total();
                else if (!p.has("waivedShippingQuantity") || l.qty() < num(p, "waivedShippingQuantity", 0)) own += num(p, "shippingFee", 0);
                ps.add(line(l, u));
            }
            long free = num(s, "freeShippingAmount", Long.MAX_VALUE);
            long fee = (combined > 0 && combined < free ? num(s, "shippingFee", 0) : 0) + own + (island ? num(s, "islandShippingFee", 0) : 0);
            productsTotal += sum;
            shippingTotal += fee;
            sellerJson.add(obj("sellerId", s.get("id"), "remainingFreeShippingAmount", combined > 0 ? (Object) Math.max(0, free - combined) : null,
                    "shippingFee", num(s, "shippingFee", 0), "totalShippingFee", fee, "products", ps));
        }
        for (Line l : lines)
            bonus += BigDecimal.valueOf(dbl(l.product(), "bonusRate")).multiply(BigDecimal.valueOf(l.total()))
                    .divide(BigDecimal.valueOf(100), 0, RoundingMode.FLOOR).longValue();
        JsonObject json = obj("totalAmount", productsTotal + shippingTotal, "totalProductPrice", productsTotal, "totalShippingFee", shippingTotal,
                "totalBonus", bonus, "sellers", sellerJson, "categories", categoryJson);
        return new Cart(lines, json, productsTotal, shippingTotal, productsTotal + shippingTotal, bonus, limitedTotals);
    }

    JsonElement cartJson(Req r) {
        JsonObject body = r.jsonObject();
        List<long[]> items = new ArrayList<>();
        for (JsonObject it : objects(body, "shoppingCart")) items.add(new long[]{num(it, "productId", 0), num(it, "quantity", 0), num(it, "variantId", 0)});
        return cart(items, bool(body, "isShippingToIsland"), b.userOrNull(r)).json();
    }

    JsonObject orderResult(String status, User u, long amount) {
        return obj("status", status, "order_amount", amount, "balance", u.balance, "total_mileage", u.bonus);
    }

    long bonusFor(User u, boolean use, long wanted, long total) {
        return use && u.bonus >= BONUS_THRESHOLD ? Math.min(Math.min(wanted, u.bonus), total) : 0;
    }

    JsonElement placeOrder(Req r) {
        User u = b.user(r);
        List<String> ids = r.fs("products"), qs = r.fs("quantities"), vs = r.fs("variants");
        if (ids.isEmpty() || ids.size() != qs.size() || ids.size() != vs.size()) throw HttpError.bad("EMPTY_CART", "The cart is empty");
        String phone = digits(r.f("phone")), address = r.f("address"), image = r.f("addressImage");
        if (phone.isEmpty()) throw HttpError.bad("INVALID_PHONE", "Enter the recipient's phone number");
        if ((address == null || address.isBlank()) && (image == null || image.isBlank())) throw HttpError.bad("INVALID_ADDRESS", "Enter the address");
        Long addressId = r.f("shippingAddressId") == null || r.f("shippingAddressId").isEmpty() ? null : Long.valueOf(intParam(r.f("shippingAddressId"), 0));
        if (addressId != null && !u.addresses.containsKey(addressId)) throw HttpError.bad("INVALID_ADDRESS", "No such address");
        if (b.hasPendingOrder.test(u)) return orderResult("HAS_PENDING_PAYMENT", u, 0);
        List<long[]> items = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) items.add(new long[]{intParam(ids.get(i), 0), intParam(qs.get(i), 0), intParam(vs.get(i), 0)});
        Cart cart = cart(items, "true".equals(r.f("isShippingToIsland")), u);
        if (cart.lines().isEmpty()) throw HttpError.bad("EMPTY_CART", "The cart is empty");
        Map<Long, Integer> wanted = new LinkedHashMap<>();
        for (Line l : cart.lines()) {
            if (l.qty() < num(l.product(), "minOrderQuantity", 1))
                throw HttpError.bad("INVALID_QUANTITY", str(l.product(), "name") + ": at least " + num(l.product(), "minOrderQuantity", 1));
            if (stockOf(l.product(), l.variant()) != null) wanted.merge(num(l.variant(), "id", 0), l.qty(), Integer::sum);
        }
        for (Line l : cart.lines()) {
            Integer left = stockOf(l.product(), l.variant());
            if (left != null && left < wanted.get(num(l.variant(), "id", 0))) throw HttpError.bad("OUT_OF_STOCK", str(l.product(), "name") + " is out of stock");
        }
        for (Map.Entry<JsonObject, Long> e : cart.limitedTotals().entrySet()) {
            long min = num(e.getKey().getAsJsonObject("limited"), "minAmount", 0);
            if (e.getValue() < min) throw HttpError.bad("MIN_AMOUNT_NOT_REACHED", str(e.getKey(), "name") + ": orders from " + won(min));
        }
        Order o = new Order();
        o.id = b.newId();
        o.user = u;
        o.total = cart.total();
        o.shipping = cart.shipping();
        o.earned = cart.bonus();
        o.address = address;
        o.island = "true".equals(r.f("isShippingToIsland"));
        if (image != null && !image.isBlank()) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image);
            } catch (IllegalArgumentException e) {
                throw HttpError.bad("INVALID_IMAGE", "The address photo is not base64");
            }
            if (Images.read(bytes) == null) throw HttpError.bad("INVALID_IMAGE", "The address photo is not an image");
            o.addressSnapshot = server.upload("order-" + o.id + ".jpg", bytes);
        }
        int n = 0;
        for (Line l : cart.lines()) {
            JsonObject row = line(l, u);
            row.addProperty("id", o.id * 100 + ++n);
            row.addProperty("productId", num(l.product(), "id", 0));
            row.addProperty("price", l.unit());
            row.addProperty("isSale", false);
            row.addProperty("salePrice", 0);
            row.addProperty("ignoreVariantPrice", true);
            o.lines.add(row);
        }
        wanted.forEach((variant, qty) -> stock.merge(variant, -qty, Integer::sum));
        o.reserved.putAll(wanted);
        o.txn = b.record(u, false, o.total, "Market order #" + o.id);
        o.txn.serviceType = "SERVICE_MARKET";
        o.txn.orderId = o.id;
        orders.put(o.id, o);
        long bonus = bonusFor(u, "true".equals(r.f("shouldUseBonus")), intParam(r.f("usedBonus"), 0), o.total);
        if (u.balance < o.total - bonus) {
            o.txn.status = "WAITING_FOR_PAYMENT";
            return orderResult("WAITING_FOR_PAYMENT", u, o.total - bonus);
        }
        charge(o, bonus);
        return orderResult("SUCCESS", u, o.total - bonus);
    }

    void charge(Order o, long bonus) {
        o.user.balance -= o.total - bonus;
        o.user.bonus += o.earned - bonus;
        o.shouldUseBonus = bonus > 0;
        o.status = "PAID";
        o.txn.status = "INPROGRESS";
        o.txn.date = new Date();
    }

    Order ownOrder(User u, long id) {
        Order o = orders.get(id);
        if (o == null || o.user != u) throw HttpError.notFound("Order " + id);
        return o;
    }

    Order orderOfTxn(User u, long txnId) {
        Txn t = b.ownTxn(u, txnId);
        if (t.orderId == null) throw HttpError.bad("NOT_AN_ORDER", "This transaction is not a market order");
        return orders.get(t.orderId);
    }

    JsonElement order(Req r, long id) {
        Order o = ownOrder(b.user(r), id);
        String label = switch (o.status) {
            case "WAITING_FOR_PAYMENT" -> "Waiting for payment";
            case "PAID" -> "Received";
            case "SHIPPED" -> "Shipped";
            default -> "Cancelled";
        };
        String message = o.status.equals("SHIPPED") ? "Handed to " + COURIER + ", tracking number " + o.trackingNumber + "." : null;
        return obj("status", label, "message", message, "transactionId", o.txn.id, "orderStatus", o.status, "address", o.address,
                "addressSnapshot", o.addressSnapshot, "products", o.lines, "sellerShippingFee", o.shipping, "shouldUseBonus", o.shouldUseBonus);
    }

    JsonElement delivery(Req r, long id) {
        Order o = ownOrder(b.user(r), id);
        if (!o.status.equals("SHIPPED")) return obj("trackingDetails", List.of());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(Web.SEOUL);
        long t = o.shippedAt.getTime();
        List<JsonObject> steps = List.of(
                obj("dateString", f.format(new Date(t)), "currentLocation", "Icheon hub", "phoneNumber", "1588-1255", "status", "PICKED_UP"),
                obj("dateString", f.format(new Date(t + 4 * 3600_000L)), "currentLocation", o.island ? "Jeju terminal" : "Seoul terminal", "phoneNumber", "1588-1255", "status", "IN_TRANSIT"));
        return obj("id", o.id, "trackingNumber", o.trackingNumber, "courierName", COURIER, "status", "IN_TRANSIT", "trackingDetails", steps);
    }

    JsonElement pay(Req r, long txnId) {
        User u = b.user(r);
        Order o = orderOfTxn(u, txnId);
        if (!o.status.equals("WAITING_FOR_PAYMENT")) return orderResult("NOT_WAITING_FOR_PAYMENT", u, 0);
        long bonus = bonusFor(u, "true".equals(r.f("shouldUseBonus")), o.total, o.total);
        if (u.balance < o.total - bonus) return orderResult("NOT_ENOUGH_FUNDS", u, o.total - bonus);
        charge(o, bonus);
        return orderResult("SUCCESS", u, o.total - bonus);
    }

    JsonElement cancel(Req r, long txnId) {
        User u = b.user(r);
        Order o = orderOfTxn(u, txnId);
        if (!o.status.equals("WAITING_FOR_PAYMENT")) throw HttpError.bad("NOT_CANCELLABLE", "Only an order waiting for payment can be cancelled");
        o.status = "CANCELLED";
        o.txn.status = "FAILURE";
        o.reserved.forEach((variant, qty) -> stock.merge(variant, qty, Integer::sum));
        return obj("status", "SUCCESS");
    }

    void ship(User u) {
        for (Order o : orders.values())
            if (o.user == u && o.status.equals("PAID")) {
                o.status = "SHIPPED";
                o.txn.status = "SUCCESS";
                o.shippedAt = new Date();
                o.trackingNumber = String.format("%012d", 640000000000L + o.id);
            }
    }
}
