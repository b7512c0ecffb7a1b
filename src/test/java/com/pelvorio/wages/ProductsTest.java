/*
 * Drives the products screen through the shared app test harness. Each test creates fresh books,
 * opens the product list and fills the product form, then checks both the visible tiles and the
 * rows the stub server stored. The form's commission segment picks between an amount and a
 * percentage, and switching it rescales the entered value against the price.
 */
package com.pelvorio.wages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Products: add with a fixed or a percentage commission, edit, delete an unused one.
 */
public class ProductsTest extends AppTestCase {

    /**
     * Kind 1 is the percentage segment. The server row records it as calc type 2 and keeps the
     * entered 15 unchanged.
     */
    @Test
    public void addProductsOfBothCommissionKinds() throws Exception {
        ProductsActivity products = openProducts(createBooks("13800000020"));
        addProduct(products, "剪发", "50", 0, "10");
        addProduct(products, "烫发", "200", 1, "15");
        assertEquals(2, tiles(products));
        // With four products listed, the first tile must show the later-added 4000000000 ahead of
        // 30000000000.
        addProduct(products, "30000000000", "10", 0, "1");
        addProduct(products, "4000000000", "10", 0, "1");
        assertEquals("4000000000", ((android.widget.Button) tileFace(products, 0)).getText().toString());
        JSONObject percent = server.books(1).rows("products").get(1);
        assertEquals("烫发", percent.getString("product_name"));
        assertEquals(2, percent.getInt("product_cms_calc_type"));
        assertEquals(15.0, percent.getDouble("product_cms_value"), 0);
        assertEquals(1, percent.getInt("product_status"));
    }

    /**
     * With price 200 and amount 30, the percentage becomes 30 / 200 × 100 = 15.0, and switching
     * back gives 200 × 15 / 100 = 30.0. The label follows the segment each time.
     */
    @Test
    public void switchingCommissionKindConvertsValueAndLabel() throws Exception {
        ProductsActivity products = openProducts(createBooks("13800000021"));
        products.findViewById(ViewIds.activity_title_right).performClick();
        ProductActivity product = next(products, ProductActivity.class);
        assertEquals("提成金额(元):", product.cmsValueView.getText().toString());
        product.priceEdit.setText("200");
        product.commissionEdit.setText("30");
        tab(product, ViewIds.seg_cms_type, 1);
        assertEquals("提成比例(%):", product.cmsValueView.getText().toString());
        assertEquals("15.0", product.commissionEdit.getText().toString());
        tab(product, ViewIds.seg_cms_type, 0);
        assertEquals("30.0", product.commissionEdit.getText().toString());
    }

    @Test
    public void editAndDeleteAnUnusedProduct() throws Exception {
        ProductsActivity products = openProducts(createBooks("13800000022"));
        addProduct(products, "洗发", "30", 0, "5");
        // Tapping an existing tile opens the same form in edit mode. button1 saves, and the new
        // price must reach the server row.
        tapTile(products, 0);
        ProductActivity product = next(products, ProductActivity.class);
        product.priceEdit.setText("35");
        product.findViewById(ViewIds.button1).performClick();
        returnTo(products, product);
        assertEquals(35.0, server.books(1).rows("products").get(0).getDouble("product_price"), 0);

        tapTile(products, 0);
        ProductActivity again = next(products, ProductActivity.class);
        // In edit mode the title's right button is the delete action. The first OK confirms it,
        // and a second OK dismisses the success message before returning.
        TextView delete = (TextView) again.findViewById(ViewIds.activity_title_right);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        press(OK);
        waitFor(() -> "删除成功.".equals(dialogMessage()));
        press(OK);
        returnTo(products, again);
        assertTrue(server.books(1).rows("products").isEmpty());
        assertEquals(0, tiles(products));
    }
}
