package com.selbevio.retail.delivery.server;

/** Routes of issue 9. */
final class StatsRoutes {
    static void register(StandInServer s) {
    }
}
