/* Stand-in for the survey SDK's Answer class: a key and its value. */
package com.pollfish.classes;

public class Answer {
    private final String key;
    private final String value;

    public Answer(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
