/*
 * Flow definition with an id and name, its nodes and edges, and a context map.
 */
package com.ly.flow.core.model.base;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor
public class SimpleFlowTemplate {
    private String id;
    private String name;
    private List<SimpleFlowNode> nodes;
    private List<SimpleFlowEdge> edges;
    private SimpleFlowContext context;
}
