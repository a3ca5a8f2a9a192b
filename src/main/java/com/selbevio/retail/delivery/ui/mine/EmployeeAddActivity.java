/*
 * Collects a new employee's name, role, phone and SMS code, and posts them to create a store
 * sub-account. The phone number first passes a local format check and an SMS request to
 * "store/account/sms". Only after that request succeeds does codeTimer run a 60-second countdown
 * on the get-code button, using the shared secondsLeft counter. A single TextWatcher on all four
 * fields keeps the submit button disabled until every field has text. A create reply with code 0
 * closes the screen with RESULT_OK so the caller can reload its list.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.delivery.auth.TokenExpiredHandler;
import app.net.request.RequestParams;
import app.common.ApiUrls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;

/**
 * 添加店员界面
 */
public class EmployeeAddActivity extends AppCompatActivity{

    /**
     * Seconds still shown on the get-code button. It is set to 60 right before each
     * codeTimer.start() and decremented by onTick, so it must be reset before every restart or the
     * label would continue from the old value.
     */
    private int secondsLeft;

    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.employee_name) EditText employeeName;
    @BindView(R.id.employee_role) EditText employeeRole;
    @BindView(R.id.employee_phone) EditText employeePhone;
    @BindView(R.id.verify_code) EditText verifyCode;
    @BindView(R.id.get_code) TextView getCode;
    @BindView(R.id.submit) TextView submit;

    private void setupContentView() {
        setContentView(R.layout.activity_employee_add);
        // Binding must come before the listener set below: bind attaches onGetCodeClick to
        // get_code, and only a later setOnClickListener can take its place.
        ButterKnife.bind(this);
        titleText.setText("添加店员");
        getIntent().getStringExtra("phone");
        // One watcher instance serves all four fields, because its check reads every field rather
        // than only the one being edited.
        employeeName.addTextChangedListener(inputWatcher);
        employeeRole.addTextChangedListener(inputWatcher);
        employeePhone.addTextChangedListener(inputWatcher);
        verifyCode.addTextChangedListener(inputWatcher);
        //替换绑定的onGetCodeClick：先请求短信验证码，成功后再开始倒计时
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String phone = employeePhone.getText().toString();
                // Accepts only an 11-character string starting with "1". For example,
                // "13912345678" passes, while "23912345678" or a 10-character number shows the
                // toast and sends nothing. Characters are not checked to be digits, so the server
                // can still answer with 1200.
                if (TextUtils.isEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    ApiUrls.showToast("请输入正确的手机号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send another SMS while one
                // is pending. It is enabled again in fail or, after success, when codeTimer
                // finishes.
                getCode.setEnabled(false);
                RequestParams rq = new RequestParams();
                rq.put("phone", employeePhone.getText().toString());
                rq.put("app_id", "delivery");
                TokenExpiredHandler<BaseEntity> handler = new TokenExpiredHandler<BaseEntity>(EmployeeAddActivity.this) {
                    @Override public void succ(BaseEntity o) {
                        startCountdown();
                    }

                    // The countdown starts only from succ, so a failed request never shows the
                    // "sent" label.
                    void startCountdown() {
                        secondsLeft = 60;
                        codeTimer.start();
                    }

                    @Override public void fail(OkErr err) {
                        // Returns the button to its idle state so the user can retry, whichever
                        // error code came back.
                        getCode.setEnabled(true);
                        getCode.setText("获取验证码");
                        switch (err.code) {
                            case 1200: //非法手机号
                                ApiUrls.showToast("请输入正确的手机号");
                                break;
                            case 1220: //手机号未注册
                                ApiUrls.showToast("该预留手机号未注册，请确认");
                                break;
                            case 1500: //发送过于频繁
                                ApiUrls.showToast("短信已发送，请稍后重试");

                                break;
                            // Any code other than the three above shows the server's own message
                            // text.
                            default:
                                ApiUrls.showToast(err.msg);
                                break;
                        }
                    }
                };

                Ok.get(ApiUrls.buildUrl("store/account/sms", rq), handler, true);
            }
        });
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Enables submit only when all four fields are non-empty. When the edited text s is empty,
        // the other checks are skipped and submit is disabled at once. For example, name, role and
        // phone filled but code empty gives false; typing one digit into the code field makes all
        // four checks pass.
        @Override public void afterTextChanged(Editable s) {
            boolean shouldEnable = s.length() > 0;
            if(shouldEnable) {
                shouldEnable = !TextUtils.isEmpty(employeeName.getText().toString());
                shouldEnable = !TextUtils.isEmpty(employeeRole.getText().toString()) && shouldEnable;
                shouldEnable = !TextUtils.isEmpty(employeePhone.getText().toString()) && shouldEnable;
                shouldEnable = !TextUtils.isEmpty(verifyCode.getText().toString()) && shouldEnable;
            }
            submit.setEnabled(shouldEnable);
        }
    };

    /**
     * Runs 60 seconds with one-second ticks. Android delivers the first tick right after start, so
     * the label begins at 已发送(59) and counts down from there. It is a single instance, so each
     * start() restarts the same timer.
     */
    CountDownTimer codeTimer = new CountDownTimer(60000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
            --secondsLeft;
            getCode.setText("已发送(" + secondsLeft + ")");
        }

        // Ends the lock set in the click handler by restoring the idle text and making the button
        // tappable again.
        @Override public void onFinish() {
            getCode.setEnabled(true);
            getCode.setText("获取验证码");
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching this screen's views
        // after it is destroyed.
        codeTimer.cancel();
    }

    @OnClick(R.id.close_btn)
    void onCloseClick() {
        // Closes without setResult, so the caller receives the default cancelled result and does
        // not reload.
        finish();
    }

    @OnClick(R.id.get_code)
    void onGetCodeClick() {
        secondsLeft = 60;
        getCode.setEnabled(false);
        codeTimer.start();
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        // Only a reply with code 0 returns RESULT_OK and closes the screen, which makes
        // EmployeeManagementActivity reload its list. Other codes and failures keep the form open
        // and show the server's message.
        RequestParams rq = new RequestParams();
        rq.put("name", employeeName.getText().toString());
        rq.put("phone", employeePhone.getText().toString());
        // The role field is sent under the key "tag".
        rq.put("tag", employeeRole.getText().toString());
        rq.put("sms_code", verifyCode.getText().toString());

        TokenExpiredHandler<BaseEntity> handler = new TokenExpiredHandler<BaseEntity>(this) {
            @Override public void succ(BaseEntity responseEntity) {
                if (responseEntity.code == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ApiUrls.showToast(responseEntity.message);
                }
            }
            @Override public void fail(OkErr err) {
                ApiUrls.showToast(err.msg);
            }
        };

        // The body is rq.toString(). The SMS code is not checked locally; it is only sent along in
        // this body.
        Ok.post(ApiUrls.buildUrl("store/subaccount/create"), rq.toString(), handler, true);
    }
}
