/*
 * Response model whose data holds one page of orders together with the paging information returned
 * with them.
 */
package com.selbevio.retail.delivery.ui.order.model;

import com.belbevan.http.BaseEntity;

import app.delivery.shop.PageInfo;
import app.order.OrderInfo;

import java.util.List;

public class OrderEntity extends BaseEntity {
    public DataBean data;

    public class DataBean {
        public PageInfo paginator;
        public List<OrderInfo> orders;
    }
}
