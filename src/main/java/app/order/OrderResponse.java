/*
 * Response entity whose data field carries a single OrderInfo.
 */
package app.order;

import com.belbevan.http.BaseEntity;

public class OrderResponse extends BaseEntity {
    public OrderInfo data;
}
