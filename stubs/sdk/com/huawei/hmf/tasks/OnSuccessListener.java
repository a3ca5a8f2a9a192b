package com.huawei.hmf.tasks;

/** Stand-in for the Huawei task framework's success listener: not the vendor's code. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
