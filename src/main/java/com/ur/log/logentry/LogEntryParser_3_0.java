/*
 * Reads lines of two to six columns: technical time, friendly time, source name and code column.
 * Padding to four makes missing columns read as empty strings. The display line is built here from
 * the technical time, padded source name and message and stored as backwardsSupport, so getDisplay
 * shows it instead of its own layout.
 */
package com.ur.log.logentry;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;

class LogEntryParser_3_0 extends LogEntryParser {

    @Override
    LogEntry parse(String[] values) {

        values = padValues(values, 4);

        String technicalTime = values[0];
        String friendlyTime = values[1];
        String source = values[2];

        RobotMessage message = new RobotMessage();
        message.errorCode = getErrorCode(values[3]);
        message.errorArgument = getErrorArgument(values[3]);
        message.type = getMessageType(values[3]);
        message.extraData = 0;


        // The source column is kept only as text for this display line; message.source is not set
        // from it.
        String backwardsSupport = StringUtils.joinStringsWith(" ", technicalTime, StringUtils.padRightWith(source, " ", SOURCE_COLUMN_LENGTH), message);

        LogEntry logEntry = new LogEntry(message, friendlyTime, technicalTime);
        logEntry.backwardsSupport = backwardsSupport;

        return logEntry;
    }

    @Override
    LogEntryVersion parseVersion(String[] values) {
        // Claims lines with two to six columns. It is tried before 3.1 and 3.5, so a 3.1 or 3.5
        // line with that many columns reads as 3.0.
        return (values.length > 1 && values.length < 7) ? LogEntryVersion.V_3_0 : null;
    }

}
