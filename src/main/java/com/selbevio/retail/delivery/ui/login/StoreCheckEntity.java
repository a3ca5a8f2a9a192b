/*
 * Describes the store-check reply: a data object holding the store's name and address.
 */
package com.selbevio.retail.delivery.ui.login;

import com.belbevan.http.BaseEntity;

public class StoreCheckEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {
        public String name;
        public String addr;
    }
}
