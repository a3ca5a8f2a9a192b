/*
 * Supplier of group-buy goods: its name, address and phone number.
 */
package app.delivery.bargain.model;

public class BargainSupplier {
    public String name;
    public String addr;
    public String phone;
}
