/*
 * Plain data holder: a nested DataBean carrying a store's address, licence, name, phone and id.
 */
package com.selbevio.retail.delivery.ui.login;

public class LoginStoreEntity {

    public static class DataBean {
        public String addr;
        public String license_id;
        public String name;
        public String phone;
        public String store_id;
    }
}
