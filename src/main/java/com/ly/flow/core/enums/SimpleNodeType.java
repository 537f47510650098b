/*
 * Roles a node plays in a flow: start, approval step or end.
 */
package com.ly.flow.core.enums;

public enum SimpleNodeType {
    START, APPROVE, END
}
