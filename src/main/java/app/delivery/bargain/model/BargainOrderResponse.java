package app.delivery.bargain.model;

import com.belbevan.http.BaseEntity;

public class BargainOrderResponse extends BaseEntity {
    public BargainGoodsDetail data;
}
