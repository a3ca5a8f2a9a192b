/*
 * Headless fragment that holds one PublishSubject per requested permission name and feeds the
 * subjects when the system returns results. PermissionRequester fills pendingRequests and calls
 * requestPermissions on this fragment. onRequestPermissionsResult then emits one Permission per
 * name and completes that name's subject.
 */
package rxpermissions;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class PermissionFragment extends Fragment {
    // Maps permissions to Rx subjects. Used to draw the results for multiple permissions to multiple subscribers.
    public Map<String, PublishSubject<Permission>> pendingRequests = new HashMap<>();

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);  // Retain this fragment across configuration changes.
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 42 is the request code PermissionRequester passes; results for any other code are
        // ignored.
        if (requestCode != 42) {
            return;
        }

        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        for (int i = 0, size = permissions.length; i < size; i++) {
            PublishSubject<Permission> subject = pendingRequests.get(permissions[i]);
            if (subject == null) {
                // no subject found
                Log.e(RxPermissions.TAG, "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                // Returns at the first name with no subject, so later names in this result are not
                // delivered.
                return;
            }
            // Removed before emitting, so a later request for the same name creates a new subject
            // and asks again.
            pendingRequests.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            // Completing lets Observable.concat in PermissionRequester move on to the next name's
            // source.
            subject.onComplete();
        }
    }
}
