/*
 * Reports whether no order item in the current AgentAccount refers to this product, fetching at
 * most one match by product_id.
 */
package com.pelvorio.commission;

import com.pelvorio.commission2.Product;
import com.pelvorio.model.Controller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductUnusedCheck extends Controller {
	public boolean isUnused() {
		Map args = new HashMap();
		args.put("product_id", ((Product) schema).productId.getValue());
		List items = AgentAccount.instance.orderItems.findMatching(args, 1);
		return items.size() == 0;
	}
}
