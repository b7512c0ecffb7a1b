/*
 * A product row keyed by product_id, with setters and getters for status, name, price, commission
 * calc type and commission value. Each setter hands its value and column name to propagate, and
 * each getter reads the same column back.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.BaseStore;
import com.pelvorio.model.RelationHolder;

public class Product extends BaseStore{
    public RelationHolder productId = new RelationHolder(this, "product_id");

    public void setProductPrice(Double v) {
        propagate(v, "product_price");
    }

    public void setStatus(Integer v) {
        propagate(v, "product_status");
    }

    public void setName(String v) {
        propagate(v, "product_name");
    }

    public void setCmsValue(Double v) {
        propagate(v, "product_cms_value");
    }

    public void setCmsCalcType(Integer v) {
        propagate(v, "product_cms_calc_type");
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"product_id"};
    }

    @Override
    protected String[] fieldNames() {
        // product_create_time is listed but has neither setter nor getter here; of the shown code,
        // only ProductTable.create puts a value for it.
        return new String[]{"product_id", "product_status", "product_create_time", "product_name", "product_price", "product_cms_calc_type", "product_cms_value"};
    }

    @Override
    public String tableName() {
        return "Product";
    }

    public Integer getStatus() {
        // The Integer and String getters cast the raw value, so a stored value of another type
        // throws ClassCastException; the Double getters go through getDouble.
        return (Integer) getValue("product_status");
    }

    public String getName() {
        return (String) getValue("product_name");
    }

    public Double getPrice() {
        return getDouble("product_price");
    }

    public Integer getCmsCalcType() {
        return (Integer) getValue("product_cms_calc_type");
    }

    public Double getCmsValue() {
        return getDouble("product_cms_value");
    }


}
