/*
 * Response model for order counts, holding a list of pairs that each join a string key to an
 * integer value.
 */
package com.selbevio.retail.delivery.ui.order.model;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class OrderCountEntity extends BaseEntity {
    public List<DataBean> data;


    public static class DataBean {
        public String key;
        public int value;
    }
}
