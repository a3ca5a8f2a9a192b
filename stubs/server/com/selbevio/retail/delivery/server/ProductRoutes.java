package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the products tab: categories with their goods counts, goods by category and name,
 * stock save, category show/hide, rename, add and order. Shelf on/off is GoodsRoutes' goods update.
 */
final class ProductRoutes {
    static void register(StandInServer s) {
        // In the saved order: sort ascending, the later updated first on a tie.
        s.route("GET", "online/retailer/category/query", r -> {
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement e : s.array("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("goods_quantity", count(s, c.get("category_id").getAsLong()));
                sorted.add(c);
            }
            sorted.sort(Comparator.comparingInt((JsonObject c) -> c.get("sort").getAsInt())
                    .thenComparing(c -> -c.get("updated_at").getAsLong()));
            JsonArray out = new JsonArray();
            sorted.forEach(out::add);
            return StandInServer.ok(out);
        });

        s.route("GET", "stat/online/goods/category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("categories")) {
                long id = e.getAsJsonObject().get("category_id").getAsLong();
                JsonObject c = new JsonObject();
                c.addProperty("category_id", id);
                c.addProperty("goods_quantity", count(s, id));
                out.add(c);
            }
            return StandInServer.ok(out);
        });

        // Goods of category_id (all when absent) whose name holds goods_name (any case), paged.
        s.route("GET", "online/retailer/goods/query", r -> {
            long categoryId = r.qLong("category_id", -1);
            String name = r.q("goods_name") == null ? "" : r.q("goods_name").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((categoryId == -1 || g.get("category_id").getAsLong() == categoryId)
                        && g.get("goods_name").getAsString().toLowerCase().contains(name)) {
                    // listed with its category's id and name, which the edit screen shows
                    JsonObject listed = g.deepCopy();
                    JsonObject category = s.find("categories", "category_id", g.get("category_id"));
                    listed.add("good_category_id", g.get("category_id"));
                    listed.add("good_category_name", category == null ? null : category.get("category_name"));
                    found.add(listed);
                }
            }
            int pageNo = r.qInt("page_no", 1);
            int pageSize = r.qInt("page_size", 20);
            JsonObject d = new JsonObject();
            d.add("goods", StandInServer.page(found, pageNo, pageSize));
            d.addProperty("page_no", pageNo);
            d.addProperty("page_size", pageSize);
            d.addProperty("total_count", found.size());
            return StandInServer.ok(d);
        });

        // {"goods":[{"sku_no","stock_quantity"}]}: every row is checked before any is stored.
        s.route("POST", "online/goods/stock/update", r -> {
            JsonArray rows = r.body.has("goods") ? r.body.getAsJsonArray("goods") : new JsonArray();
            for (JsonElement e : rows) {
                goods(s, "sku_no", e.getAsJsonObject().get("sku_no"));
                if (e.getAsJsonObject().get("stock_quantity").getAsInt() < 0) {
                    throw new StandInServer.ApiError(400, 1312, "stock can't be negative");
                }
            }
            for (JsonElement e : rows) {
                goods(s, "sku_no", e.getAsJsonObject().get("sku_no"))
                        .addProperty("stock_quantity", e.getAsJsonObject().get("stock_quantity").getAsInt());
            }
            return StandInServer.ok(null);
        });

        // {category_id, is_show} or {category_id, category_name}.
        s.route("POST", "online/category/update", r -> {
            JsonObject c = s.find("categories", "category_id", r.body.get("category_id").getAsString());
            if (c == null) {
                throw new StandInServer.ApiError(400, 1313, "category not found");
            }
            if (r.s("category_name") != null) {
                checkName(s, r.s("category_name"), c);
                c.addProperty("category_name", r.s("category_name"));
            }
            if (r.s("is_show") != null) {
                c.addProperty("is_show", r.s("is_show"));
            }
            c.addProperty("updated_at", StandInServer.now());
            return StandInServer.ok(c);
        });

        s.route("POST", "online/category/add", r -> {
            String name = r.s("category_name");
            if (name == null || name.isEmpty()) {
                throw new StandInServer.ApiError(400, 1314, "category name is required");
            }
            checkName(s, name, null);
            int sort = 0;
            for (JsonElement e : s.array("categories")) {
                sort = Math.max(sort, e.getAsJsonObject().get("sort").getAsInt() + 1);
            }
            JsonObject c = new JsonObject();
            c.addProperty("category_id", s.nextId());
            c.addProperty("category_name", name);
            c.addProperty("icon", "");
            c.addProperty("sort", sort);
            c.addProperty("is_show", "1");
            c.addProperty("created_at", StandInServer.now());
            c.addProperty("updated_at", StandInServer.now());
            s.array("categories").add(c);
            return StandInServer.ok(c);
        });

        // {"category":[{category_id, sort}]}
        s.route("POST", "online/category/maintain", r -> {
            for (JsonElement e : r.body.getAsJsonArray("category")) {
                JsonObject c = s.find("categories", "category_id", e.getAsJsonObject().get("category_id").getAsString());
                if (c != null) {
                    c.addProperty("sort", e.getAsJsonObject().get("sort").getAsInt());
                }
            }
            return StandInServer.ok(null);
        });
    }

    private static long count(StandInServer s, long categoryId) {
        long n = 0;
        for (JsonElement e : s.array("goods")) {
            if (e.getAsJsonObject().get("category_id").getAsLong() == categoryId) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject goods(StandInServer s, String field, JsonElement value) {
        JsonObject g = value == null || value.isJsonNull() ? null : s.find("goods", field, value.getAsString());
        if (g == null) {
            throw new StandInServer.ApiError(400, 1310, "goods not found");
        }
        return g;
    }

    /** A name another category already has answers 1311. */
    private static void checkName(StandInServer s, String name, JsonObject self) {
        JsonObject same = s.find("categories", "category_name", name);
        if (same != null && same != self) {
            throw new StandInServer.ApiError(400, 1311, "该分类已存在");
        }
    }
}
