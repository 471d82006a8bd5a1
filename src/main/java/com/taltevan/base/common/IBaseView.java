package com.taltevan.base.common;

/**
 * Empty interface declaring no methods, so implementing it requires nothing.
 */
public interface IBaseView {
}
