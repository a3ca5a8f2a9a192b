/*
 * Predicate that passes a Permission only when it was granted; Permission's list constructor uses
 * it with all().
 */
package rxpermissions;

import io.reactivex.functions.Predicate;

public class GrantedPredicate implements Predicate {
    public GrantedPredicate(Permission permission) {
    }

    @Override
    public boolean test(Object o) throws Exception {
        return ((Permission) o).granted;
    }
}
