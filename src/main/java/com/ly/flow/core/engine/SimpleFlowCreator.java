/*
 * Turns plain values into the live flow model: each method forwards its arguments to one model
 * constructor, wrapping raw context maps in SimpleFlowContext where the model wants one.
 * newInstance also groups the template id and template context into a SimpleFlowInstanceCache and
 * turns the node instance list into a map keyed by id. newNode splits one flat interceptor list
 * into handlers and two selectors.
 */
package com.ly.flow.core.engine;

import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleInstanceStatus;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;
import com.ly.flow.core.model.base.SimpleFlowContext;
import com.ly.flow.core.model.base.SimpleFlowEdge;
import com.ly.flow.core.model.base.SimpleFlowHistory;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowInstanceCache;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowNodeInstance;
import com.ly.flow.core.model.base.SimpleFlowTemplate;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 简单流程 对象创建
 */
public class SimpleFlowCreator {

    public static SimpleFlowInstance newInstance(String id, String name, Map<String, Object> context, String templateId,
            Map<String, Object> templateContext, List<SimpleFlowHistory> histories, List<SimpleFlowEdge> edges,
            List<SimpleFlowNode> nodes, List<SimpleFlowNodeInstance> nodeInstances, List<String> currentNodeInstanceIds,
            SimpleInstanceStatus status) {
        // Collectors.toMap throws IllegalStateException when two node instances share an id, so
        // ids must be unique, and the list itself must not be null.
        return new SimpleFlowInstance(id, name, new SimpleFlowContext(context),
                new SimpleFlowInstanceCache(templateId, new SimpleFlowContext(templateContext)), histories, edges, nodes,
                nodeInstances.stream().collect(Collectors.toMap(SimpleFlowNodeInstance::getId, Function.identity())),
                currentNodeInstanceIds, status);
    }

    public static SimpleFlowHistory newHistory(String id, Map<String, Object> formData, String nodeInstanceId,
            String approver, SimpleApproveResult result, String prevHistoryId, LocalDateTime approveTime) {
        return new SimpleFlowHistory(id, formData, nodeInstanceId, approver, result, prevHistoryId, approveTime);
    }

    public static SimpleFlowEdge newEdge(String id, String startId, String nextId, SimpleEdgeType type) {
        return new SimpleFlowEdge(id, startId, nextId, type);
    }

    /**
     * The interceptors come as one flat list: the handlers, then the selector, then the candidate
     * selector, each of the last two possibly null.
     */
    public static SimpleFlowNode newNode(String id, String name, String alias, String candidate, SimpleNodeType type,
            List<SimpleFlowInterceptor> interceptors) {
        // The last two entries are the selector and the candidate selector, so the handler count
        // is size minus 2: with three entries it is 1, giving the handler at index 0, the selector
        // at 1 and the candidate selector at 2. With fewer than two entries the count is negative
        // and the call fails.
        int handlers = interceptors.size() - 2;
        // The handler sublist is copied into a new ArrayList, so the node does not keep a view
        // backed by the caller's list.
        return new SimpleFlowNode(id, name, alias, candidate, type, new ArrayList<>(interceptors.subList(0, handlers)),
                interceptors.get(handlers), interceptors.get(handlers + 1));
    }

    public static SimpleFlowNodeInstance newNodeInstance(String id, List<String> prevNodeInstanceIds,
            Map<String, Object> formData, Map<String, Object> localFormData,
            String nodeId, List<String> approvers, List<String> originApprovers) {
        return new SimpleFlowNodeInstance(id, prevNodeInstanceIds, formData, localFormData, nodeId, approvers, originApprovers);
    }

    public static SimpleFlowTemplate newTemplate(String id, String name, List<SimpleFlowNode> nodes,
            List<SimpleFlowEdge> edges, Map<String, Object> context) {
        // The template context is wrapped the same way as the instance contexts.
        return new SimpleFlowTemplate(id, name, nodes, edges, new SimpleFlowContext(context));
    }
}
