package com.huawei.hmf.tasks;

/** Stand-in for the Huawei task framework's failure listener: not the vendor's code. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
