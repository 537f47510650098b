/*
 * Lombok-generated holder for one string-keyed context map of a flow.
 */
package com.ly.flow.core.model.base;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Map;

@Data
@AllArgsConstructor
public class SimpleFlowContext {
    private Map<String, Object> context;
}
