package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes of the home tab and sales statistics: sales figures of a time range (starttime..endtime,
 * epoch seconds; whole history when absent). Sales are the delivery orders created in the range that were not called off
 * (status CANCEL, REFUSE or FAIL); group-buy figures are the group-buy orders created in the range.
 */
final class StatsRoutes {
    static void register(StandInServer s) {
        // Home: turnover and number of orders.
        s.route("GET", "stat/online/overall", r -> {
            long amount = 0;
            List<JsonObject> sales = sales(s, r);
            for (JsonObject o : sales) {
                amount += o.get("total_amount").getAsLong();
            }
            JsonObject data = new JsonObject();
            data.addProperty("sales_amount", amount);
            data.addProperty("orders_quantity", sales.size());
            return StandInServer.ok(data);
        });

        // Home: group-buy orders, their sales and commission (quantity x the group-buy goods' price).
        s.route("GET", "store/orders/overall", r -> {
            long sales = 0, commission = 0;
            int count = 0;
            for (JsonElement e : s.array("bargain_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!inRange(o, r)) {
                    continue;
                }
                count++;
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject item = g.getAsJsonObject();
                    JsonObject goods = s.find("bargain_goods", "goods_id", item.get("goods_id").getAsString());
                    int qty = item.get("quantity").getAsInt();
                    sales += goods == null ? 0 : qty * goods.get("sales_price").getAsLong();
                    commission += goods == null ? 0 : qty * goods.get("commission").getAsLong();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("commission_amt", commission);
            data.addProperty("orders_qty", count);
            data.addProperty("sales_amt", sales);
            return StandInServer.ok(data);
        });

        // Sales statistics: goods sold and their amount.
        s.route("GET", "stat/online/goods/overall", r -> {
            int quantity = 0;
            long amount = 0;
            for (JsonObject row : ranking(s, r)) {
                quantity += row.get("sales_quantity").getAsInt();
                amount += row.get("sales_amount").getAsLong();
            }
            JsonObject data = new JsonObject();
            data.addProperty("goods_quantity", quantity);
            data.addProperty("goods_amount", amount);
            return StandInServer.ok(data);
        });

        // Sales statistics: goods ranked by quantity sold, then by amount.
        s.route("GET", "stat/online/goods/top", r -> {
            JsonArray out = new JsonArray();
            ranking(s, r).forEach(out::add);
            return StandInServer.ok(out);
        });
    }

    private static boolean inRange(JsonObject o, StandInServer.Request r) {
        long t = o.get("created_at").getAsLong();
        return t >= r.qLong("starttime", Long.MIN_VALUE) && t <= r.qLong("endtime", Long.MAX_VALUE);
    }

    private static List<JsonObject> sales(StandInServer s, StandInServer.Request r) {
        r.store();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            String status = o.get("status").getAsString();
            if (inRange(o, r) && !status.equals("CANCEL") && !status.equals("REFUSE") && !status.equals("FAIL")) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> ranking(StandInServer s, StandInServer.Request r) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject o : sales(s, r)) {
            for (JsonElement g : o.getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject();
                JsonObject row = rows.computeIfAbsent(item.get("goods_id").getAsString(), id -> {
                    JsonObject goods = s.find("goods", "goods_id", id);
                    JsonObject n = new JsonObject();
                    n.add("goods_name", item.get("goods_name"));
                    n.add("unit", item.get("unit"));
                    n.addProperty("image_url", goods != null && goods.has("images") ? goods.get("images").getAsString() : "");
                    n.addProperty("sales_quantity", 0);
                    n.addProperty("sales_amount", 0L);
                    n.addProperty("orders_quantity", 0);
                    return n;
                });
                int qty = item.get("quantity").getAsInt();
                row.addProperty("sales_quantity", row.get("sales_quantity").getAsInt() + qty);
                row.addProperty("sales_amount", row.get("sales_amount").getAsLong() + qty * item.get("sales_price").getAsLong());
                row.addProperty("orders_quantity", row.get("orders_quantity").getAsInt() + 1);
            }
        }
        List<JsonObject> out = new ArrayList<>(rows.values());
        out.sort((a, b) -> a.get("sales_quantity").getAsInt() != b.get("sales_quantity").getAsInt()
                ? b.get("sales_quantity").getAsInt() - a.get("sales_quantity").getAsInt()
                : Long.compare(b.get("sales_amount").getAsLong(), a.get("sales_amount").getAsLong()));
        return out;
    }
}
