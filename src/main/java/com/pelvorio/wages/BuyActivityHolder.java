/*
 * Keeps a reference to a BuyActivity and has no behaviour of its own.
 */
package com.pelvorio.wages;

class BuyActivityHolder {
	final BuyActivity activity;
	
	BuyActivityHolder(BuyActivity activity)
	{
		this.activity=activity;
	}

}
