package com.ur.view.constants.comm;

/**
 * The kind of a robot message, written as the number after ":" in a log's code column.
 */
public enum RobotMessageType {

    /**
     * These ids are what a log line carries after the colon, as in "C0A0:3" for RUNTIME_EXCEPTION,
     * so changing one changes how saved lines read.
     */
    UNDEFINED(0),
    TEXT(1),
    SAFETY_MODE(2),
    RUNTIME_EXCEPTION(3);

    private final int id;

    RobotMessageType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the type with this id, or UNDEFINED for an unknown id.
     */
    public static RobotMessageType byId(int id) {
        for (RobotMessageType each : values()) {
            if (each.id == id) return each;
        }
        return UNDEFINED;
    }
}
