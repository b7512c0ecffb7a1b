/*
 * Creates product rows from typed arguments and declares product_id as the key and Product as the
 * item type.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.EntityCollection;
import com.pelvorio.model.Schema;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProductTable extends EntityCollection<Product> {

    public ProductTable(Schema schema, String name) {
        super(schema, name);
    }

    /**
     * Each of the seven Product.fieldNames columns gets a map entry, holding null when its
     * argument is null.
     */
    public Product create(Object productId, Integer productStatus, Date productCreateTime, String productName, Double productPrice, Integer productCmsCalcType, Double productCmsValue) {
        Map pmap = new HashMap();
        pmap.put("product_id", productId);
        pmap.put("product_status", productStatus);
        pmap.put("product_create_time", productCreateTime);
        pmap.put("product_name", productName);
        pmap.put("product_price", productPrice);
        pmap.put("product_cms_calc_type", productCmsCalcType);
        pmap.put("product_cms_value", productCmsValue);
        return (Product) super.create(pmap);
    }

    @Override
    protected String[] keyFields() {
        return new String[]{"product_id"};
    }

    @Override
    public Class itemClass() {
        return Product.class;
    }
}
