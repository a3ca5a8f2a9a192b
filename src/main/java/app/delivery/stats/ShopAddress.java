package app.delivery.stats;

/**
 * A place picked on the map: "lat,lng", address, place name, city.
 */
public class ShopAddress {
    public String latng;
    public String address;
    public String name;
    public String city;
}
