/*
 * Base for the version-specific parsers. tryParse turns " ;; " back into newlines, splits on " ::
 * ", and calls the subclass's parse only when its parseVersion claims the columns. The helpers
 * decode the code column "C<code>A<argument>:<type>", each falling back to a default on any
 * exception, and padValues fills short rows so subclasses can read fixed indexes.
 */
package com.ur.log.logentry;

import com.ur.lang.PrimitiveUtils;
import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;

abstract class LogEntryParser {

    final static int SOURCE_COLUMN_LENGTH = RobotMessage.maxSourceColumnLength();
    final static String COLUMN_DELIMITER = " :: ";
    final static String NEW_LINE_DELIMITER = " ;; ";

    /**
     * Newlines are restored before splitting, so a multi-line message stays in one column.
     * Returning null lets LogEntry.parse go on to the next parser.
     */
    LogEntry tryParse(String logLine) {
        String[] values = StringUtils.split(COLUMN_DELIMITER, logLine.replaceAll(NEW_LINE_DELIMITER, "\n"));

        LogEntryVersion logEntryVersion = parseVersion(values);

        if (logEntryVersion != null) {
            LogEntry logEntry = parse(values);
            logEntry.version = logEntryVersion;
            return logEntry;
        } else {
            return null;
        }
    }

    abstract LogEntry parse(String[] values);

    abstract LogEntryVersion parseVersion(String[] values);

    /**
     * "C12A3:5" splits on "A" to "C12", and dropping the first character gives 12. A non-number
     * parses to 0, and an empty column makes substring throw, giving NO_ERROR.
     */
    ErrorCode getErrorCode(String string) {
        try {
            String value = string.split("A")[0].substring(1);
            int parsedValue = PrimitiveUtils.parseInteger(value, 0);
            return ErrorCode.byId(parsedValue);
        } catch (Exception e) {
            return ErrorCode.NO_ERROR;
        }
    }

    /**
     * "C12A3:5" becomes "C12A3", then "3"; with no "A" the index 1 lookup throws and 0 is
     * returned.
     */
    int getErrorArgument(String string) {
        try {
            String value = string.split(":")[0].split("A")[1];
            return PrimitiveUtils.parseInteger(value, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "C12A3:5" yields type id 5; a column without ":" throws on index 1 and gives UNDEFINED.
     */
    RobotMessageType getMessageType(String string) {
        try {
            String value = string.split(":")[1];
            int parsedValue = PrimitiveUtils.parseInteger(value, 0);
            return RobotMessageType.byId(parsedValue);
        } catch (Exception e) {
            return RobotMessageType.UNDEFINED;
        }
    }


    /**
     * ["a","b"] with minimum 4 becomes ["a","b","",""]; an array already long enough is returned
     * itself, not copied.
     */
    protected String[] padValues(String[] values, int minimum) {
        if (values.length >= minimum) return values;

        String[] array = new String[minimum];

        for (int index = 0; index < minimum; index++) array[index] = "";


        System.arraycopy(values, 0, array, 0, values.length);

        return array;
    }
}
