/*
 * Directed link from the node named by startId to the node named by nextId, with its kind.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleEdgeType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SimpleFlowEdge {
    private String id;
    private String startId;
    private String nextId;
    private SimpleEdgeType type;
}
