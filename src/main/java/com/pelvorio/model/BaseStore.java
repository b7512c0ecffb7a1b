/*
 * An abstract Schema subtype that declares no members of its own.
 */
package com.pelvorio.model;

public abstract class BaseStore extends Schema
{
}
