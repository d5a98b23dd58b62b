/* Stand-in for the survey SDK's IdentifierInfo class: a device identifier and its limited flag. */
package com.pollfish.classes;

public class IdentifierInfo {
    private final String id;
    private final boolean limited;

    public IdentifierInfo(String id, boolean limited) {
        this.id = id;
        this.limited = limited;
    }

    public String getId() {
        return id;
    }

    public boolean isLimited() {
        return limited;
    }
}
