package com.selbevio.retail.delivery.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Routes of login: SMS code, login, the store record. */
final class AuthRoutes {
    static void register(StandInServer s) {
        // Issues a 6-digit code to a known phone, at most one a minute.
        s.route("GET", "sms", r -> {
            String phone = r.q("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StandInServer.ApiError(400, 1200, "phone number is invalid");
            }
            if (s.find("accounts", "phone", phone) == null) {
                throw new StandInServer.ApiError(400, 1220, "phone not registered");
            }
            StandInServer.sendCode(s.state().getAsJsonObject("sms"), phone);
            return StandInServer.ok(null);
        });

        // Checks (and uses up) the code, keeps the push id, issues a token.
        s.route("POST", "auth/login", r -> {
            String phone = r.s("phone");
            StandInServer.useCode(s.state().getAsJsonObject("sms"), phone, r.s("smscode"));
            JsonObject account = s.find("accounts", "phone", phone);
            if (account == null) {
                throw new StandInServer.ApiError(400, 1220, "phone not registered");
            }
            account.addProperty("reg_id", r.s("reg_id"));
            account.addProperty("push_type", r.s("push_type"));
            JsonObject user = new JsonObject();
            for (String f : new String[]{"account", "identifier", "nickname", "phone"}) {
                user.add(f, account.get(f));
            }
            long now = StandInServer.now();
            JsonObject data = new JsonObject();
            data.addProperty("token", s.issueToken(phone));
            data.addProperty("issuedat", String.valueOf(now));
            data.addProperty("expiresat", String.valueOf(now + 30 * 86400));
            data.add("user", user);
            data.add("roles", account.get("roles"));
            return StandInServer.ok(data);
        });

        // Once a picture is uploaded, image is its address in full, as the host the app reached, with v taken
        // from the upload: the app keys its picture cache on the address, so each upload gets a new one. Before
        // an upload image is empty, which the app reads as no picture yet.
        s.route("GET", "online/store/get", r -> {
            JsonObject store = r.store().deepCopy();
            JsonElement upload = store.remove("image_base64");
            store.addProperty("image", upload == null ? "" : "http://" + r.headers.get("host")
                    + "/store/image?store_id=" + store.get("store_id").getAsString()
                    + "&v=" + Integer.toHexString(upload.getAsString().hashCode()));
            return StandInServer.ok(store);
        });

        // The store a licence number names, for the owner to confirm before binding.
        s.route("GET", "online/store/check_preserved", r -> {
            JsonObject store = licensed(s, r.q("license_id"));
            JsonObject data = new JsonObject();
            data.add("name", store.get("nickname"));
            data.add("addr", store.get("address"));
            return StandInServer.ok(data);
        });

        // Binds the licensed store to the caller's account and activates it, once.
        s.route("POST", "store/binding", r -> {
            JsonObject store = licensed(s, r.s("license_id"));
            if ("1".equals(store.get("is_activated").getAsString())) {
                throw new StandInServer.ApiError(400, 1303, "store already activated");
            }
            store.addProperty("is_activated", "1");
            store.addProperty("phone", r.phone);
            r.account.add("store_id", store.get("store_id"));
            return StandInServer.ok(null);
        });
    }

    /** The store with this licence number, or 400/1300. */
    private static JsonObject licensed(StandInServer s, String licenseId) {
        JsonObject store = licenseId == null ? null : s.find("stores", "license_id", licenseId);
        if (store == null) {
            throw new StandInServer.ApiError(400, 1300, "store not found");
        }
        return store;
    }
}
