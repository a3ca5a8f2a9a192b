/*
 * BaseEntity subclass whose data is a list of entries, each with one unit string.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class UnitEntity extends BaseEntity {

    public List<DataBean> data;

    public class DataBean {

        public String unit;

    }
}
