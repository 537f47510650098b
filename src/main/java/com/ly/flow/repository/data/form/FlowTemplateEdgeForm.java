/*
 * Saved edge with no id of its own and its type kept as text.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

@Data
public class FlowTemplateEdgeForm {
    private String startId;
    private String nextId;
    private String type;
}
