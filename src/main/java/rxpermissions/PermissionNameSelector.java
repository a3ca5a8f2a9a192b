/*
 * Maps a Permission to its name, the first step when Permission joins names.
 */
package rxpermissions;

import io.reactivex.functions.Function;

public class PermissionNameSelector implements Function {
    public PermissionNameSelector(Permission permission) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ((Permission) o).name;
    }
}
