package rxpermissions;

import c.l.a.o;
import c.l.a.v;

/**
 * Supplies one PermissionFragment per instance. It is looked up or added on the first get, then
 * cached.
 */
public class FragmentSupplier implements RxPermissions.Provider<PermissionFragment> {

    public final RxPermissions rxPermissions;
    public final o fragmentManager;
    public PermissionFragment fragment;

    public FragmentSupplier(RxPermissions rxPermissions, o fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public PermissionFragment get() {
        // The lock keeps two first calls from both adding a fragment under the same tag.
        synchronized (this) {
            if (fragment == null) {
                // Reuse a fragment already added under the tag, else add a new one.
                PermissionFragment found = (PermissionFragment) fragmentManager.J(RxPermissions.TAG);
                if (found == null) {
                    found = new PermissionFragment();
                    v transaction = new c.l.a.a(fragmentManager);
                    transaction.h(0, found, RxPermissions.TAG, 1);
                    transaction.f();
                }
                fragment = found;
            }
            return fragment;
        }
    }
}
