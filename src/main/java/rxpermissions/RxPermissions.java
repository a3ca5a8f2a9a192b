/*
 * Entry point bound to a FragmentActivity's FragmentManager. request runs the given names through
 * PermissionRequestComposer from a single LOCK trigger and returns the merged results.
 */
package rxpermissions;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    public static final String TAG = RxPermissions.class.getSimpleName();
    /**
     * Marker item pushed through the trigger streams; its value is never inspected.
     */
    public static final Object LOCK = new Object();

    /**
     * Supplies the PermissionFragment lazily, on the first get().
     */
    public Provider<PermissionFragment> provider;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        provider = new FragmentSupplier(this, fragmentManager);
    }


    public Observable<Permission> request(String... permissions) {
        Observable<Object> trigger = Observable.just(LOCK);
        ObservableSource source = new PermissionRequestComposer(this, permissions).compose(trigger);
        return (Observable<Permission>) source;
    }

    @FunctionalInterface
    public interface Provider<V> {
        public V get();
    }

}
