package app.delivery.bargain.model;

import java.util.List;

/**
 * A purchase order from a supplier (store/purchase_orders/query). status: init, done; times in
 * seconds. p_order_id -1 marks a day header row made by the list.
 */
public class SupplierOrder {
    public long p_order_id;
    public long created_at;
    public long deliver_time;
    public String supplier_name;
    public String supplier_phone;
    public String status;
    public List<BargainOrderGoods> goods;
}
