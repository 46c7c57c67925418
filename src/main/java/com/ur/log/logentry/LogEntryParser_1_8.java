/*
 * Accepts one-column lines and keeps the whole text as display text, with an empty RobotMessage
 * and no timestamps.
 */
package com.ur.log.logentry;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;

class LogEntryParser_1_8 extends LogEntryParser {

    @Override
    LogEntry parse(String[] values) {

        LogEntry logEntry = new LogEntry(new RobotMessage(), null,null);

        logEntry.backwardsSupport = values[0];
        
        return logEntry;
    }

    @Override
    LogEntryVersion parseVersion(String[] values) {
        return (values.length == 1) ? LogEntryVersion.V_1_8 : null;
    }
}
