/*
 * Live state of one flow instance: its own context, the template id and context in a cache, and
 * its approval history and nodes and edges.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleInstanceStatus;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
@AllArgsConstructor
public class SimpleFlowInstance {
    private String id;
    private String name;
    private SimpleFlowContext context;
    private SimpleFlowInstanceCache cache;
    private List<SimpleFlowHistory> histories;
    private List<SimpleFlowEdge> edges;
    private List<SimpleFlowNode> nodes;
    /**
     * Keyed by node instance id; SimpleFlowCreator.newInstance builds it from a list.
     */
    private Map<String, SimpleFlowNodeInstance> nodeInstances;
    /**
     * Ids of node instances listed as current; they are keys of nodeInstances.
     */
    private List<String> currentNodeInstanceIds;
    private SimpleInstanceStatus status;
}
