package app.delivery.shop;

/**
 * A store employee (store/subaccount/query).
 */
public class Customer {
    public long uid;
    public String name;
    public String phone;
    public String tag;
}
