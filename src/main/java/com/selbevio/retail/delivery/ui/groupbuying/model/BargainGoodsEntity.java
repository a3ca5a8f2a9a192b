/*
 * Holds a paged goods response: the data block carries one page of BargainGoods plus total count,
 * page number and page size.
 */
package com.selbevio.retail.delivery.ui.groupbuying.model;

import com.belbevan.http.BaseEntity;

import app.delivery.bargain.model.BargainGoods;

import java.util.List;

public class BargainGoodsEntity extends BaseEntity {

    public BargainGoodsInfo data;

    public static class BargainGoodsInfo {
        public List<BargainGoods> goods;

        public int total_count;

        public int page_no;

        public int page_size;
    }
}
