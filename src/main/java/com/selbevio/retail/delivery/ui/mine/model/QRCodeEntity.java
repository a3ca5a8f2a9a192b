/*
 * BaseEntity subclass whose data bundles four strings and a long device_time in one QRCodeModel.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

public class QRCodeEntity extends BaseEntity {

    public QRCodeModel data;

    public class QRCodeModel {

        public String res_type;
        public String image;
        public String device_no;
        public String device_model;
        public long device_time;

    }
}
