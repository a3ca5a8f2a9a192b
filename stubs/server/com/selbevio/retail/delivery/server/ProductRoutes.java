package com.selbevio.retail.delivery.server;

/** Routes of issue 4. */
final class ProductRoutes {
    static void register(StandInServer s) {
    }
}
