package com.ly.flow.repository.data.bo;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Stored form of an instance: status is text, and nodes and node instances are string-keyed maps.
 */
@Data
public class FlowInstanceBo {
    private String id;
    private String name;
    private Map<String, Object> context;
    private String templateId;
    /**
     * Carries the whole template object as well as its id.
     */
    private FlowTemplateBo template;
    private List<FlowHistoryBo> histories;
    private List<FlowEdgeBo> edges;
    private Map<String, FlowNodeBo> nodes;
    private Map<String, FlowNodeInstanceBo> nodeInstances;
    private List<String> currentNodeInstanceIds;
    private String status;
}
