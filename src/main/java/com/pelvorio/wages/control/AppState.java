/*
 * Session states kept in AppSession.state, set by login and LoginResponseHandler as a login
 * proceeds.
 */
package com.pelvorio.wages.control;

public enum AppState
{
    UNKNOWN,
    SLEEPING,
    NO_ACCOUNT,
    CONNECTING,
    CONNECT_FAILED,
    LOGIN_ING,
    LOGIN_FAILED,
    LOGIN_MASTER,
    LOGIN_WORKER,
    LOAD_FAILED,
    CONNECT_INTERRUPT,
    APP_NEED_UPGRADE
}
