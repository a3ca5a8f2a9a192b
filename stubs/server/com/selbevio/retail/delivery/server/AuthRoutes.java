package com.selbevio.retail.delivery.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

/** Routes of issues 2 and 9: SMS code, login, the store record. */
final class AuthRoutes {
    private static final Random RANDOM = new Random();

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
            JsonObject codes = s.state().getAsJsonObject("sms");
            JsonElement sent = codes.get(phone);
            if (sent != null && sent.getAsJsonObject().get("sent_at").getAsLong() > StandInServer.now() - 60) {
                throw new StandInServer.ApiError(400, 1500, "code already sent");
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            code.addProperty("sent_at", StandInServer.now());
            codes.add(phone, code);
            return StandInServer.ok(null);
        });

        // Checks (and uses up) the code, keeps the push id, issues a token.
        s.route("POST", "auth/login", r -> {
            String phone = r.s("phone");
            JsonObject codes = s.state().getAsJsonObject("sms");
            JsonElement sent = phone == null ? null : codes.get(phone);
            if (sent == null || !sent.getAsJsonObject().get("code").getAsString().equals(r.s("smscode"))) {
                throw new StandInServer.ApiError(400, 1204, "wrong code");
            }
            codes.remove(phone);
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

        s.route("GET", "online/store/get", r -> StandInServer.ok(r.store()));
    }
}
