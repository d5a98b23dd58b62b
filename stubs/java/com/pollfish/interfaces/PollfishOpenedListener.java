/* Stand-in for the survey SDK's OpenedListener interface: told when the survey panel opens. */
package com.pollfish.interfaces;

public interface PollfishOpenedListener {
}
