package com.ur.view.constants.errorcodes;

/**
 * How serious a robot message is.
 */
public enum ReportLevel {

    DEBUG(0),
    INFO(1),
    WARNING(2),
    ERROR(3);

    private final int id;

    ReportLevel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the level with this id, or INFO (id 1) for an unknown id.
     */
    public static ReportLevel byId(int id) {
        // Ids are the level column of a log line, so ERROR exports as 3. Unknown ids read as INFO.
        for (ReportLevel each : values()) {
            if (each.id == id) return each;
        }
        return INFO;
    }
}
