package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of group-buying: group-buy goods (store/goods/*, enabling the service with store/maintain),
 * group-buy orders (store/orders/*) and purchase orders (store/purchase_orders/*). Lists are newest
 * first and paged; every change is stored and seen by the next read.
 */
final class GroupBuyRoutes {
    static void register(StandInServer s) {
        // One page of the group-buy goods with the paging counters (type=supplier lists the same goods).
        s.route("GET", "store/goods/query", r -> {
            r.store();
            return pageOf(s.array("bargain_goods"), "goods", r);
        });

        s.route("GET", "store/goods/get", r -> {
            r.store();
            return StandInServer.ok(bargainGoods(s, r.qLong("goods_id", -1)));
        });

        // Puts a group-buy product on ("on") or off ("off") sale; needs the service enabled.
        s.route("POST", "store/goods/maintain", r -> {
            if (!"1".equals(str(r.store(), "enabled_gbuy"))) {
                throw new StandInServer.ApiError(400, 1601, "group buying not enabled");
            }
            String type = r.s("type");
            if (!"on".equals(type) && !"off".equals(type)) {
                throw new StandInServer.ApiError(400, 1100, "type must be on or off");
            }
            bargainGoods(s, Long.parseLong(r.s("goods_id"))).addProperty("is_online", type);
            return StandInServer.ok(null);
        });

        // Accepts the group-buy service for the store.
        s.route("POST", "store/maintain", r -> {
            if (!"enable_gbuy".equals(r.s("type"))) {
                throw new StandInServer.ApiError(400, 1100, "unknown type");
            }
            r.store().addProperty("enabled_gbuy", "1");
            return StandInServer.ok(null);
        });

        // Group-buy orders of one status; done (the 已完成 tab) also answers the picked ones.
        s.route("GET", "store/orders/query", r -> {
            r.store();
            JsonArray found = withStatus(s.array("bargain_orders"), r.q("status"));
            if ("done".equals(r.q("status"))) {
                withStatus(s.array("bargain_orders"), "picked").forEach(found::add);
            }
            return pageOf(found, "orders", r);
        });

        // notice_pickup: nonotice -> unpicked; confirm_pickup: unpicked -> picked.
        s.route("POST", "store/orders/maintain", r -> {
            r.store();
            JsonObject order = s.find("bargain_orders", "order_id", r.s("order_id"));
            if (order == null) {
                throw new StandInServer.ApiError(400, 1404, "order not found");
            }
            if ("notice_pickup".equals(r.s("type"))) {
                move(order, "nonotice", "unpicked");
            } else if ("confirm_pickup".equals(r.s("type"))) {
                move(order, "unpicked", "picked");
            } else {
                throw new StandInServer.ApiError(400, 1100, "unknown type");
            }
            return StandInServer.ok(null);
        });

        // Purchase orders of one status (init: waiting for receipt, done: received).
        s.route("GET", "store/purchase_orders/query", r -> {
            r.store();
            return pageOf(withStatus(s.array("purchase_orders"), r.q("status")), "orders", r);
        });

        // confirm_receive: init -> done; the receipt time is kept in deliver_time.
        s.route("POST", "store/purchase_orders/maintain", r -> {
            r.store();
            JsonObject order = s.find("purchase_orders", "p_order_id", r.s("p_order_id"));
            if (order == null) {
                throw new StandInServer.ApiError(400, 1404, "purchase order not found");
            }
            if (!"confirm_receive".equals(r.s("type"))) {
                throw new StandInServer.ApiError(400, 1100, "unknown type");
            }
            move(order, "init", "done");
            order.addProperty("deliver_time", StandInServer.now());
            order.addProperty("remarks", r.s("remarks"));
            return StandInServer.ok(null);
        });
    }

    private static JsonObject bargainGoods(StandInServer s, long goodsId) {
        JsonObject goods = s.find("bargain_goods", "goods_id", goodsId);
        if (goods == null) {
            throw new StandInServer.ApiError(400, 1404, "goods not found");
        }
        return goods;
    }

    /** Moves order from status from to status to, or 400/1700 when it is not in from. */
    private static void move(JsonObject order, String from, String to) {
        if (!from.equals(str(order, "status"))) {
            throw new StandInServer.ApiError(400, 1700, "order status does not allow this");
        }
        order.addProperty("status", to);
    }

    private static JsonArray withStatus(JsonArray all, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (status == null || status.equals(str(e.getAsJsonObject(), "status"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** {data:{key:[page], total_count, page_no, page_size}}, items newest first by created_at. */
    private static JsonObject pageOf(JsonArray all, String key, StandInServer.Request r) {
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong((JsonElement e) -> {
            JsonElement t = e.getAsJsonObject().get("created_at");
            return t == null ? 0 : t.getAsLong();
        }).reversed());
        JsonArray items = new JsonArray();
        sorted.forEach(items::add);
        int pageNo = r.qInt("page_no", 1);
        int pageSize = r.qInt("page_size", Math.max(1, items.size()));
        JsonObject data = new JsonObject();
        data.add(key, StandInServer.page(items, pageNo, pageSize));
        data.addProperty("total_count", items.size());
        data.addProperty("page_no", pageNo);
        data.addProperty("page_size", pageSize);
        return StandInServer.ok(data);
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }
}
