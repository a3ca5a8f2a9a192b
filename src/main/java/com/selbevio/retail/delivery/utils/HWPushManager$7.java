package com.selbevio.retail.delivery.utils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public class HWPushManager$7 implements OnCompleteListener<Void> {
    public HWPushManager contextHolder;

    @Override
    public void onComplete(Task<Void> task) {
        // Runs once the Void task finishes and only calls isSuccessful() on it.
        task.isSuccessful();
    }
}
