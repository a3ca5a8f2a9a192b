/*
 * BaseEntity subclass whose data carries a good_id and a created_at value, both long.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

public class AddProductEntity extends BaseEntity {

    public DataBean data;


    public class DataBean {

        public long good_id;
        public long created_at;

    }
}
