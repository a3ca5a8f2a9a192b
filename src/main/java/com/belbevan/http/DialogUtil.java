/*
 * Creates a centered, non-focusable loading dialog and closes it again. Callers show the dialog
 * themselves, and the close and state checks accept null.
 */
package com.belbevan.http;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.selbevio.retail.delivery.R;

public class DialogUtil {

    /**
     * 获取
     */
    public static Dialog get(Activity context, boolean canBack) {
        Dialog dialog = new Dialog(context, R.style.NoBackGroundDialog);
        dialog.setContentView(R.layout.dialog_loading_view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;


        dialog.setCancelable(canBack); // 点击返回键 canBack==true 返回 false 无响应

        // 设置窗口不获取焦点 需要在 show()调用前执行
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                , WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog;
    }

    /**
     * 关闭dialog
     */
    public  static  void dismiss(Dialog loadingDialog){
        // Checks isShowing first and ignores any exception from dismiss, so a null or already
        // closed dialog is a no-op.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            // 忽略关闭时的异常
        }
    }

    public static boolean isShowing(Dialog dialog){
        return dialog!=null&&dialog.isShowing();
    }
}
