/*
 * Response envelope for online/store/get; data holds the store's information.
 */
package app.delivery.shop;

import com.belbevan.http.BaseEntity;

public class ShopInfoResponse extends BaseEntity {
    public ShopInfo data;
}
