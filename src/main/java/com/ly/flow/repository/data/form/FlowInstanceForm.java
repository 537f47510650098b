/*
 * Saved form of an instance with text status and lists in place of maps.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class FlowInstanceForm {
    private String id;
    private String name;
    private Map<String, Object> context;
    private String templateId;
    private List<FlowHistoryForm> histories;
    private List<FlowInstanceEdgeForm> edges;
    /**
     * Node forms name interceptors by class only, and node instances are a list rather than a map.
     */
    private List<FlowInstanceNodeForm> nodes;
    private List<FlowNodeInstanceForm> nodeInstances;
    private List<String> currentNodeInstanceIds;
    private String status;
}
