package app.delivery.stats;

/**
 * Sales of a time range (stat/online/overall): amount in cents, number of orders.
 */
public class StatsData {
    public long sales_amount;
    public int orders_quantity;
}
