/*
 * Opens ProductActivity for one product, given the product id in the bundle.
 */
package com.pelvorio.wages;

import android.os.Bundle;
import android.view.View;

import com.pelvorio.commission2.Product;

class ProductDetailClickListener implements View.OnClickListener {
    final ProductsActivity activity;

    private final Product product;

    ProductDetailClickListener(ProductsActivity productsActivity, Product product) {
        activity = productsActivity;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // productId must hold an Integer, because it is unboxed into the bundle.
        bundle.putInt("product_id", (Integer) this.product.productId.getValue());
        // Unlike the other launches in this package, this one passes 1 as the last argument
        // instead of a layout id.
        activity.launchActivity(ProductActivity.class, false, bundle, 1);
    }
}
