package com.huawei.hmf.tasks;

/** Stand-in for the Huawei task framework's completion listener: not the vendor's code. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
