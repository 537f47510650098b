/*
 * Converts between the flow engine's runtime objects (instance, template, node, edge, history,
 * node instance) and the repository's storage shapes. The get methods turn runtime objects into
 * Form objects for writing, and the parse methods rebuild runtime objects from loaded Bo objects
 * through SimpleFlowCreator. Enums cross the boundary as their name() strings and come back
 * through valueOf, so a stored string that matches no constant makes parsing throw
 * IllegalArgumentException. Collections are mapped with parallel streams: Collectors.toList keeps
 * list order, while lists built from map values follow the map's iteration order. Every method is
 * static and keeps no state.
 */
package com.ly.flow.repository.data.adaptor;

import com.ly.flow.core.engine.SimpleFlowCreator;
import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleInstanceStatus;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;
import com.ly.flow.core.model.base.SimpleFlowEdge;
import com.ly.flow.core.model.base.SimpleFlowHistory;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowNodeInstance;
import com.ly.flow.core.model.base.SimpleFlowTemplate;
import com.ly.flow.repository.data.bo.FlowEdgeBo;
import com.ly.flow.repository.data.bo.FlowHistoryBo;
import com.ly.flow.repository.data.bo.FlowInstanceBo;
import com.ly.flow.repository.data.bo.FlowNodeBo;
import com.ly.flow.repository.data.bo.FlowNodeInstanceBo;
import com.ly.flow.repository.data.bo.FlowTemplateBo;
import com.ly.flow.repository.data.form.FlowHistoryForm;
import com.ly.flow.repository.data.form.FlowInstanceEdgeForm;
import com.ly.flow.repository.data.form.FlowInstanceForm;
import com.ly.flow.repository.data.form.FlowInstanceNodeForm;
import com.ly.flow.repository.data.form.FlowNodeForm;
import com.ly.flow.repository.data.form.FlowNodeInstanceForm;
import com.ly.flow.repository.data.form.FlowTemplateEdgeForm;
import com.ly.flow.repository.data.form.FlowTemplateForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 简单流程 对象转换
 */
public class SimpleFlowAdaptor {

    /**
     * Builds the stored form of a whole instance, nesting the history, edge, node and node
     * instance conversions below; a null instance or any null nested collection throws
     * NullPointerException.
     */
    public static FlowInstanceForm getInstance(SimpleFlowInstance instance) {
        FlowInstanceForm form = new FlowInstanceForm();
        form.setId(instance.getId());
        form.setName(instance.getName());
        form.setContext(instance.getContext().getContext());
        // Only the template id is written, taken from the instance cache; parseInstance later
        // needs the template itself to be loaded alongside the instance.
        form.setTemplateId(instance.getCache().getTemplateId());

        form.setHistories(instance.getHistories().parallelStream().map(SimpleFlowAdaptor::getHistory).collect(Collectors.toList()));

        form.setEdges(instance.getEdges().parallelStream().map(SimpleFlowAdaptor::getInstanceEdge).collect(Collectors.toList()));

        form.setNodes(instance.getNodes().parallelStream().map(SimpleFlowAdaptor::getInstanceNode).collect(Collectors.toList()));

        // Node instances are held in a map, so only its values are written and their order follows
        // that map's iteration order.
        form.setNodeInstances(instance.getNodeInstances().values().parallelStream().map(SimpleFlowAdaptor::getNodeInstance).collect(Collectors.toList()));

        form.setCurrentNodeInstanceIds(instance.getCurrentNodeInstanceIds());
        // Written as the enum name so that parseInstance can restore it with
        // SimpleInstanceStatus.valueOf.
        form.setStatus(instance.getStatus().name());
        return form;
    }

    /**
     * Reverses getInstance from a loaded Bo: it parses the child collections first, then hands
     * them to the creator together with both the instance context and the loaded template's
     * context, so a Bo without its template throws NullPointerException.
     */
    public static SimpleFlowInstance parseInstance(FlowInstanceBo flowInstanceVo) {

        List<SimpleFlowHistory> histories = flowInstanceVo.getHistories().parallelStream().map(SimpleFlowAdaptor::parseHistory).collect(Collectors.toList());

        List<SimpleFlowEdge> edges = flowInstanceVo.getEdges().parallelStream().map(SimpleFlowAdaptor::parseEdge).collect(Collectors.toList());

        // Nodes arrive as a map here, unlike the list written by getInstance, so only the values
        // are parsed.
        List<SimpleFlowNode> nodes = flowInstanceVo.getNodes().values().parallelStream().map(SimpleFlowAdaptor::parseNode).collect(Collectors.toList());

        List<SimpleFlowNodeInstance> nodeInstances = flowInstanceVo.getNodeInstances().values().parallelStream().map(SimpleFlowAdaptor::parseNodeInstance).collect(Collectors.toList());

        return SimpleFlowCreator.newInstance(flowInstanceVo.getId(), flowInstanceVo.getName(), flowInstanceVo.getContext(),
                flowInstanceVo.getTemplateId(), flowInstanceVo.getTemplate().getContext(),
                histories, edges, nodes, nodeInstances, flowInstanceVo.getCurrentNodeInstanceIds(), SimpleInstanceStatus.valueOf(flowInstanceVo.getStatus()));
    }

    /**
     * The result string must be an exact SimpleApproveResult name; a null result throws
     * NullPointerException in valueOf.
     */
    public static SimpleFlowHistory parseHistory(FlowHistoryBo historyVo) {
        return SimpleFlowCreator.newHistory(historyVo.getId(), historyVo.getFormData(), historyVo.getNodeInstanceId(),
                historyVo.getApprover(), SimpleApproveResult.valueOf(historyVo.getResult()), historyVo.getPrevId(), historyVo.getApproveTime());
    }

    /**
     * Mirrors parseHistory, so a saved record loads back with the same link to its previous
     * history under the prevId name.
     */
    public static FlowHistoryForm getHistory(SimpleFlowHistory history) {
        FlowHistoryForm historyForm = new FlowHistoryForm();
        historyForm.setId(history.getId());
        historyForm.setFormData(history.getFormData());
        historyForm.setNodeInstanceId(history.getNodeInstanceId());
        historyForm.setApprover(history.getApprover());
        historyForm.setResult(history.getResult().name());
        historyForm.setPrevId(history.getPrevHistoryId());
        historyForm.setApproveTime(history.getApproveTime());
        return historyForm;
    }

    public static SimpleFlowEdge parseEdge(FlowEdgeBo edgeVo) {
        return SimpleFlowCreator.newEdge(edgeVo.getId(), edgeVo.getStartId(), edgeVo.getNextId(), SimpleEdgeType.valueOf(edgeVo.getType()));
    }

    /**
     * The edge id is not set here, although parseEdge passes an id to newEdge; this differs from
     * getTemplateEdge only in the form type produced.
     */
    public static FlowInstanceEdgeForm getInstanceEdge(SimpleFlowEdge edge) {
        FlowInstanceEdgeForm edgeForm = new FlowInstanceEdgeForm();
        edgeForm.setStartId(edge.getStartId());
        edgeForm.setNextId(edge.getNextId());
        edgeForm.setType(edge.getType().name());
        return edgeForm;
    }

    public static FlowTemplateEdgeForm getTemplateEdge(SimpleFlowEdge edge) {
        FlowTemplateEdgeForm edgeForm = new FlowTemplateEdgeForm();
        edgeForm.setStartId(edge.getStartId());
        edgeForm.setNextId(edge.getNextId());
        edgeForm.setType(edge.getType().name());
        return edgeForm;
    }

    /**
     * Flattens the node's behaviour into one interceptor list in the order handlers, selector,
     * candidate selector. The handler list is copied first, so appending does not change the Bo's
     * own list, and a null handler list throws NullPointerException.
     */
    public static SimpleFlowNode parseNode(FlowNodeBo nodeVo) {
        List<SimpleFlowInterceptor> interceptors = new ArrayList<>(nodeVo.getSimpleFlowHandlers());
        interceptors.add(nodeVo.getSimpleFlowSelector());
        interceptors.add(nodeVo.getSimpleFlowCandidateSelector());
        return SimpleFlowCreator.newNode(nodeVo.getId(), nodeVo.getName(), nodeVo.getAlias(), nodeVo.getCandidate(),
                SimpleNodeType.valueOf(nodeVo.getType()), interceptors
        );
    }

    /**
     * Stores the class names of the node's handlers and selectors rather than the objects. A
     * missing handler list becomes an empty list and a missing selector becomes null; Optional.of
     * makes a null node throw NullPointerException.
     */
    public static FlowNodeForm getNode(SimpleFlowNode node) {
        FlowNodeForm nodeForm = new FlowNodeForm();
        nodeForm.setId(node.getId());
        nodeForm.setCandidate(node.getCandidate());
        nodeForm.setName(node.getName());
        nodeForm.setAlias(node.getAlias());
        nodeForm.setType(node.getType().name());
        nodeForm.setFlowHandlerClasses(Optional.of(node)
                .map(SimpleFlowNode::getFlowHandlers)
                .map(flowHandlers -> flowHandlers.parallelStream().map(Object::getClass).map(Class::getName).collect(Collectors.toList()))
                .orElseGet(ArrayList::new));
        nodeForm.setFlowSelectorClass(Optional.of(node).map(SimpleFlowNode::getFlowSelector).map(Object::getClass).map(Class::getName).orElse(null));
        nodeForm.setFlowCandidateSelectorClass(Optional.of(node).map(SimpleFlowNode::getFlowCandidateSelector).map(Object::getClass).map(Class::getName).orElse(null));
        return nodeForm;
    }

    /**
     * Same mapping as getNode, but filling the form used inside a stored instance.
     */
    public static FlowInstanceNodeForm getInstanceNode(SimpleFlowNode node) {
        FlowInstanceNodeForm nodeForm = new FlowInstanceNodeForm();
        nodeForm.setId(node.getId());
        nodeForm.setCandidate(node.getCandidate());
        nodeForm.setName(node.getName());
        nodeForm.setAlias(node.getAlias());
        nodeForm.setType(node.getType().name());
        nodeForm.setFlowHandlerClasses(Optional.of(node)
                .map(SimpleFlowNode::getFlowHandlers)
                .map(flowHandlers -> flowHandlers.parallelStream().map(Object::getClass).map(Class::getName).collect(Collectors.toList()))
                .orElseGet(ArrayList::new));
        nodeForm.setFlowSelectorClass(Optional.of(node).map(SimpleFlowNode::getFlowSelector).map(Object::getClass).map(Class::getName).orElse(null));
        nodeForm.setFlowCandidateSelectorClass(Optional.of(node).map(SimpleFlowNode::getFlowCandidateSelector).map(Object::getClass).map(Class::getName).orElse(null));
        return nodeForm;
    }

    /**
     * Keeps both the current and the original approvers, so a node instance whose approvers were
     * changed can be restored with the starting list intact.
     */
    public static SimpleFlowNodeInstance parseNodeInstance(FlowNodeInstanceBo nodeInstanceVo) {
        return SimpleFlowCreator.newNodeInstance(
                nodeInstanceVo.getId(), nodeInstanceVo.getPrevNodeInstanceIds(),
                nodeInstanceVo.getFormData(), nodeInstanceVo.getLocalFormData(), nodeInstanceVo.getNodeId(),
                nodeInstanceVo.getApprovers(), nodeInstanceVo.getOriginApprovers());
    }

    /**
     * Writes the same fields parseNodeInstance reads, so a node instance survives a save and load
     * unchanged.
     */
    public static FlowNodeInstanceForm getNodeInstance(SimpleFlowNodeInstance nodeInstance) {
        FlowNodeInstanceForm nodeInstanceForm = new FlowNodeInstanceForm();
        nodeInstanceForm.setId(nodeInstance.getId());
        nodeInstanceForm.setPrevNodeInstanceIds(nodeInstance.getPrevNodeInstanceIds());
        nodeInstanceForm.setFormData(nodeInstance.getFormData());
        nodeInstanceForm.setLocalFormData(nodeInstance.getLocalFormData());
        nodeInstanceForm.setNodeId(nodeInstance.getNodeId());
        nodeInstanceForm.setApprovers(nodeInstance.getApprovers());
        nodeInstanceForm.setOriginApprovers(nodeInstance.getOriginApprovers());
        return nodeInstanceForm;
    }

    /**
     * Rebuilds a template from nodes held in a map and edges held in a list; node order follows
     * the map's iteration order.
     */
    public static SimpleFlowTemplate parseTemplate(FlowTemplateBo templateVo) {
        List<SimpleFlowNode> nodes = templateVo.getNodes().values().parallelStream()
                .map(SimpleFlowAdaptor::parseNode).collect(Collectors.toList());
        List<SimpleFlowEdge> edges = templateVo.getEdges().parallelStream()
                .map(SimpleFlowAdaptor::parseEdge).collect(Collectors.toList());
        return SimpleFlowCreator.newTemplate(templateVo.getId(), templateVo.getName(), nodes, edges, templateVo.getContext());
    }

    /**
     * Writes id, name, context and edges, but no nodes, so nodes must be saved by another route,
     * for example through getNode.
     */
    public static FlowTemplateForm getTemplate(SimpleFlowTemplate template) {
        FlowTemplateForm templateForm = new FlowTemplateForm();
        templateForm.setId(template.getId());
        templateForm.setName(template.getName());
        // The context is unwrapped from its holder object and stored as its inner value.
        templateForm.setContext(template.getContext().getContext());
        templateForm.setEdges(template.getEdges().parallelStream().map(SimpleFlowAdaptor::getTemplateEdge).collect(Collectors.toList()));
        return templateForm;
    }
}
