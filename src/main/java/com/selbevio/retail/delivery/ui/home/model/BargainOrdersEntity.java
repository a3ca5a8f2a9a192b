/*
 * Response model extending BaseEntity whose data holds an order count plus sales and commission
 * amounts as longs.
 */
package com.selbevio.retail.delivery.ui.home.model;

import com.belbevan.http.BaseEntity;

public class BargainOrdersEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {

        public long commission_amt;
        public int orders_qty;
        public long sales_amt;

    }
}
