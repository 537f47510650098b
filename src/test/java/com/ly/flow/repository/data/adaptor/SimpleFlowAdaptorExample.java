/*
 * Serves as the fixture for SimpleFlowAdaptorTest as well as a runnable demo: storedInstance
 * builds a new graph of stored objects on every call, so each test can change its copy freely.
 * history is package-visible so the test can build a lone entry. Inside one call the node map and
 * the edge object are shared by the template and the instance, so a change made through one is
 * seen through the other.
 */
package com.ly.flow.repository.data.adaptor;

import com.ly.flow.core.handler.interfaces.SimpleFlowInterceptor;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.repository.data.bo.FlowEdgeBo;
import com.ly.flow.repository.data.bo.FlowHistoryBo;
import com.ly.flow.repository.data.bo.FlowInstanceBo;
import com.ly.flow.repository.data.bo.FlowNodeBo;
import com.ly.flow.repository.data.bo.FlowNodeInstanceBo;
import com.ly.flow.repository.data.bo.FlowTemplateBo;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a stored leave request by hand, loads it with parseInstance and prints what getInstance
 * and getTemplate save.
 */
public class SimpleFlowAdaptorExample {

    /**
     * Loads the stored instance, prints its saved instance form, then prints the saved template
     * form; the printed text comes from the forms' Lombok toString.
     */
    public static void main(String[] args) {
        FlowInstanceBo stored = storedInstance();
        SimpleFlowInstance instance = SimpleFlowAdaptor.parseInstance(stored);
        System.out.println(SimpleFlowAdaptor.getInstance(instance));
        // The template is parsed from stored.getTemplate() directly, because the live instance
        // keeps only the template id and context in its cache.
        System.out.println(SimpleFlowAdaptor.getTemplate(SimpleFlowAdaptor.parseTemplate(stored.getTemplate())));
    }

    /**
     * Template t1: n1 (START, a handler and both selectors) and n2 (APPROVE, none), edge n1 to n2.
     * Node instances ni1 and ni2; histories h1 (AGREE) and h2 (BACKOUT, after h1).
     */
    public static FlowInstanceBo storedInstance() {
        // Each interceptor is a separate empty anonymous class, so each has its own class name for
        // getInstance to write into the form.
        FlowNodeBo apply = node("n1", "apply", "START");
        // The Lombok getter returns the field's list, which starts empty, so adding to it changes
        // the node itself.
        apply.getSimpleFlowHandlers().add(new SimpleFlowInterceptor() {
        });
        apply.setSimpleFlowSelector(new SimpleFlowInterceptor() {
        });
        apply.setSimpleFlowCandidateSelector(new SimpleFlowInterceptor() {
        });
        Map<String, FlowNodeBo> nodes = new HashMap<>();
        nodes.put("n1", apply);
        // n2 keeps the empty handler list and null selectors, the case the test checks for an
        // empty class list and null class names.
        nodes.put("n2", node("n2", "approve", "APPROVE"));
        // This one edge object goes into both the template and the instance.
        FlowEdgeBo edge = new FlowEdgeBo();
        edge.setId("e1");
        edge.setStartId("n1");
        edge.setNextId("n2");
        edge.setType("NORMAL");

        FlowTemplateBo template = new FlowTemplateBo();
        template.setId("t1");
        template.setName("leave");
        template.setNodes(nodes);
        template.setEdges(Collections.singletonList(edge));
        template.setContext(Collections.singletonMap("maxDays", 5));

        // ni2 points back to ni1 through prevNodeInstanceIds, while ni1's list stays null.
        Map<String, FlowNodeInstanceBo> nodeInstances = new HashMap<>();
        nodeInstances.put("ni1", nodeInstance("ni1", "n1", "tom"));
        nodeInstances.put("ni2", nodeInstance("ni2", "n2", "jerry"));
        nodeInstances.get("ni2").setPrevNodeInstanceIds(Collections.singletonList("ni1"));

        FlowInstanceBo instance = new FlowInstanceBo();
        instance.setId("i1");
        instance.setName("tom's leave");
        instance.setContext(Collections.singletonMap("days", 3));
        instance.setTemplateId("t1");
        instance.setTemplate(template);
        // h2 names h1 as its previous entry and h1 has none; Arrays.asList keeps this order, which
        // the test reads by index.
        instance.setHistories(Arrays.asList(history("h1", "ni1", "tom", "AGREE", null), history("h2", "ni2", "jerry", "BACKOUT", "h1")));
        instance.setEdges(Collections.singletonList(edge));
        instance.setNodes(nodes);
        instance.setNodeInstances(nodeInstances);
        // Only ni1 is listed as current, although ni2 also exists.
        instance.setCurrentNodeInstanceIds(Collections.singletonList("ni1"));
        instance.setStatus("RUNNING");
        return instance;
    }

    /**
     * Sets only id, name and type: alias and candidate stay null, the handler list stays empty and
     * the selectors stay null.
     */
    private static FlowNodeBo node(String id, String name, String type) {
        FlowNodeBo node = new FlowNodeBo();
        node.setId(id);
        node.setName(name);
        node.setType(type);
        return node;
    }

    /**
     * Sets one approver; earlier ids, form data and origin approvers stay null.
     */
    private static FlowNodeInstanceBo nodeInstance(String id, String nodeId, String approver) {
        FlowNodeInstanceBo nodeInstance = new FlowNodeInstanceBo();
        nodeInstance.setId(id);
        nodeInstance.setNodeId(nodeId);
        nodeInstance.setApprovers(Collections.singletonList(approver));
        return nodeInstance;
    }

    /**
     * Result is passed as text so a test can supply a value that names no enum constant; every
     * entry gets the same fixed approve time.
     */
    static FlowHistoryBo history(String id, String nodeInstanceId, String approver, String result, String prevId) {
        FlowHistoryBo history = new FlowHistoryBo();
        history.setId(id);
        history.setNodeInstanceId(nodeInstanceId);
        history.setApprover(approver);
        history.setResult(result);
        history.setPrevId(prevId);
        history.setApproveTime(LocalDateTime.of(2026, 12, 1, 9, 30));
        return history;
    }
}
