/*
 * Holds a parsed store bill response: the BaseEntity fields plus a data list of StoreBillModel
 * records, which StoreBillAdapter shows by bill number, remarks, amount and status.
 */
package com.selbevio.retail.delivery.ui.wallet.model;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class StoreBillEntity extends BaseEntity {
    public List<StoreBillModel> data;

  public static class StoreBillModel {
    public long amount;
    public long available;
    public long bill_id;
    public String bill_no;
    public String direction;
    public String order_no;
    public String remarks;
    public String status;
    public String type;
}
}
