package com.taltevan.base.common;

/**
 * Empty class with no fields or methods; it carries no data itself.
 */
public class CommonEvent {
}
