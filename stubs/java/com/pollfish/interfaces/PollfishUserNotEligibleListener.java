/* Stand-in for the survey SDK's UserNotEligibleListener interface: told when the user is not eligible. */
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
}
