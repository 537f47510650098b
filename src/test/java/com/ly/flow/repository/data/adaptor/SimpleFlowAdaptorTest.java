/*
 * Checks SimpleFlowAdaptor both ways against the fixture from SimpleFlowAdaptorExample. Parse
 * methods must turn stored objects with text enums into live objects, and get methods must turn
 * live objects into forms holding enum names and interceptor class names. Text that names no enum
 * constant must make parsing throw IllegalArgumentException. Under JUnit 5's default per-method
 * lifecycle the field initializers run for each test, so a test that changes stored does not
 * affect the others.
 */
package com.ly.flow.repository.data.adaptor;

import com.ly.flow.core.enums.SimpleApproveResult;
import com.ly.flow.core.enums.SimpleEdgeType;
import com.ly.flow.core.enums.SimpleInstanceStatus;
import com.ly.flow.core.enums.SimpleNodeType;
import com.ly.flow.core.model.base.SimpleFlowHistory;
import com.ly.flow.core.model.base.SimpleFlowInstance;
import com.ly.flow.core.model.base.SimpleFlowNode;
import com.ly.flow.core.model.base.SimpleFlowTemplate;
import com.ly.flow.repository.data.bo.FlowHistoryBo;
import com.ly.flow.repository.data.bo.FlowInstanceBo;
import com.ly.flow.repository.data.bo.FlowNodeBo;
import com.ly.flow.repository.data.form.FlowHistoryForm;
import com.ly.flow.repository.data.form.FlowInstanceForm;
import com.ly.flow.repository.data.form.FlowNodeForm;
import com.ly.flow.repository.data.form.FlowTemplateForm;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SimpleFlowAdaptorTest {

    private final FlowInstanceBo stored = SimpleFlowAdaptorExample.storedInstance();
    /**
     * The same n1 object held in the fixture, so its interceptors can be matched against the
     * parsed node.
     */
    private final FlowNodeBo apply = stored.getNodes().get("n1");

    /**
     * Looks items up by id rather than by list position; Collectors.toMap throws
     * IllegalStateException on a repeated id.
     */
    private static <T> Map<String, T> byId(List<? extends T> items, Function<T, String> id) {
        return items.stream().collect(Collectors.toMap(id, Function.identity()));
    }

    @Test
    void parseInstanceRebuildsTheLiveInstance() {
        SimpleFlowInstance instance = SimpleFlowAdaptor.parseInstance(stored);
        assertEquals(stored.getContext(), instance.getContext().getContext());
        assertEquals("t1", instance.getCache().getTemplateId());
        assertEquals(stored.getTemplate().getContext(), instance.getCache().getTemplateContext().getContext());
        assertEquals(SimpleInstanceStatus.RUNNING, instance.getStatus());
        // Index 1 is h2, so parsing keeps the stored history order.
        assertEquals(SimpleApproveResult.BACKOUT, instance.getHistories().get(1).getResult());
        assertEquals(SimpleEdgeType.NORMAL, instance.getEdges().get(0).getType());
        // Node instances come back as a map keyed by id.
        assertEquals(new HashSet<>(Arrays.asList("ni1", "ni2")), instance.getNodeInstances().keySet());
        assertEquals("n2", instance.getNodeInstances().get("ni2").getNodeId());
        SimpleFlowNode node = byId(instance.getNodes(), SimpleFlowNode::getId).get("n1");
        assertEquals(SimpleNodeType.START, node.getType());
        // The anonymous interceptors use identity equals, so both this list check and the
        // assertSame checks need the very same objects carried over.
        assertEquals(apply.getSimpleFlowHandlers(), node.getFlowHandlers());
        assertSame(apply.getSimpleFlowSelector(), node.getFlowSelector());
        assertSame(apply.getSimpleFlowCandidateSelector(), node.getFlowCandidateSelector());

        // Changes stored to a status text with no enum constant, which is why this check comes
        // last in the method.
        stored.setStatus("PAUSED");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseInstance(stored));
    }

    @Test
    void getInstanceSavesNamesAndClassNames() {
        FlowInstanceForm form = SimpleFlowAdaptor.getInstance(SimpleFlowAdaptor.parseInstance(stored));
        assertEquals("t1", form.getTemplateId());
        assertEquals("RUNNING", form.getStatus());
        // Results are saved as enum names, in history order.
        assertEquals(Arrays.asList("AGREE", "BACKOUT"), form.getHistories().stream().map(FlowHistoryForm::getResult).collect(Collectors.toList()));
        assertEquals("NORMAL", form.getEdges().get(0).getType());
        assertEquals(2, form.getNodeInstances().size());
        Map<String, FlowNodeForm> nodes = byId(form.getNodes(), FlowNodeForm::getId);
        // Interceptors are saved by their runtime class name.
        assertEquals(Collections.singletonList(apply.getSimpleFlowHandlers().get(0).getClass().getName()), nodes.get("n1").getFlowHandlerClasses());
        assertEquals(apply.getSimpleFlowSelector().getClass().getName(), nodes.get("n1").getFlowSelectorClass());
        assertEquals(apply.getSimpleFlowCandidateSelector().getClass().getName(), nodes.get("n1").getFlowCandidateSelectorClass());
        // n2 had no interceptors: an empty list and null class names come out.
        assertEquals(Collections.emptyList(), nodes.get("n2").getFlowHandlerClasses());
        assertNull(nodes.get("n2").getFlowSelectorClass());
        assertNull(nodes.get("n2").getFlowCandidateSelectorClass());
    }

    @Test
    void parseTemplateRebuildsTheTemplate() {
        SimpleFlowTemplate template = SimpleFlowAdaptor.parseTemplate(stored.getTemplate());
        assertEquals(stored.getTemplate().getContext(), template.getContext().getContext());
        assertEquals("n1", template.getEdges().get(0).getStartId());
        assertEquals(SimpleNodeType.APPROVE, byId(template.getNodes(), SimpleFlowNode::getId).get("n2").getType());
    }

    @Test
    void getTemplateAndGetNodeSaveTheTemplate() {
        SimpleFlowTemplate template = SimpleFlowAdaptor.parseTemplate(stored.getTemplate());
        FlowTemplateForm form = SimpleFlowAdaptor.getTemplate(template);
        assertEquals(stored.getTemplate().getContext(), form.getContext());
        assertEquals("NORMAL", form.getEdges().get(0).getType());
        // The template form has no nodes field, so nodes are saved one by one with getNode.
        Map<String, FlowNodeForm> nodes = byId(template.getNodes().stream().map(SimpleFlowAdaptor::getNode).collect(Collectors.toList()), FlowNodeForm::getId);
        assertEquals("APPROVE", nodes.get("n2").getType());
        assertEquals(apply.getSimpleFlowSelector().getClass().getName(), nodes.get("n1").getFlowSelectorClass());
    }

    @Test
    void historyRoundTripsAndRejectsUnknownResult() {
        // This local stored hides the field, so the history is tested on its own with a REJECT
        // result.
        FlowHistoryBo stored = SimpleFlowAdaptorExample.history("h2", "ni2", "jerry", "REJECT", "h1");
        SimpleFlowHistory history = SimpleFlowAdaptor.parseHistory(stored);
        assertEquals(SimpleApproveResult.REJECT, history.getResult());
        assertEquals("h1", history.getPrevHistoryId());
        FlowHistoryForm form = SimpleFlowAdaptor.getHistory(history);
        assertEquals("REJECT", form.getResult());
        // prevHistoryId is saved as prevId and read back from it.
        assertEquals("h1", form.getPrevId());
        assertEquals(stored.getApproveTime(), form.getApproveTime());

        // APPROVED names no SimpleApproveResult constant, so parseHistory must throw.
        stored.setResult("APPROVED");
        assertThrows(IllegalArgumentException.class, () -> SimpleFlowAdaptor.parseHistory(stored));
    }
}
