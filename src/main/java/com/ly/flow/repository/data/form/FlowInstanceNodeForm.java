/*
 * Node form for instances; adds nothing to FlowNodeForm.
 */
package com.ly.flow.repository.data.form;

public class FlowInstanceNodeForm extends FlowNodeForm {
}
