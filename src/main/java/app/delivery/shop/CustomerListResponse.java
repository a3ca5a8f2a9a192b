/*
 * Response envelope for store/subaccount/query; data lists the store's employees.
 */
package app.delivery.shop;

import com.belbevan.http.BaseEntity;

import java.util.List;

public class CustomerListResponse extends BaseEntity {
    public List<Customer> data;
}
