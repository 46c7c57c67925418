package com.ur.view.constants.errorcodes;

/**
 * The part of the robot that a message comes from, with the name shown in the source column.
 */
public enum MessageSource {

    /**
     * The longest name sets the source column width through maxSourceColumnLength, so a longer
     * name widens every displayed line. Ids are what lines carry: CONTROLLER exports as 1.
     */
    UNKNOWN(0, "Unknown"),
    CONTROLLER(1, "Controller"),
    SAFETY_SYSTEM(2, "Safety system"),
    USER_INTERFACE(3, "User interface");

    private final int id;
    private final String displayName;

    MessageSource(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the source with this id, or UNKNOWN (id 0) for an unknown id.
     */
    public static MessageSource byId(int id) {
        for (MessageSource each : values()) {
            if (each.id == id) return each;
        }
        return UNKNOWN;
    }
}
