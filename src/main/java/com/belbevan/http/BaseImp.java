/*
 * Result contract: response or failure deliver outcomes, while show and diss bracket progress.
 */
package com.belbevan.http;

public abstract class BaseImp<T> {
    public abstract void response(T bean);

    public abstract void failure(OkErr errBean);

    public abstract void show();

    public abstract void diss();
}
