package app.delivery.shop;

/**
 * The store (online/store/get). Flags are strings: "1" on, "2" off. Times "HH:mm"; prices in
 * cents; distance in metres. imageTimestamp and employeeCount are set by the app.
 */
public class ShopInfo {
    public String nickname;
    public String image;
    public String address;
    public String license_id;
    public String is_activated;
    public String is_primary;
    public String is_open;
    public String show_time_status;
    public String show_start_time;
    public String show_end_time;
    public String show_gbuy;
    public String enabled_gbuy;
    public long min_deliver_price;
    public long dist_distance;
    public long imageTimestamp;
    public int employeeCount;
}
