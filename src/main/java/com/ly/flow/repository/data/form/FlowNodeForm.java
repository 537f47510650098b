/*
 * Saved form of a node that records its interceptors only by class name.
 */
package com.ly.flow.repository.data.form;

import lombok.Data;

import java.util.List;

@Data
public class FlowNodeForm {
    private String id;
    private String name;
    private String alias;
    private String candidate;
    private String type;
    private List<String> flowHandlerClasses;
    /**
     * Null where a node has no selector, as the adaptor test checks.
     */
    private String flowSelectorClass;
    private String flowCandidateSelectorClass;
}
