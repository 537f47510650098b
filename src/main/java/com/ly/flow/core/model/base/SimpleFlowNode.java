/*
 * One node of a flow graph with its type, candidate and interceptors.
 */
package com.ly.flow.core.model.base;

import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor
public class SimpleFlowNode {
    private String id;
    private String name;
    private String alias;
    private String candidate;
    private SimpleNodeType type;
    /**
     * Handlers are a list, while the selector and candidate selector are single objects;
     * SimpleFlowCreator.newNode splits all three from one flat list.
     */
    private List<SimpleFlowInterceptor> flowHandlers;
    private SimpleFlowInterceptor flowSelector;
    private SimpleFlowInterceptor flowCandidateSelector;
}
