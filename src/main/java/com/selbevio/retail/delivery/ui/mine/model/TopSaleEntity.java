/*
 * BaseEntity subclass whose data is a list of TopSaleBean rows, each holding three strings and
 * three int figures.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class TopSaleEntity extends BaseEntity {

    public List<TopSaleBean> data;

    public class TopSaleBean {

        public String goods_name;
        public int sales_amount;
        public int sales_quantity;
        public String unit;
        public String image_url;
        public int orders_quantity;
    }
}
