/*
 * Checks the JSON shape of FlowHistoryBo through Jackson. Field names come out in snake_case, the
 * nested node instance appears as node_instance_ prefixed keys, entries of the property map become
 * top-level keys, and the approve time is written as one text value. Reading the text back must
 * restore the time, the previous id and the node instance.
 */
package com.ly.flow.repository.data.bo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FlowHistoryBoTest {

    @Test
    void writesAndReadsTheSnakeCaseJsonForm() throws Exception {
        // JavaTimeModule lets Jackson write and read LocalDateTime.
        ObjectMapper mapper = new ObjectMapper().registerModule(new JavaTimeModule());
        FlowNodeInstanceBo nodeInstance = new FlowNodeInstanceBo();
        nodeInstance.setNodeId("n1");
        nodeInstance.setOriginApprovers(Collections.singletonList("tom"));
        FlowHistoryBo history = new FlowHistoryBo();
        history.setId("h2");
        history.setPrevId("h1");
        history.setNodeInstanceId("ni1");
        history.setApproveTime(LocalDateTime.of(2026, 12, 1, 9, 30));
        history.setFormData(Collections.singletonMap("days", 3));
        history.setNodeInstance(nodeInstance);
        // No prev_history key is expected, so this nested entry must not be written.
        history.setPrevHistory(new FlowHistoryBo());
        history.getProperty().put("urgent", "yes");

        String text = mapper.writeValueAsString(history);
        JsonNode json = mapper.readTree(text);
        Set<String> keys = new HashSet<>();
        json.fieldNames().forEachRemaining(keys::add);
        // Unset fields such as approver and result are absent, so null values are left out.
        assertEquals(new HashSet<>(Arrays.asList("id", "prev_id", "node_instance_id", "approve_time", "form_data",
                "node_instance_node_id", "node_instance_origin_approvers", "urgent")), keys);
        // The time is a single text in year-month-day hour:minute:second form, not an array of
        // numbers.
        assertEquals("2026-12-01 09:30:00", json.get("approve_time").asText());
        assertEquals("yes", json.get("urgent").asText());

        FlowHistoryBo read = mapper.readValue(text, FlowHistoryBo.class);
        assertEquals(history.getApproveTime(), read.getApproveTime());
        assertEquals("h1", read.getPrevId());
        // Lombok equals compares every field; only node id and origin approvers were set, and both
        // must come back from the prefixed keys.
        assertEquals(nodeInstance, read.getNodeInstance());
    }
}
