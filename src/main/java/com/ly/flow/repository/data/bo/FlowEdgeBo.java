/*
 * Stored form of an edge, with its type kept as text.
 */
package com.ly.flow.repository.data.bo;

import lombok.Data;

@Data
public class FlowEdgeBo {
    private String id;
    private String startId;
    private String nextId;
    private String type;
}
