/*
 * Stored form of a node instance for JSON through Jackson.
 */
package com.ly.flow.repository.data.bo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowNodeInstanceBo {
    private String id;
    /**
     * Multi-word fields use snake_case JSON names such as node_id and form_data, while id and
     * approvers keep their own names.
     */
    @JsonProperty("prev_node_instance_ids")
    private List<String> prevNodeInstanceIds;
    @JsonProperty("form_data")
    private Map<String, Object> formData;
    @JsonProperty("local_form_data")
    private Map<String, Object> localFormData;
    @JsonProperty("node_id")
    private String nodeId;
    private List<String> approvers;
    @JsonProperty("origin_approvers")
    private List<String> originApprovers;
}
