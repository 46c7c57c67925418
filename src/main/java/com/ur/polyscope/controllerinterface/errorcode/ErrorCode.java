package com.ur.polyscope.controllerinterface.errorcode;

/**
 * A message code number, such as 103 in "C103A2". Any number is a valid code.
 */
public final class ErrorCode {

    public static final ErrorCode NO_ERROR = new ErrorCode(0);

    private final int id;

    private ErrorCode(int id) {
        this.id = id;
    }

    /**
     * Only id 0 returns a shared instance. ErrorCode has no equals, so compare codes with getId.
     */
    public static ErrorCode byId(int id) {
        return (id == NO_ERROR.id) ? NO_ERROR : new ErrorCode(id);
    }

    public int getId() {
        return id;
    }
}
