/*
 * Records one approval: which approver acted on which node instance, with what result, form data
 * and time.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleApproveResult;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.Map;

@Data
@AllArgsConstructor
public class SimpleFlowHistory {
    private String id;
    private Map<String, Object> formData;
    private String nodeInstanceId;
    private String approver;
    private SimpleApproveResult result;
    /**
     * Id of the entry before this one, so entries form a chain; null for the first.
     */
    private String prevHistoryId;
    private LocalDateTime approveTime;
}
