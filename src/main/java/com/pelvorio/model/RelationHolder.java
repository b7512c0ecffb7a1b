/*
 * Entry subtype that Schema.create seeds when its value is null.
 */
package com.pelvorio.model;

public class RelationHolder extends Entry {
	public RelationHolder(Schema owner, String name) {
		super(owner, name);
	}
}
