package com.selbevio.retail.delivery.server;

/** Routes of issue 7. */
final class MineRoutes {
    static void register(StandInServer s) {
    }
}
