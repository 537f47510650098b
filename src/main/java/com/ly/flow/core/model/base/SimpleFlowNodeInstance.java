/*
 * Occurrence of a node within an instance, linked to its node by nodeId and to earlier node
 * instances by id.
 */
package com.ly.flow.core.model.base;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
@AllArgsConstructor
public class SimpleFlowNodeInstance {
    private String id;
    /**
     * Ids of earlier node instances; may be null when there are none.
     */
    private List<String> prevNodeInstanceIds;
    private Map<String, Object> formData;
    private Map<String, Object> localFormData;
    private String nodeId;
    private List<String> approvers;
    private List<String> originApprovers;
}
