package com.app.res;
/*
 * View ids used by the framework's layouts.
 */
public final class IdResources {
	/**
	 * Must equal the id generated for this view, or lookups find nothing.
	 */
	public static final int text = 0x7f07005d;
}
