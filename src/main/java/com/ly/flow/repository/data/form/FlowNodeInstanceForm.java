/*
 * Carries the same fields as SimpleFlowNodeInstance, as a Lombok bean for saving a node instance.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class FlowNodeInstanceForm {
    private String id;
    private List<String> prevNodeInstanceIds;
    private Map<String, Object> formData;
    private Map<String, Object> localFormData;
    private String nodeId;
    private List<String> approvers;
    private List<String> originApprovers;
}
