package com.ur.view.constants.dev;

/**
 * The safety mode that the robot was in when a message was logged.
 */
public enum SafetyMode {

    NORMAL(1),
    REDUCED(2),
    PROTECTIVE_STOP(3),
    EMERGENCY_STOP(4);

    private final int id;

    SafetyMode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the mode with this id, or NORMAL (id 1) for an unknown id.
     */
    public static SafetyMode byId(int id) {
        // An unknown id gives NORMAL, not null. Null is kept for a message that carries no safety
        // mode at all.
        for (SafetyMode each : values()) {
            if (each.id == id) return each;
        }
        return NORMAL;
    }
}
