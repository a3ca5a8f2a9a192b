/*
 * Order record with public fields: identifiers, amounts, status, cancel and refusal flags with
 * their reasons, buyer contact and address, and goods lines. It holds no logic.
 */
package app.order;

import app.product.model.GoodsInfo;

import java.util.List;

public class OrderInfo {
    public long order_id;
    public long distance;
    public long total_amount;
    public String order_no; // 订单号
    public String status;
    public long is_cancel;//是否取消
    public long is_refused;//是否拒收
    public long created_at;
    public List<GoodsInfo> goods;
    public List<GoodsInfo> Goods;
    public long total_quantity;
    public String user_address;
    public String real_name;
    public String phone;
    public String remark;
    public String cancel_remark;//取消原因
    public String refused_remark;//拒收原因
    public boolean showAll;
}
