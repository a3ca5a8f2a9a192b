package com.selbevio.retail.delivery.server;

/** Routes of issue 5. */
final class GoodsRoutes {
    static void register(StandInServer s) {
    }
}
