/*
 * Reads the layout that LogEntry.export writes: version tag, technical time, friendly time, source
 * id, code column, safety mode id or "null", warning level id, message, title and an optional
 * extra column. idx walks the columns in that order, starting after the tag.
 */
package com.ur.log.logentry;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

class LogEntryParser_3_5 extends LogEntryParser {

    @Override
    LogEntry parse(String[] values) {

        // Nine columns cover everything through the title; the extra column at index 9 is read
        // only when the line has it.
        values = padValues(values, 9);

        int idx = 1;
        String technicalTime = values[idx++];
        String friendlyTime = values[idx++];
        String suggestion = "";

        RobotMessage message = new RobotMessage();

        message.source = MessageSource.byId(PrimitiveUtils.parseInteger(values[idx++], 0));


        String codeMessageTypePart = values[idx++];

        message.errorCode = getErrorCode(codeMessageTypePart);
        message.errorArgument = getErrorArgument(codeMessageTypePart);
        message.type = getMessageType(codeMessageTypePart);

        // export writes "null" when there is no safety mode; any other value is parsed, defaulting
        // to id 1, and idx - 1 points back at the column just consumed.
        if(!"null".equals(values[idx++])){
            message.safetyMode = SafetyMode.byId(PrimitiveUtils.parseInteger(values[idx - 1], 1));
        }

        message.warningLevel = ReportLevel.byId(PrimitiveUtils.parseInteger(values[idx++], 1));
        message.message = values[idx++];
        message.title = values[idx++];
        message.extraData = 0;

        // After the title, idx is 9. A runtime exception's tenth column becomes its suggestion,
        // matching export; safety mode needs no case here because it has its own column.
        if (values.length > idx) {
            message.extraData = "";
            if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
                suggestion = values[idx];
            } else if (PrimitiveUtils.isInteger(values[idx])) {
                message.extraData = Integer.parseInt(values[idx]);
            } else {
                message.extraData = values[idx];
            }
        }

        LogEntry logEntry = new LogEntry(message, friendlyTime, technicalTime);
        logEntry.setSuggestion(suggestion);

        return logEntry;

    }

    @Override
    LogEntryVersion parseVersion(String[] values) {
        // Any known tag ("1.8", "3.0", "3.1" or "3.5") matches, so an exported line tagged with an
        // older version is still read here when earlier parsers decline it.
        return LogEntryVersion.tryParse(values[0]);
    }

}
