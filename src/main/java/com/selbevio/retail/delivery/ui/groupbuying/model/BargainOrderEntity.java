/*
 * Holds a paged order response: the data block carries one page of BargainOrder entries plus total
 * count, page number and page size.
 */
package com.selbevio.retail.delivery.ui.groupbuying.model;

import com.belbevan.http.BaseEntity;

import app.delivery.bargain.model.BargainOrder;

import java.util.List;

public class BargainOrderEntity extends BaseEntity {

    public BargainOrderInfo data;

    public static class BargainOrderInfo {
        public List<BargainOrder> orders;

        public int total_count;

        public int page_no;

        public int page_size;
    }
}
