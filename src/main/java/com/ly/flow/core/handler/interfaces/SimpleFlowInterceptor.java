/*
 * Marker type with no methods, used for node handlers and selectors.
 */
package com.ly.flow.core.handler.interfaces;

public interface SimpleFlowInterceptor {
}
