package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the barcode scanner's capture screen: not the vendor's code. There is no camera, so
 * the code is typed in; "确定" answers the SCAN intent with RESULT_OK and the code in "SCAN_RESULT".
 * The extras "title" and "networkHint" are shown; "url" and "token" are not used.
 */
public class CaptureActivity extends Activity {

    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        root.addView(title);
        TextView hint = new TextView(this);
        hint.setText(getIntent().getStringExtra("networkHint"));
        root.addView(hint);
        codeInput = new EditText(this);
        root.addView(codeInput);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
            finish();
        });
        root.addView(confirm);
        setContentView(root);
    }
}
