/*
 * BaseEntity subclass whose data holds two int totals, goods_quantity and goods_amount.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

public class OverallStatEntity extends BaseEntity {

    public SaleStat data;

    public class SaleStat {

        public int goods_quantity;
        public int goods_amount;
    }
}
