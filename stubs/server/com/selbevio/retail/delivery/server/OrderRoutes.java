package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Routes of the orders: the store's delivery orders (query, counts, one order, actions).
 * <p>
 * A status asked for stands for the statuses of the app's tab: PROCESSING also holds CONFIRM (a
 * cancellation the buyer asked for while the order was on its way, answered from that tab); FAIL
 * (the home tab "拒绝/取消") also holds CANCEL and REFUSE. Orders without store_id belong to every store.
 * Lists carry the goods as "Goods", one order as "goods".
 */
final class OrderRoutes {
    static final String[] COUNTED = {"INIT", "PROCESSING", "SUCCESS", "CANCEL", "REFUSE", "FAIL"};

    static void register(StandInServer s) {
        // Newest first, paged; starttime/endtime (s) bound created_at when given.
        s.route("GET", "online/retailer/orders/query", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject o : matching(s, r, r.q("status"))) {
                JsonObject row = o.deepCopy();
                row.add("Goods", row.remove("goods"));
                all.add(row);
            }
            int pageNo = r.qInt("page_no", 1);
            int pageSize = r.qInt("page_size", 10);
            JsonObject paginator = new JsonObject();
            paginator.addProperty("page_no", pageNo);
            paginator.addProperty("page_size", pageSize);
            paginator.addProperty("total", all.size());
            JsonObject data = new JsonObject();
            data.add("paginator", paginator);
            data.add("orders", StandInServer.page(all, pageNo, pageSize));
            return StandInServer.ok(data);
        });

        // One {key: status, value: count} per tab status, counted as the query lists them.
        s.route("GET", "online/retailer/orders/count", r -> {
            JsonArray data = new JsonArray();
            for (String status : COUNTED) {
                JsonObject item = new JsonObject();
                item.addProperty("key", status);
                item.addProperty("value", matching(s, r, status).size());
                data.add(item);
            }
            return StandInServer.ok(data);
        });

        s.route("GET", "online/retailer/orders/get", r -> StandInServer.ok(order(s, r, r.q("order_id"))));

        // Moves an order on: receipt INIT->PROCESSING, refuse INIT->REFUSE (remarks kept), confirm
        // PROCESSING/CONFIRM->SUCCESS, cancel_confirm CONFIRM->CANCEL, cancel_refuse CONFIRM->PROCESSING.
        s.route("POST", "online/retailer/orders/maintain", r -> {
            JsonObject o = order(s, r, r.s("order_id"));
            String type = String.valueOf(r.s("type"));
            String status = o.get("status").getAsString();
            String to;
            switch (type) {
                case "receipt":
                    to = status.equals("INIT") ? "PROCESSING" : null;
                    break;
                case "refuse":
                    to = status.equals("INIT") ? "REFUSE" : null;
                    break;
                case "confirm":
                    to = status.equals("PROCESSING") || status.equals("CONFIRM") ? "SUCCESS" : null;
                    break;
                case "cancel_confirm":
                    to = status.equals("CONFIRM") ? "CANCEL" : null;
                    break;
                case "cancel_refuse":
                    to = status.equals("CONFIRM") ? "PROCESSING" : null;
                    break;
                default:
                    throw new StandInServer.ApiError(400, 1602, "unknown action " + type);
            }
            if (to == null) {
                throw new StandInServer.ApiError(400, 1601, "order " + status + " can't take " + type);
            }
            o.addProperty("status", to);
            if (type.equals("refuse")) {
                o.addProperty("refused_remark", r.s("remarks"));
            } else if (type.equals("cancel_refuse")) {
                o.addProperty("is_cancel", 1);
            }
            return StandInServer.ok(null);
        });
    }

    /** The store's orders under a tab status, newest first, within the request's time range. */
    static List<JsonObject> matching(StandInServer s, StandInServer.Request r, String status) {
        List<String> statuses = "PROCESSING".equals(status) ? Arrays.asList("PROCESSING", "CONFIRM")
                : "FAIL".equals(status) ? Arrays.asList("FAIL", "CANCEL", "REFUSE")
                : Arrays.asList(String.valueOf(status));
        long start = r.qLong("starttime", Long.MIN_VALUE);
        long end = r.qLong("endtime", Long.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            long at = o.get("created_at").getAsLong();
            if (ofStore(r, o) && statuses.contains(o.get("status").getAsString()) && at >= start && at <= end) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return out;
    }

    static JsonObject order(StandInServer s, StandInServer.Request r, String orderId) {
        JsonObject o = s.find("orders", "order_id", orderId);
        if (o == null || !ofStore(r, o)) {
            throw new StandInServer.ApiError(400, 1600, "order not found");
        }
        return o;
    }

    static boolean ofStore(StandInServer.Request r, JsonObject o) {
        JsonElement id = o.get("store_id");
        return id == null || id.getAsString().equals(r.store().get("store_id").getAsString());
    }
}
