/*
 * Holds one flag, refreshAll, which starts as true.
 */
package app.product.model;

public class RefreshConfig {
    public boolean refreshAll = true;
}
