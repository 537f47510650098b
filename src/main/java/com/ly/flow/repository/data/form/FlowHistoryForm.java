/*
 * Saved form of a history entry, with the result as enum name text and the previous entry's id as
 * prevId.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

import java.time.LocalDateTime;
import java.util.Map;

@Data
public class FlowHistoryForm {
    private String id;
    private Map<String, Object> formData;
    private String nodeInstanceId;
    private String approver;
    private String result;
    private String prevId;
    private LocalDateTime approveTime;
}
