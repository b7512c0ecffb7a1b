package com.pelvorio.model;

/**
 * Base for behaviour attached to a schema. schema is set by Schema.getController or wrap before
 * use.
 */
public class Controller {
	public Object schema;
	
	protected void onRemove() {	
	}	
	
}
