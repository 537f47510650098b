/*
 * States of a flow instance: running, agreed or rejected.
 */
package com.ly.flow.core.enums;

public enum SimpleInstanceStatus {
    RUNNING, AGREE, REJECT
}
