/*
 * Saved form of a template holding only id, name, context and edges, not nodes.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class FlowTemplateForm {
    private String id;
    private String name;
    private Map<String, Object> context;
    private List<FlowTemplateEdgeForm> edges;
}
