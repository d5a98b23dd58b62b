/*
 * Five states a question's answer can take; questions start NOT_ATTEMPTED.
 */
package com.ixleren.ccna_200_120.dumps.enums;

public enum AnswerStatus {

    SKIPPED,
    CORRECT,
    WRONG,
    NOT_ATTEMPTED,
    REVEALED;
}
