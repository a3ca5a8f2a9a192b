/*
 * Describes the login reply: a data object carrying the token, its issue and expiry stamps, the
 * user's account details and a list of role id and name pairs.
 */
package com.selbevio.retail.delivery.ui.login;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class LoginEntity extends BaseEntity{
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class UserRole {
        public String roleId;
        public String roleName;
    }

    public static class DataBean {
        public String expiresat;
        public String issuedat;
        public String token;
        public UserBean user;

        public List<UserRole> roles;
    }

    public static class UserBean {
        public String account;
        public String identifier;
        public String nickname;
        public String phone;
    }
}
