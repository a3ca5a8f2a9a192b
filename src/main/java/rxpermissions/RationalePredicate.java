/*
 * Predicate that passes a Permission whose rationale flag is set; Permission uses it with any()
 * when merging results.
 */
package rxpermissions;

import io.reactivex.functions.Predicate;

public class RationalePredicate implements Predicate {
    public RationalePredicate(Permission permission) {
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ((Permission) o).shouldShowRationale;
    }
}
