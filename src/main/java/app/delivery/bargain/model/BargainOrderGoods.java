/*
 * One goods line of an order: its name and quantity.
 */
package app.delivery.bargain.model;

public class BargainOrderGoods {
    public String goods_name;
    public int quantity;
}
