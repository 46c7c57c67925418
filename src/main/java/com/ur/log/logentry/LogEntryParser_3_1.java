/*
 * Reads lines whose first column parses as a technical date. The columns are technical time,
 * friendly time, source id, code column, warning level id, message, title and an optional eighth
 * column whose meaning depends on the message type.
 */
package com.ur.log.logentry;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

class LogEntryParser_3_1 extends LogEntryParser {

    /**
     * Two-digit year and day of year, then hours, minutes and seconds with milliseconds, each
     * followed by a marker letter d, h or m.
     */
    private static final DateFormat TECHNICAL_TIME_FORMATTER = new SimpleDateFormat("yyDD'd'HH'h'mm'm'ss.SSS");

    @Override
    LogEntry parse(String[] values) {

        // Padding guarantees indexes 0 to 6; it never shortens the array, so the eighth-column
        // check below still sees real extra columns.
        values = padValues(values, 7);

        String technicalTime = values[0];
        String friendlyTime = values[1];
        String suggestion = "";

        RobotMessage message = new RobotMessage();

        message.source = MessageSource.byId(PrimitiveUtils.parseInteger(values[2], 0));
        message.errorCode = getErrorCode(values[3]);
        message.errorArgument = getErrorArgument(values[3]);
        message.type = getMessageType(values[3]);
        // A warning level that is not an integer falls back to id 1.
        message.warningLevel = ReportLevel.byId(PrimitiveUtils.parseInteger(values[4], 1));
        message.message = values[5];
        message.title = values[6];
        message.extraData = 0;


        // Runtime exceptions store the eighth column as the suggestion and safety-mode messages
        // parse it as a safety mode id, both leaving extraData as "". Other types keep it as an
        // Integer when it is numeric, else as text. Without an eighth column, extraData stays 0.
        if (values.length > 7) {
            message.extraData = "";
            if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
                suggestion = values[7];
            } else if (message.type == RobotMessageType.SAFETY_MODE) {
                message.safetyMode = SafetyMode.byId(PrimitiveUtils.parseInteger(values[7], 1));
            } else if (PrimitiveUtils.isInteger(values[7])) {
                message.extraData = Integer.parseInt(values[7]);
            } else {
                message.extraData = values[7];
            }
        }

        LogEntry logEntry = new LogEntry(message, friendlyTime, technicalTime);
        logEntry.setSuggestion(suggestion);
        
        return logEntry;

    }

    private boolean isTechnicalDate(String value) {
        try {
            // DateFormat.parse(String) reads from the start of the text and need not use all of
            // it, so a column that only begins with a matching date is still accepted.
            TECHNICAL_TIME_FORMATTER.parse(value);
            return true;
        } catch (ParseException ex) {
            return false;
        }
    }

    @Override
    LogEntryVersion parseVersion(String[] values) {
        return (values.length > 1 && isTechnicalDate(values[0])) ? LogEntryVersion.V_3_1 : null;
    }

}
