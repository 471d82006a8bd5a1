/*
 * Empty abstract base for model classes; it declares no members.
 */
package com.taltevan.base.common;

public abstract class BaseModel {
}
