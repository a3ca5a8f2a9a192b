/*
 * Turns a trigger stream into one merged Permission per group of results. Each trigger item runs
 * PermissionRequester, and so does an extra LOCK item when every name is already pending.
 * PermissionRequester emits one Permission per name in input order. buffer cuts these into lists
 * of that size, and each list becomes one combined Permission.
 */
package rxpermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class PermissionRequestComposer {
    public final String[] permissions;
    public final RxPermissions rxPermissions;

    public PermissionRequestComposer(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    public ObservableSource compose(Observable observable) {
        String[] mPermissions = permissions;
        RxPermissions mRxPermissions = rxPermissions;

        // Throws at compose time, before anything subscribes.
        if (mPermissions == null || mPermissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }

        // Emits the trigger only when every permission already has a pending request.
        boolean allPending = true;
        int length = mPermissions.length;
        for (int i = 0; i < length; ++i) {
            String p = mPermissions[i];
            // provider.get() may add the fragment here, before the stream is subscribed.
            if (!mRxPermissions.provider.get().pendingRequests.containsKey(p)) {
                allPending = false;
                break;
            }
        }
        Observable pending = (allPending ? Observable.just(RxPermissions.LOCK) : Observable.empty());
        Observable mergedObservables = Observable.merge(observable, pending)
                .flatMap(new PermissionRequester(mRxPermissions, mPermissions))
                .buffer(permissions.length)
                .flatMap(new Function<List<Permission>, ObservableSource<Permission>>() {
                    @Override
                    public ObservableSource<Permission> apply(List<Permission> list) throws Exception {
                        // An empty list yields nothing rather than a Permission with an empty
                        // name.
                        if (list.isEmpty()) {
                            return Observable.empty();
                        }
                        return Observable.just(new Permission(list));
                    }
                });

        return mergedObservables;
    }
}
