package app.delivery.bargain.model;

import java.util.List;

/**
 * A group-buy order (store/orders/query). status: undeliver, nonotice, unpicked, picked, done;
 * created_at in seconds.
 */
public class BargainOrder {
    public long order_id;
    public String order_no;
    public String buyer_name;
    public String buyer_phone;
    public long created_at;
    public String status;
    public List<BargainOrderGoods> goods;
}
