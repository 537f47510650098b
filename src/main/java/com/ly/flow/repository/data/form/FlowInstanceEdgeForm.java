/*
 * Edge form for instances; it adds nothing to the template edge form.
 */
package com.ly.flow.repository.data.form;

public class FlowInstanceEdgeForm extends FlowTemplateEdgeForm {
}
