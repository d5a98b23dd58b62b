/* Stand-in for the survey SDK's Position enum: where the survey indicator sits. */
package com.pollfish.constants;

public enum Position {
    BOTTOM_RIGHT
}
