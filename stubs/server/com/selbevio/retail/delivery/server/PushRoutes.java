package com.selbevio.retail.delivery.server;

/** Routes of push: the device's push ids. */
final class PushRoutes {
    static void register(StandInServer s) {
        // Keeps the push ids (comma-joined when several) and their types on the account, as login does.
        s.route("POST", "update/regid", r -> {
            r.account.addProperty("reg_id", r.s("reg_id"));
            r.account.addProperty("push_type", r.s("push_type"));
            return StandInServer.ok(null);
        });
    }
}
