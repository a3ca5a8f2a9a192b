/*
 * Shows the current store's name, address and login phone together with its list of employee
 * sub-accounts, and lets a primary account add or remove employees. Store details come from the
 * launching Intent or, when both name and address are missing, from "online/store/get". The
 * employee list is loaded from "store/subaccount/query" at the same time, so the two replies can
 * arrive in either order. showStoreInfo decides from isPrimary which management views are visible,
 * and the list handler reads that visibility. After each load and each successful removal, the
 * current count is sent as a local "delivery.update.employee" broadcast.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.Customer;
import app.delivery.shop.CustomerListResponse;
import app.delivery.shop.ShopInfoResponse;
import app.net.request.RequestParams;
import app.common.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;

public class EmployeeManagementActivity extends AppCompatActivity implements EmployeeAdapter.OnItemClickListener {
    @BindView(R.id.employee_recycler)
    RecyclerView employeeRecycler;
    @BindView(R.id.name) TextView storeName;
    @BindView(R.id.location) TextView storeLocation;
    @BindView(R.id.phone) TextView storePhone;
    @BindView(R.id.user_type_text) TextView userTypeText;
    @BindView(R.id.add_employee) View addEmployeeLayout;
    @BindView(R.id.employee_count) TextView employeeCount;
    @BindView(R.id.no_employee_hint) View noEmployeeHintView;
    @BindView(R.id.no_result_text) TextView noResultText;
    @BindView(R.id.prompt_employee_count) View employeeCountView;
    @BindView(R.id.no_result_image) ImageView noResultImage;

    /**
     * The adapter's items list is the in-memory copy of the server list. Loads replace it
     * wholesale, a removal deletes one entry, and after a removal the count label is taken from
     * getItemCount.
     */
    private EmployeeAdapter adapter;
    /**
     * The removal dialog currently open. Each item click creates a new one and overwrites this
     * field, and cancel sets it back to null.
     */
    private AlertDialog deleteDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    private void setupContentView() {
        setContentView(R.layout.activity_employee_management);
        ButterKnife.bind(this);
        adapter = new EmployeeAdapter(this, this);
        employeeRecycler.setAdapter(adapter);
        employeeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // In both branches the phone shown comes from the value stored at login, never from an
        // Intent extra.
        String phone = ApiUrls.getString("delivery.login.phone", "");
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        String isPrimary = getIntent().getStringExtra("isPrimary");

        // The store is fetched only when both name and address are empty. If either extra is
        // present, the Intent values are used as they are, even if the other one is empty.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
            TokenExpiredHandler<ShopInfoResponse> handler = new TokenExpiredHandler<ShopInfoResponse>(this) {
                @Override
                public void succ(ShopInfoResponse response) {
                    String phone = ApiUrls.getString("delivery.login.phone", "");
                    // A response without data leaves the store lines as they are.
                    if (response.data != null) {
                        showStoreInfo(response.data.nickname, response.data.address, phone, response.data.is_primary);
                    }
                }

                // On failure showStoreInfo is not called, so the header and the management views
                // keep their layout state.
                @Override
                public void fail(OkErr err) {
                }
            };
            // Runs alongside the list query below; nothing orders the two replies.
            Ok.get(ApiUrls.buildUrl("online/store/get"), handler, true);
        } else {
            showStoreInfo(name, address, phone, isPrimary);
        }

        noResultText.setText("您还没有店员，请点击右上角添加店员");
        noResultImage.setImageDrawable(getResources().getDrawable(R.drawable.no_employees));

        TokenExpiredHandler<CustomerListResponse> handler = new TokenExpiredHandler<CustomerListResponse>(this) {
            @Override
            public void succ(CustomerListResponse responseEntity) {
                // A broadcast is built on every successful reply, so listeners hear the count even
                // when it is zero.
                Intent i = new Intent("delivery.update.employee");
                // Only a non-empty list replaces the adapter items and the count label. For
                // example, 3 employees give 店员(3) and a broadcast count of 3, while a null or
                // empty list shows the hint and broadcasts 0.
                if (responseEntity.data != null && responseEntity.data.size() > 0) {
                    adapter.items.clear();
                    adapter.items.addAll(responseEntity.data);
                    adapter.notifyDataSetChanged();
                    employeeCount.setText("店员(" + responseEntity.data.size() + ")");
                    employeeRecycler.setVisibility(View.VISIBLE);
                    noEmployeeHintView.setVisibility(View.GONE);
                    i.putExtra("count", responseEntity.data.size());
                } else {
                    employeeRecycler.setVisibility(View.GONE);
                    noEmployeeHintView.setVisibility(View.VISIBLE);
                    i.putExtra("count", 0);
                }
                // A non-primary account keeps the list and the hint hidden (see showStoreInfo).
                if (addEmployeeLayout.getVisibility() == View.GONE) {
                    // If the store reply comes after this one, showStoreInfo hides these same
                    // views itself for a non-primary account.
                    employeeRecycler.setVisibility(View.GONE);
                    noEmployeeHintView.setVisibility(View.GONE);
                }
                // LocalBroadcastManager delivers only to receivers registered inside this app
                // process.
                LocalBroadcastManager.getInstance(EmployeeManagementActivity.this).sendBroadcast(i);
            }

            @Override
            public void fail(OkErr err) {
            }
        };
        Ok.get(ApiUrls.buildUrl("store/subaccount/query"), handler, true);
    }

    @OnClick(R.id.close_btn)
    void onCloseClick(){
        finish();
    }

    @OnClick(R.id.add_employee)
    void onAddEmployeeClick(){
        Intent i = new Intent(this, EmployeeAddActivity.class);
        // Request code 1000 is what onActivityResult matches to trigger a reload.
        startActivityForResult(i, 1000);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EmployeeAddActivity sets RESULT_OK only after a create reply with code 0, so an add
        // screen that was closed or failed causes no request.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 1000) {
                // Same handling as the first load in setupContentView, less the non-primary case:
                // only a primary account sees the add button that leads here.
                TokenExpiredHandler<CustomerListResponse> handler = new TokenExpiredHandler<CustomerListResponse>(this) {
                    @Override public void succ(CustomerListResponse responseEntity) {
                        Intent i = new Intent("delivery.update.employee");
                        if(responseEntity.data != null && responseEntity.data.size() > 0) {
                            adapter.items.clear();
                            adapter.items.addAll(responseEntity.data);
                            adapter.notifyDataSetChanged();
                            employeeCount.setText("店员(" + responseEntity.data.size() + ")");
                            employeeRecycler.setVisibility(View.VISIBLE);
                            noEmployeeHintView.setVisibility(View.GONE);
                            i.putExtra("count", responseEntity.data.size());
                        }else {
                            employeeRecycler.setVisibility(View.GONE);
                            noEmployeeHintView.setVisibility(View.VISIBLE);
                            i.putExtra("count", 0);
                        }
                        LocalBroadcastManager.getInstance(EmployeeManagementActivity.this).sendBroadcast(i);
                    }
                    @Override public void fail(OkErr err) {
                    }
                };
                // The whole list is fetched again rather than inserting the new employee locally,
                // so the count and order come from the server.
                Ok.get(ApiUrls.buildUrl("store/subaccount/query"), handler, true);
            }
        }
    }

    @Override
    public void onItemClick(final Customer customer) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_normal_with_cancel, null);
        TextView titleTextView = view.findViewById(R.id.title);
        TextView contentTextView = view.findViewById(R.id.content);
        TextView okTextView = view.findViewById(R.id.submit);
        TextView cancelTextView = view.findViewById(R.id.cancel);
        titleTextView.setText("移除店员");
        contentTextView.setText("是否确定移除该店员？");
        cancelTextView.setGravity(Gravity.CENTER);
        okTextView.setText("确定");
        cancelTextView.setText("取消");
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                RequestParams rq = new RequestParams();
                // The employee is identified to the server only by uid.
                rq.put("uid",customer.uid);

                TokenExpiredHandler<BaseEntity> handler = new TokenExpiredHandler<BaseEntity>(EmployeeManagementActivity.this) {
                    @Override public void succ(BaseEntity responseEntity) {
                        // Only code 0 changes the list. Other codes and failures show no message
                        // and leave the list as it was.
                        if (responseEntity.code == 0) {
                            // List.remove(Object) matches by equals, so the entry equal to the
                            // tapped customer is taken out before the refresh.
                            adapter.items.remove(customer);
                            adapter.notifyDataSetChanged();
                            // Example: with 3 employees, removing one shows 店员(2). Removing the
                            // last shows 店员(0), hides the list and shows the empty hint.
                            if(adapter.getItemCount() > 0) {
                                employeeCount.setText("店员(" + adapter.getItemCount() + ")");
                            }else {
                                employeeCount.setText("店员(0)");
                                employeeRecycler.setVisibility(View.GONE);
                                noEmployeeHintView.setVisibility(View.VISIBLE);
                            }
                            Intent i = new Intent("delivery.update.employee");
                            // The count is read after the removal, so the broadcast matches the
                            // label.
                            i.putExtra("count", adapter.getItemCount());
                            LocalBroadcastManager.getInstance(EmployeeManagementActivity.this).sendBroadcast(i);
                        }
                    }
                    @Override public void fail(OkErr err) {
                    }
                };

                Ok.post(ApiUrls.buildUrl("store/subaccount/delete"), rq.toString(), handler, true);

                // Dismissed right after posting, without waiting for the reply. Unlike the cancel
                // path, the field is not cleared here.
                deleteDialog.dismiss();

            }
        });
        cancelTextView.setOnClickListener(v -> {
            if (deleteDialog != null) {
                deleteDialog.dismiss();
                deleteDialog = null;
            }
        });
        // The dialog frame takes its styling from AppTheme_MainColorFont through this wrapper,
        // while its content view was inflated from the activity itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme_MainColorFont));
        builder.setView(view);
        deleteDialog = builder.create();
        deleteDialog.show();
    }

    /**
     * Fills the three header lines and toggles the management views. Only isPrimary exactly "1"
     * shows the role label, add button, list and count; any other value hides them and the empty
     * hint too. isPrimary must be non-null, since equals is called on it.
     */
    private void showStoreInfo(String name, String address, String phone, String isPrimary ){
        storeName.setText(name);
        storeLocation.setText(address);
        storePhone.setText(phone);
        if (isPrimary.equals("1")) {//主账号才显示店员管理相关视图
            userTypeText.setVisibility(View.VISIBLE);
            addEmployeeLayout.setVisibility(View.VISIBLE);
            employeeRecycler.setVisibility(View.VISIBLE);
            employeeCountView.setVisibility(View.VISIBLE);
        }else{
            userTypeText.setVisibility(View.GONE);
            addEmployeeLayout.setVisibility(View.GONE);
            employeeRecycler.setVisibility(View.GONE);
            employeeCountView.setVisibility(View.GONE);
            noEmployeeHintView.setVisibility(View.GONE);
        }
    }
}
