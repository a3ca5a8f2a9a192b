/*
 * Value for one permission result or a merged set of results: a name, whether it was granted, and
 * whether a rationale should be shown. equals and hashCode use all three fields, so two results
 * for the same name with different outcomes are not equal.
 */
package rxpermissions;

import io.reactivex.Observable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.List;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;


    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRationale +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRationale != that.shouldShowRationale) return false;
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    // Combines several results: names joined, granted only if all are, rationale if any is.
    public Permission(List<Permission> permissions) {
        Function<Permission, String> nameSelector = new PermissionNameSelector(this);

        BiConsumer<StringBuilder, String> nameCollector = new PermissionNameCollector(this);
        // Names are mapped and appended in list order into one StringBuilder. blockingGet runs
        // each of these pipelines on the calling thread.
        name = Observable.fromIterable(permissions)
                .map(nameSelector)
                .collectInto(new StringBuilder(), nameCollector)
                .blockingGet()
                .toString();

        // For an empty list, all() yields true and any() yields false, so the result is granted
        // with no rationale and an empty name.
        granted = (Boolean) Observable.fromIterable(permissions).all(new GrantedPredicate(this)).blockingGet();
        shouldShowRationale = (Boolean) Observable.fromIterable(permissions).any(new RationalePredicate(this)).blockingGet();
    }
}
