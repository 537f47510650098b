/*
 * Keeps the template id and template context alongside an instance.
 */
package com.ly.flow.core.model.base;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SimpleFlowInstanceCache {
    private String templateId;
    private SimpleFlowContext templateContext;
}
