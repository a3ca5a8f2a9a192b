package app.delivery.bargain.model;

/**
 * One group-buy goods (store/goods/get): banner images, detail images, supplier.
 */
public class BargainGoodsDetail {
    public String goods_name;
    public String specs;
    public String[] post_urls;
    public String[] content;
    public int deliver_period;
    public long sales_qty;
    public long sales_price;
    public long commission;
    public BargainSupplier supplier;
}
