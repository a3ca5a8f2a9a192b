package com.selbevio.retail.delivery.server;

/** Routes of issue 8. */
final class OrderRoutes {
    static void register(StandInServer s) {
    }
}
