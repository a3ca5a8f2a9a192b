/*
 * Response envelope for the scan query; data holds the goods found by sku.
 */
package app.delivery.shop;

import com.belbevan.http.BaseEntity;

public class GoodsDetailResponse extends BaseEntity {
    public GoodsDetail data;
}
