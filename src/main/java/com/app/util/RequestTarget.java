/*
 * Public fields hold the parts of a request address: security flag, host, port, path and query.
 */
package com.app.util;

import java.net.URI;

public class RequestTarget {
	public boolean secure;
	public String host;
	public int port;
	public String path;
	public String query; 
	private URI uri=null;
}
