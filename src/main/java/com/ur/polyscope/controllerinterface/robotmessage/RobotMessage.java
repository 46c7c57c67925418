package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

/**
 * One message from the robot controller. The defaults describe a bare message with no code, so
 * that it can be shown and exported as it is.
 */
public class RobotMessage {

    /**
     * Where the language pack's texts take this message's extra data.
     */
    public static final String DATA_PLACEHOLDER = "{data}";

    public MessageSource source = MessageSource.UNKNOWN;
    public ErrorCode errorCode = ErrorCode.NO_ERROR;
    public int errorArgument = 0;
    public RobotMessageType type = RobotMessageType.UNDEFINED;
    public ReportLevel warningLevel = ReportLevel.INFO;
    /**
     * Null when the message carries no safety mode.
     */
    public SafetyMode safetyMode = null;
    public String message = "";
    public String title = "";
    /**
     * An Integer or a String, depending on what the message carries.
     */
    public Object extraData = 0;

    /**
     * The length of the longest source display name, so that source columns line up.
     */
    public static int maxSourceColumnLength() {
        // "User interface" is the widest name, so this returns 14.
        int length = 0;
        for (MessageSource each : MessageSource.values()) {
            length = Math.max(length, each.getDisplayName().length());
        }
        return length;
    }

    /**
     * Returns the source's display name. Sources have a single name, so the flag does not change
     * it.
     */
    public String getSourceString(boolean abbreviated) {
        return source.getDisplayName();
    }

    /**
     * Replaces the data placeholder in text with this message's extra data.
     */
    public String insertErrorMessageDataToMessage(String text) {
        // Replaces every occurrence, so with extraData 4, "joint {data}" becomes "joint 4". A
        // String extra data is inserted as it is.
        return text.replace(DATA_PLACEHOLDER, String.valueOf(extraData));
    }

    /**
     * The code as the log writes it ("C103A2"), then the title and the message text when present.
     */
    @Override
    public String toString() {
        // For code 103, argument 2, title "Joint fault" and message "Lost joint" this gives
        // "C103A2 Joint fault: Lost joint". A blank title drops the colon too.
        String text = "C" + errorCode.getId() + "A" + errorArgument;
        if (!StringUtils.isNullOrOnlyWhitespace(title)) {
            text += " " + title + ":";
        }
        if (!StringUtils.isNullOrOnlyWhitespace(message)) {
            text += " " + message;
        }
        return text;
    }
}
