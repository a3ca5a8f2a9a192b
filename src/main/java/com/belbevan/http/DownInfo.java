/*
 * Adapts an RxJava Observer<Integer> to three callbacks: each emitted percent goes to update, then
 * error or done ends the stream; the Disposable from onSubscribe is dropped.
 */
package com.belbevan.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownInfo implements Observer<Integer> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Integer progress) {
        update(progress);
    }

    @Override
    public void onError(Throwable e) {

        error(e);
    }

    @Override
    public void onComplete() {

        done();

    }

    public abstract void error(Throwable e);

    public abstract void done();

    public abstract void update(Integer progress);
}
