package app.delivery.shop;

/**
 * Paging of a list response ("paginator").
 */
public class PageInfo {
    public long page_no;
    public long page_size;
    public long total_count;
}
