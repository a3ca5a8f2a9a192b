/*
 * Lazily supplies the PermissionFragment registered under RxPermissions.TAG and caches it in
 * fragment after the first lookup.
 */
package rxpermissions;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSupplier implements RxPermissions.Provider<PermissionFragment> {

    public final RxPermissions rxPermissions;
    public final FragmentManager fragmentManager;
    public PermissionFragment fragment;

    public FragmentSupplier(RxPermissions rxPermissions, FragmentManager fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public PermissionFragment get() {
        // Locking on this keeps two callers from both seeing null and adding two fragments.
        synchronized (this) {
            if (fragment == null) {
                // Reuse a fragment already added under the tag, else add a new one.
                PermissionFragment found = (PermissionFragment) fragmentManager.findFragmentByTag(RxPermissions.TAG);
                if (found == null) {
                    found = new PermissionFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(found, RxPermissions.TAG);
                    // commitNow runs the add synchronously, so the fragment is in place when
                    // returned and a later findFragmentByTag sees it.
                    transaction.commitNow();
                }
                fragment = found;
            }
            return fragment;
        }
    }
}
