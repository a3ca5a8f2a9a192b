package app.delivery.bargain.model;

/**
 * A group-buy goods row (store/goods/query). Prices in cents; is_online "on"/"off";
 * deliver_period in days.
 */
public class BargainGoods {
    public long goods_id;
    public String goods_name;
    public String specs;
    public String icon_urls;
    public String is_online;
    public long sales_price;
    public long commission;
    public int deliver_period;
}
