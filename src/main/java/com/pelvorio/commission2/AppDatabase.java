/*
 * Builds one collection per entity type and stores the most recently constructed instance in the
 * public static field instance.
 */
package com.pelvorio.commission2;

import com.pelvorio.model.PageCache;

public class AppDatabase extends PageCache {

    public static AppDatabase instance;

    public AppDatabase() {
        super();
        // published before the tables are built
        instance = this;
        users = new UserTable(this, "users");
        products = new ProductTable(this, "products");
        agents = new AgentTable(this, "agents");
        payoffs = new PayoffTable(this, "payoffs");
        wagess = new WagesTable(this, "wagess");
        commissionOrders = new CommissionOrderTable(this, "commissionOrders");
        keyValues = new KeyValueTable(this, "keyValues");
        orderItems = new OrderItemLookup(this, "orderItems");
    }

    public UserTable users;
    public ProductTable products;
    public AgentTable agents;
    public PayoffTable payoffs;
    public WagesTable wagess;
    public CommissionOrderTable commissionOrders;
    public KeyValueTable keyValues;
    public OrderItemLookup orderItems;
}
