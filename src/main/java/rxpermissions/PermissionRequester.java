/*
 * Function run once per trigger item. For each permission name it picks a source of one
 * Permission, then concatenates those sources in input order. Granted names and names revoked by
 * policy resolve at once. The rest wait on a PublishSubject in the fragment's pendingRequests, and
 * only names that have no subject yet go to the system in a single request.
 */
package rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester implements Function {
    public final String[] permissions;
    public final RxPermissions rxPermissions;

    public PermissionRequester(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource apply(Object o) throws Exception {
        String[] mPermissions = permissions;
        RxPermissions mRxPermissions = rxPermissions;

        List list = new ArrayList(mPermissions.length);
        List<String> unrequestedPermissions = new ArrayList<String>();

        for (String p : mPermissions) {
            // Checked for every name; running before the fragment is attached throws.
            Activity activity = mRxPermissions.provider.get().getActivity();
            if (activity == null) {
                throw new IllegalStateException("This fragment must be attached to an activity.");
            }
            // An already granted name needs no dialog and carries no rationale.
            if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(p, true, false)));
            } else {
                Fragment fragment = mRxPermissions.provider.get();
                Activity fragmentActivity = fragment.getActivity();
                if (fragmentActivity == null) {
                    throw new IllegalStateException("This fragment must be attached to an activity.");
                }
                // A name revoked by policy is reported denied at once, without asking and with no
                // rationale.
                if (fragmentActivity.getPackageManager().isPermissionRevokedByPolicy(p, fragment.getActivity().getPackageName())) {
                    list.add(Observable.just(new Permission(p, false, false)));
                } else {
                    PublishSubject<Permission> subject = mRxPermissions.provider.get().pendingRequests.get(p);
                    // An existing subject means a request for this name is already in flight.
                    // Reusing it shares that one result instead of asking again.
                    if (subject == null) {
                        unrequestedPermissions.add(p);
                        subject = PublishSubject.create();
                        // Stored before requestPermissions so the result callback can find it.
                        mRxPermissions.provider.get().pendingRequests.put(p, subject);
                    }

                    list.add(subject);
                }
            }
        }

        if (!unrequestedPermissions.isEmpty()) {
            String[] unrequestedPermissionsArray = unrequestedPermissions.toArray(new String[0]);
            TextUtils.join(", ", unrequestedPermissionsArray);
            // Code 42 matches the check in PermissionFragment.
            mRxPermissions.provider.get().requestPermissions(unrequestedPermissionsArray, 42);
        }

        // concat subscribes to each source only after the previous one completes, which is why the
        // fragment completes each subject after emitting its value.
        ObservableSource result = Observable.concat(Observable.fromIterable(list));
        return result;
    }
}
