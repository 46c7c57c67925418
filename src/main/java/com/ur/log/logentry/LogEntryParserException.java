/*
 * Unchecked error that LogEntry.parse throws when no parser accepts a line.
 */
package com.ur.log.logentry;

public class LogEntryParserException extends RuntimeException {

    public LogEntryParserException(String message) {
        super(message);
    }
}
