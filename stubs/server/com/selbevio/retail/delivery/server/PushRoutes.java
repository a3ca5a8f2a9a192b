package com.selbevio.retail.delivery.server;

/** Routes of issue 3. */
final class PushRoutes {
    static void register(StandInServer s) {
    }
}
