/*
 * The per-order items collection held as CommissionOrder.items. It creates items from typed
 * arguments and keys them on item_no only.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.HashMap;
import java.util.Map;

public class OrderItemTable extends EntityCollection<OrderItem> {

    public OrderItemTable(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * order_id and cms_comment are not put into the map. The product name, price, calc type and
     * cms value are taken from the arguments, not read from the product row.
     */
    public OrderItem create(Integer itemNo, Object productId, String productName, Double productPrice, Integer productCmsCalcType, Double productCmsValue, Double buyPrice, Integer buyCount, Double cmsValue) {
        Map pmap = new HashMap();
        pmap.put("item_no", itemNo);
        pmap.put("product_id", productId);
        pmap.put("product_name", productName);
        pmap.put("product_price", productPrice);
        pmap.put("product_cms_calc_type", productCmsCalcType);
        pmap.put("product_cms_value", productCmsValue);
        pmap.put("buy_price", buyPrice);
        pmap.put("buy_count", buyCount);
        pmap.put("cms_value", cmsValue);
        return (OrderItem) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"item_no"};
    }

    @Override
    public Class itemClass() {
        return OrderItem.class;
    }
}
