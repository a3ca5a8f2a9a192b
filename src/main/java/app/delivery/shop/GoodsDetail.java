package app.delivery.shop;

/**
 * Goods found by sku (online/retailer/scan/query). Prices in cents; goods_source "1" = already
 * in the store's goods.
 */
public class GoodsDetail {
    public long goods_id;
    public long category_id;
    public String category_name;
    public String sku_no;
    public String product_name;
    public long sales_price;
    public long cost_price;
    public String unit;
    public int stock_quantity;
    public String images;
    public String goods_source;
}
