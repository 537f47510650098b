/*
 * Outcomes a history entry can record for one approval step.
 */
package com.ly.flow.core.enums;

public enum SimpleApproveResult {
    AGREE, BACKOUT, REJECT
}
