/*
 * Three exam modes as plain constants, carrying no data or behavior.
 */
package com.ixleren.ccna_200_120.dumps.enums;

public enum ExamMode {

    EXAM_MODE,
    READ_MODE,
    SKIPPED_EXAM_MODE;
}
