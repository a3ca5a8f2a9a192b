/*
 * Registers the mine-tab handlers on the server, which read and change the caller's store record
 * and the server's shared state. A store update writes the text fields as strings, the number
 * fields as longs, and a picture as base64. Adding an employee needs a prior store/account/sms
 * call for that phone, because create uses up the code that the call stored in the employee_sms
 * object; codes creates that object on first use. Employees are picked per store by employees, and
 * the balance is read straight from the state.
 */
package com.selbevio.retail.delivery.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/** Routes of the mine tab: the store's settings, its employees (sub-accounts) and its balance. */
final class MineRoutes {
    /** Store fields the app may change with online/store/update, and whether each is a number. */
    private static final String[] TEXT_FIELDS = {"nickname", "address", "latitude", "longitude", "is_open",
            "show_time_status", "show_start_time", "show_end_time"};
    private static final String[] NUMBER_FIELDS = {"min_deliver_price", "dist_distance"};

    static void register(StandInServer s) {
        // Stores each field sent; the image comes as base64 and is served at the store's picture address.
        s.route("POST", "online/store/update", r -> {
            JsonObject store = r.store();
            for (String f : TEXT_FIELDS) {
                if (r.s(f) != null) {
                    store.addProperty(f, r.s(f));
                }
            }
            for (String f : NUMBER_FIELDS) {
                if (r.s(f) != null) {
                    try {
                        store.addProperty(f, Long.parseLong(r.s(f)));
                    } catch (NumberFormatException e) {
                        throw new StandInServer.ApiError(400, 1000, f + " is not a number");
                    }
                }
            }
            if (r.s("image") != null) {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(r.s("image"));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) {
                    throw new StandInServer.ApiError(400, 1000, "image is not base64");
                }
                store.addProperty("image_base64", r.s("image"));
            }
            return StandInServer.ok(store);
        });

        // A code for a new employee's phone, at most one a minute per phone.
        s.route("GET", "store/account/sms", r -> {
            String phone = r.q("phone");
            r.store();
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StandInServer.ApiError(400, 1200, "phone number is invalid");
            }
            StandInServer.sendCode(codes(s), phone);
            return StandInServer.ok(null);
        });

        // Adds the employee when the code sent to that phone matches (the code is used up).
        s.route("POST", "store/subaccount/create", r -> {
            JsonObject store = r.store();
            String phone = r.s("phone");
            StandInServer.useCode(codes(s), phone, r.s("sms_code"));
            for (JsonElement e : employees(s, store)) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    throw new StandInServer.ApiError(400, 1210, "already an employee");
                }
            }
            JsonObject employee = new JsonObject();
            employee.addProperty("uid", s.nextId());
            employee.addProperty("name", r.s("name"));
            employee.addProperty("phone", phone);
            employee.addProperty("tag", r.s("tag"));
            employee.add("store_id", store.get("store_id"));
            s.array("employees").add(employee);
            return StandInServer.ok(null);
        });

        s.route("GET", "store/subaccount/query", r -> StandInServer.ok(employees(s, r.store())));

        s.route("POST", "store/subaccount/delete", r -> {
            JsonObject store = r.store();
            for (JsonElement e : employees(s, store)) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(r.s("uid"))) {
                    s.array("employees").remove(e);
                    return StandInServer.ok(null);
                }
            }
            throw new StandInServer.ApiError(400, 1404, "no such employee");
        });

        s.route("GET", "store/balance", r -> {
            r.store();
            return StandInServer.ok(s.state().get("balance"));
        });
    }

    /** Employees of the store; seed entries without store_id belong to store 1. */
    private static JsonArray employees(StandInServer s, JsonObject store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("employees")) {
            JsonElement id = e.getAsJsonObject().get("store_id");
            if ((id == null ? "1" : id.getAsString()).equals(store.get("store_id").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject codes(StandInServer s) {
        JsonObject codes = s.state().getAsJsonObject("employee_sms");
        if (codes == null) {
            codes = new JsonObject();
            s.state().add("employee_sms", codes);
        }
        return codes;
    }
}
