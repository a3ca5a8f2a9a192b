/*
 * Response shape for a goods lookup: the data object holds a GoodsInfo list plus page number, page
 * size and total count as longs, and SearchActivity uses only the first good.
 */
package com.selbevio.retail.delivery.ui.product.model;

import com.belbevan.http.BaseEntity;

import app.product.model.GoodsInfo;

import java.util.List;

public class ProductEntity extends BaseEntity{

    public DataBean data;

    public class DataBean {
        public List<GoodsInfo> goods;
        public long page_no;
        public long page_size;
        public long total_count;
    }
}
