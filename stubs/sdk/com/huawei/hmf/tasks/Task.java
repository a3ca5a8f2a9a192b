package com.huawei.hmf.tasks;

/** Stand-in for the Huawei task framework's task: not the vendor's code. */
public abstract class Task<T> {
    public abstract boolean isSuccessful();
}
