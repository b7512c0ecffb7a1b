/*
 * Handles the answer to the delete-product question: acceptance removes the product with the
 * activity's productId and commits, with DeleteProductResultCallback receiving the outcome.
 */
package com.pelvorio.wages;

import com.app.base.core.ChoiceCallback;
import com.pelvorio.commission2.Product;
import com.pelvorio.data.store.Database;

class DeleteProductAction implements ChoiceCallback {
    final ProductActivity activity;

    DeleteProductAction(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept() {
        Product product = (Product) Database.products.find(Integer.valueOf(activity.productId));
        // An unknown id removes and commits nothing.
        if (product != null) {
            product.remove();
            Database.commit(new DeleteProductResultCallback(this));
        }
    }

    /**
     * Rejection leaves the product untouched.
     */
    @Override
    public void onReject() {
    }
}
