/* Stand-in for the survey SDK's ClosedListener interface: told when the survey panel closes. */
package com.pollfish.interfaces;

public interface PollfishClosedListener {
}
