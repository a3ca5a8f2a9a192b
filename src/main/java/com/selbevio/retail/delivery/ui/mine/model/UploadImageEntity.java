/*
 * BaseEntity subclass whose data carries a single image_url string.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

public class UploadImageEntity extends BaseEntity {

    public DataBean data;

    public class DataBean {

        public String image_url;

    }
}
