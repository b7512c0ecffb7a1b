/*
 * Lists app roles; only APP_ROLE_WORKER changes where AgentAccount keeps the PIN.
 */
package com.pelvorio.commission;

public enum AppRole {
	APP_ROLE_UNKNOWN, APP_ROLE_MASTER, APP_ROLE_WORKER
}
