/*
 * Holds the paged purchase order response that the list fragment reads: one page of SupplierOrder
 * entries plus total count, page number and page size.
 */
package com.selbevio.retail.delivery.ui.groupbuying.model;

import com.belbevan.http.BaseEntity;

import app.delivery.bargain.model.SupplierOrder;

import java.util.List;

public class PurchaseOrderEntity extends BaseEntity {

    public PurchaseOrderInfo data;

    public static class PurchaseOrderInfo {
        public List<SupplierOrder> orders;

        public int total_count;

        public int page_no;

        public int page_size;
    }
}
