/*
 * Stored form of a template: nodes in a string-keyed map, edges in a list, and a context map.
 */
package com.ly.flow.repository.data.bo;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class FlowTemplateBo {
    private String id;
    private String name;
    private Map<String, FlowNodeBo> nodes;
    private List<FlowEdgeBo> edges;
    private Map<String, Object> context;
}
