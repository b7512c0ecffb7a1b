/*
 * Holds no resource ids: the final class declares no members.
 */
package com.pelvorio.wages;

public final class EmptyResourceIds {
}
