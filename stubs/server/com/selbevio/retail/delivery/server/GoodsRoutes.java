/*
 * Registers the goods handlers on the server, each working on records kept in the server's shared
 * arrays and changed in place, so a later request sees the change. Scan lookup tries the store's
 * goods by SKU before the catalogue SPUs, and search filters SPUs by name and pages them. Add and
 * update both copy body fields through FIELDS in apply, which also checks that the category
 * exists. Update, delete and image upload find the goods by id through goods, which answers
 * 400/1310 when there is no match.
 */
package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Routes of adding and editing goods, and search: scan lookup by SKU, SPU search, units, goods
 * add/update/delete, image upload. The category list the pickers read is ProductRoutes'.
 */
final class GoodsRoutes {
    /** Body fields of goods add/update -> fields of a stored goods record. */
    private static final String[][] FIELDS = {{"good_name", "goods_name"}, {"unit", "unit"}, {"sku_no", "sku_no"},
            {"spec", "spec"}, {"images", "images"}, {"sales_price", "sales_price"}, {"cost_price", "cost_price"},
            {"stock_quantity", "stock_quantity"}, {"is_show", "is_show"}};

    static void register(StandInServer s) {
        // The store's goods of that SKU (goods_source "1"), else the catalogue's SPU (goods_source
        // "2"); an unknown code answers without data.
        s.route("GET", "online/retailer/scan/query", r -> {
            String sku = r.q("sku_no");
            JsonObject goods = s.find("goods", "sku_no", sku);
            JsonObject d = new JsonObject();
            if (goods != null) {
                d.addProperty("goods_source", "1");
                d.add("goods_id", goods.get("goods_id"));
                d.add("product_name", goods.get("goods_name"));
                for (String f : new String[]{"sku_no", "unit", "images", "sales_price", "cost_price", "stock_quantity", "category_id"}) {
                    d.add(f, goods.get(f));
                }
            } else {
                JsonObject spu = s.find("spus", "spu_no", sku);
                if (spu == null) {
                    return StandInServer.ok(null);
                }
                d.addProperty("goods_source", "2");
                d.add("sku_no", spu.get("spu_no"));
                d.add("product_name", spu.get("spu_name"));
                d.add("unit", spu.get("unit"));
                d.add("images", spu.get("images"));
                d.add("sales_price", spu.get("sales_price"));
                d.add("category_id", spu.get("category"));
            }
            JsonObject category = s.find("categories", "category_id", d.get("category_id"));
            if (category != null) {
                d.add("category_name", category.get("category_name"));
            }
            return StandInServer.ok(d);
        });

        // Catalogue SPUs whose name holds spu_name (any case), paged.
        s.route("GET", "online/goods/query", r -> {
            String name = r.q("spu_name") == null ? "" : r.q("spu_name").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("spus")) {
                if (e.getAsJsonObject().get("spu_name").getAsString().toLowerCase().contains(name)) {
                    found.add(e);
                }
            }
            int pageNo = r.qInt("page_no", 1);
            int pageSize = r.qInt("page_size", 20);
            JsonObject paginator = new JsonObject();
            paginator.addProperty("page_no", pageNo);
            paginator.addProperty("page_size", pageSize);
            paginator.addProperty("total_count", found.size());
            JsonObject d = new JsonObject();
            d.add("spus", StandInServer.page(found, pageNo, pageSize));
            d.add("paginator", paginator);
            return StandInServer.ok(d);
        });

        s.route("GET", "goods/spu/unit/query", r -> StandInServer.ok(s.array("units")));

        s.route("POST", "online/goods/add", r -> {
            if (r.s("good_name") == null || r.s("good_name").isEmpty() || !r.body.has("sales_price")) {
                throw new StandInServer.ApiError(400, 1301, "goods name and price are required");
            }
            JsonObject goods = new JsonObject();
            long id = s.nextId();
            goods.addProperty("goods_id", id);
            goods.addProperty("sales_quantity", 0);
            goods.addProperty("created_at", StandInServer.now());
            apply(s, r, goods);
            if (!goods.has("category_id")) {
                throw new StandInServer.ApiError(400, 1302, "category is required");
            }
            s.array("goods").add(goods);
            return StandInServer.ok(added(goods));
        });

        // Changes only the fields the body holds: the whole form, or is_show alone (shelf on/off).
        s.route("POST", "online/goods/update", r -> {
            JsonObject goods = goods(s, r.body.get("good_id"));
            apply(s, r, goods);
            return StandInServer.ok(added(goods));
        });

        s.route("POST", "online/retailer/goods/delete", r -> {
            s.array("goods").remove(goods(s, r.body.get("goods_id")));
            return StandInServer.ok(null);
        });

        // Keeps the picture's base64 with the goods.
        s.route("POST", "online/goods/images/upload", r -> {
            JsonObject goods = goods(s, r.body.get("good_id"));
            String image = r.s("image_base64");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image == null ? "" : image);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                throw new StandInServer.ApiError(400, 1303, "image is empty");
            }
            goods.addProperty("image_base64", image);
            JsonObject d = new JsonObject();
            d.addProperty("image_url", "");
            return StandInServer.ok(d);
        });
    }

    private static JsonObject goods(StandInServer s, JsonElement id) {
        JsonObject goods = id == null || id.isJsonNull() ? null : s.find("goods", "goods_id", id.getAsString());
        if (goods == null) {
            throw new StandInServer.ApiError(400, 1310, "goods not found");
        }
        return goods;
    }

    /** Copies the body's goods fields; the category is good_category (picked by name), else category. */
    private static void apply(StandInServer s, StandInServer.Request r, JsonObject goods) {
        for (String[] f : FIELDS) {
            JsonElement v = r.body.get(f[0]);
            if (v != null && !v.isJsonNull()) {
                JsonElement value = f[1].equals("stock_quantity") || f[1].equals("is_show") ? number(v) : v;
                // A shelf state neither off (1) nor on (2), as a scanned good's update sends, keeps the stored one.
                if (f[1].equals("is_show") && value.getAsInt() != 1 && value.getAsInt() != 2) {
                    continue;
                }
                goods.add(f[1], value);
            }
        }
        for (String key : new String[]{"category", "good_category"}) {
            JsonElement v = r.body.get(key);
            if (v != null && !v.isJsonNull() && v.getAsLong() > 0) {
                if (s.find("categories", "category_id", v.getAsString()) == null) {
                    throw new StandInServer.ApiError(400, 1304, "category not found");
                }
                goods.addProperty("category_id", v.getAsLong());
            }
        }
    }

    /** stock_quantity comes as a number or as text (update modes). */
    private static JsonElement number(JsonElement v) {
        try {
            return new com.google.gson.JsonPrimitive(Integer.parseInt(v.getAsString().trim()));
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError(400, 1305, "not a number: " + v.getAsString());
        }
    }

    private static JsonObject added(JsonObject goods) {
        JsonObject d = new JsonObject();
        d.add("good_id", goods.get("goods_id"));
        d.add("created_at", goods.get("created_at"));
        return d;
    }
}
