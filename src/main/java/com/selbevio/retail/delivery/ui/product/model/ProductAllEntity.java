/*
 * Response shape for a product search: the data object holds the matching SpuInfo list and a
 * PageInfo paginator, and SearchActivity reads its search results from it.
 */
package com.selbevio.retail.delivery.ui.product.model;

import com.belbevan.http.BaseEntity;

import app.delivery.shop.PageInfo;
import app.product.model.SpuInfo;

import java.util.List;

public class ProductAllEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public List<SpuInfo> spus;
        public PageInfo paginator;
    }
}
