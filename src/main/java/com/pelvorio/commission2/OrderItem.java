/*
 * One line of a commission order, keyed by its order_id and item_no together. It links to its
 * order and to its product. It also stores its own product_name, product_price,
 * product_cms_calc_type and product_cms_value columns beside buy_price, buy_count and cms_value,
 * and the getters read these item columns rather than the product row.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.Schema;
import com.pelvorio.model.TargetedEntry;

public class OrderItem extends Schema {
    /**
     * Points at the "commissionOrders" collection by name, the same string AppDatabase uses for
     * its CommissionOrderTable.
     */
    public TargetedEntry<CommissionOrder> order = new TargetedEntry<CommissionOrder>(this, "order_id", true, "commissionOrders");
    public TargetedEntry<Product> product = new TargetedEntry<Product>(this, "product_id", false, "products");

    public void setBuyPrice(Double v) {
        propagate(v, "buy_price");
    }

    public void setBuyCount(Integer v) {
        propagate(v, "buy_count");
    }

    public void setCmsValue(Double v) {
        propagate(v, "cms_value");
    }

    @Override
    protected String[] keyFields() {
        // OrderItemLookup uses the same pair, while OrderItemTable keys on item_no alone.
        return new String[]{"order_id", "item_no"};
    }

    @Override
    protected String[] fieldNames() {
        return new String[]{"order_id", "item_no", "product_id", "product_name", "product_price", "product_cms_calc_type", "product_cms_value", "buy_price", "buy_count", "cms_value", "cms_comment"};
    }

    @Override
    public String tableName() {
        return "OrderItem";
    }

    public String getProductName() {
        return (String) getValue("product_name");
    }

    public Double getProductPrice() {
        return getDouble("product_price");
    }

    public Integer getProductCmsCalcType() {
        return (Integer) getValue("product_cms_calc_type");
    }

    public Double getProductCmsValue() {
        return getDouble("product_cms_value");
    }

    public Double getBuyPrice() {
        return getDouble("buy_price");
    }

    public Integer getBuyCount() {
        return (Integer) getValue("buy_count");
    }

    public Double getCmsValue() {
        return getDouble("cms_value");
    }
}
