/*
 * Appends a dash and then the name, so the names "a" and "b" collect to "-a-b" with a leading
 * dash.
 */
package rxpermissions;

import io.reactivex.functions.BiConsumer;

public class PermissionNameCollector implements BiConsumer<StringBuilder, String> {
    public PermissionNameCollector(Permission permission) {
    }

    @Override
    public void accept(StringBuilder stringBuilder, String s) throws Exception {
        stringBuilder.append("-").append(s);
    }
}
