/*
 * Response envelope for store/goods/get; data holds the goods detail.
 */
package app.delivery.bargain.model;

import com.belbevan.http.BaseEntity;

public class BargainGoodsDetailResponse extends BaseEntity {
    public BargainGoodsDetail data;
}
