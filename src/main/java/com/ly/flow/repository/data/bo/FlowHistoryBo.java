/*
 * Holds one approval history record as loaded from the repository and sent out as JSON through
 * Jackson. Fields use snake_case names, null fields are left out, and approveTime uses the pattern
 * yyyy-MM-dd HH:mm:ss in GMT+8. The linked node instance is flattened into the same JSON object
 * under a node_instance_ prefix. prevHistory and property are not written as fields, but
 * getProperty spreads each property entry as a top-level key. Lombok @Data generates the
 * accessors.
 */
package com.ly.flow.repository.data.bo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

@Data
@ApiModel
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FlowHistoryBo {

    /**
     * id
     */
    @ApiModelProperty("id")
    private String id;

    /**
     * 流程实例id
     */
    @ApiModelProperty("流程实例id")
    @JsonProperty("instance_id")
    private String instanceId;

    /**
     * 上一历史id
     */
    @ApiModelProperty("上一历史id")
    @JsonProperty("prev_id")
    private String prevId;

    /**
     * 节点实例id
     */
    @ApiModelProperty("节点实例id")
    @JsonProperty("node_instance_id")
    private String nodeInstanceId;

    /**
     * 审批时间
     */
    @ApiModelProperty("审批时间")
    @JsonProperty("approve_time")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime approveTime;

    /**
     * 审批结果
     */
    @ApiModelProperty("审批结果 AGREE:同意,BACKOUT:回退,REJECT:拒绝")
    @JsonProperty("result")
    private String result;

    /**
     * 审批人
     */
    @ApiModelProperty("审批人")
    @JsonProperty("approver")
    private String approver;

    /**
     * 表单信息
     */
    @ApiModelProperty("表单信息")
    @JsonProperty("form_data")
    private Map<String, Object> formData;

    /**
     * 流程节点实例
     */
    @ApiModelProperty("流程节点实例")
    @JsonUnwrapped(prefix = "node_instance_")
    private FlowNodeInstanceBo nodeInstance;

    /**
     * Links to the earlier record in the chain; it is kept out of JSON so the chain is not written
     * out as nested history objects.
     */
    @ApiModelProperty("")
    @JsonIgnore
    private FlowHistoryBo prevHistory;

    @ApiModelProperty("额外信息")
    @JsonIgnore
    private Map<String, Object> property = new HashMap<>();

    /**
     * Starts as an empty map, so by default it adds nothing to the output. An entry such as "k"
     * mapped to 1 is written as "k":1, next to "id" in the same JSON object.
     */
    @JsonAnyGetter
    public Map<String, Object> getProperty() {
        return property;
    }

}
