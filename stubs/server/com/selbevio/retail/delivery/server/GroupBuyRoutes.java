package com.selbevio.retail.delivery.server;

/** Routes of issue 6. */
final class GroupBuyRoutes {
    static void register(StandInServer s) {
    }
}
