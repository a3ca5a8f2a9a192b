/*
 * BaseEntity subclass whose data holds version fields, a download_url and an upgrade flag;
 * DataBean is static, so it can be built without an outer instance.
 */
package com.selbevio.retail.delivery.ui.mine.model;

import com.belbevan.http.BaseEntity;

public class VersionEntity extends BaseEntity {

    public DataBean data;


    public static class DataBean {

        public String version;
        public long version_code;
        public String version_name;
        public String pkg_name;
        public String hash;
        public String download_url;
        public boolean upgrade;

    }
}
