/*
 * Kinds of edge between nodes; there is only one kind.
 */
package com.ly.flow.core.enums;

public enum SimpleEdgeType {
    NORMAL
}
