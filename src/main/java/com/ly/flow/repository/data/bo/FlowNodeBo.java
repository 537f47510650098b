/*
 * Stored form of a node with its type as text and its interceptors as live objects.
 */
package com.ly.flow.repository.data.bo;

import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class FlowNodeBo {
    private String id;
    private String name;
    private String alias;
    private String candidate;
    private String type;
    /**
     * Starts empty so callers can add handlers straight away; both selectors stay null until set.
     */
    private List<SimpleFlowInterceptor> simpleFlowHandlers = new ArrayList<>();
    private SimpleFlowInterceptor simpleFlowSelector;
    private SimpleFlowInterceptor simpleFlowCandidateSelector;
}
