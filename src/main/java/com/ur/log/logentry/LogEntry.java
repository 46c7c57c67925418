/*
 * Holds one robot message read from or written to a log line, with its friendly and technical
 * timestamps. parse hands the line to each registered parser in turn and keeps the first non-null
 * result. export writes the ten-column layout that LogEntryParser_3_5 reads, led by the entry's
 * version tag. getDisplay prefers the backwardsSupport text set by the 1.8 and 3.0 parsers, and
 * otherwise builds a line from a timestamp, a padded source column and the message.
 */
package com.ur.log.logentry;

import com.ur.lang.StringUtils;
import com.ur.polyscope.controllerinterface.LanguagePack;
import com.ur.polyscope.controllerinterface.i18n.TextResource;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.ReportLevel;

import java.util.LinkedHashSet;
import java.util.Set;

public class LogEntry {

    /**
     * Width that getDisplay pads the source name to, taken from RobotMessage so the message column
     * starts at the same place on every line.
     */
    private static final int SOURCE_COLUMN_LENGTH = RobotMessage.maxSourceColumnLength();
    /**
     * Parsers are tried in the order they are registered, so when more than one accepts a line,
     * the earlier one wins.
     */
    private static final Set<LogEntryParser> parsers = new LinkedHashSet<>();

    /**
     * Entries built directly keep 3.5; LogEntryParser.tryParse overwrites this with the version
     * that claimed the line, and export writes it as the first column.
     */
    LogEntryVersion version = LogEntryVersion.V_3_5;

    static {
        // The 1.8 parser takes one-column lines and the 3.0 parser takes two to six, so only
        // longer lines reach the 3.1 date check and the 3.5 version-tag check.
        parsers.add(new LogEntryParser_1_8());
        parsers.add(new LogEntryParser_3_0());
        parsers.add(new LogEntryParser_3_1());
        parsers.add(new LogEntryParser_3_5());
    }

    public static LogEntry parse(String logLine) {
        for (LogEntryParser parser : parsers) {
            LogEntry logEntry = parser.tryParse(logLine);
            if (logEntry != null) {
                return logEntry;
            }
        }
        // Reached when no parser claims the line, for example a line of seven or more columns
        // whose first column is neither a technical date nor a known version tag.
        throw new LogEntryParserException("Cannot parse log entry: " + logLine);

    }

    protected final RobotMessage message;

    private final String friendlyTime;
    private final String technicalTime;
    /**
     * Pre-formatted display text set by the 1.8 and 3.0 parsers; when it is not blank, getDisplay
     * returns it as is, without a timestamp or trailing newline.
     */
    String backwardsSupport;
    /**
     * Empty unless a parser copies the trailing column of a runtime-exception line; export writes
     * it in place of extraData for those messages.
     */
    private String suggestion = "";

    public LogEntry(RobotMessage message, String friendlyTime, String technicalTime) {
        this.message = message;
        this.friendlyTime = friendlyTime;
        this.technicalTime = technicalTime;
    }

    public String getSuggestion() {
        return suggestion;
    }
    
    public void setSuggestion(String suggestion){
        this.suggestion = suggestion;
    }

    public ReportLevel getWarningLevel() {
        return message.warningLevel;
    }

    public String getDisplay(boolean isTechnicalTime) {
        if (!StringUtils.isNullOrOnlyWhitespace(backwardsSupport)) {
            return backwardsSupport;
        }

        // Example: the source name is padded to SOURCE_COLUMN_LENGTH between single spaces, then
        // the message text and a newline follow, and the chosen timestamp is put in front.
        String display = " " + StringUtils.padRightWith(message.getSourceString(false), " ", SOURCE_COLUMN_LENGTH) + " " + message + "\n";

        return (isTechnicalTime ? technicalTime : friendlyTime) + display;
    }

    public String export() {
        // Runtime exceptions keep their detail text in suggestion rather than extraData, so that
        // text goes in the last column.
        Object extraData = (message.type == RobotMessageType.RUNTIME_EXCEPTION) ? suggestion : message.extraData;

        // A code column for error code 12, argument 3 and type id 5 reads "C12A3:5", which
        // getErrorCode, getErrorArgument and getMessageType split back apart. Newlines become " ;;
        // " so the entry stays on one line, and tryParse turns them back before splitting.
        return StringUtils.joinStringsWith(LogEntryParser.COLUMN_DELIMITER,
            version,
            technicalTime,
            friendlyTime,
            message.source.getId(),
            "C" + message.errorCode.getId() + "A" + message.errorArgument + ":" + message.type.getId(),
            (message.safetyMode == null) ? "null" : message.safetyMode.getId(),
            message.warningLevel.getId(),
            message.message,
            message.title,
            extraData
        ).replaceAll("[\\n]", LogEntryParser.NEW_LINE_DELIMITER);
    }

    public String getTechnicalTime() {
        return technicalTime;
    }

    /**
     * Runtime exceptions get a fixed language-pack text, TEXT messages show their own text, and
     * all other types are looked up by error code and argument.
     */
    public String getFriendlyMessageCodeExplanation() {
        String text;

        if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
            text = LanguagePack.getTextResource().RuntimeException();
        } else if (message.type == RobotMessageType.TEXT) {
            text = message.message;
        } else {
            text = LanguagePack.getFriendlyMessageCodeExplanation(message.errorCode.getId(), message.errorArgument);
        }

        return text;
    }

    /**
     * For runtime exceptions and TEXT messages the stored suggestion is returned; otherwise the
     * language-pack suggestion for the code is filled with the message's data by RobotMessage.
     */
    public String getFriendlyMessageCodeSuggestion() {
        if (message.type == RobotMessageType.RUNTIME_EXCEPTION) {
            return suggestion;
        } else if (message.type == RobotMessageType.TEXT) {
            return suggestion;
        }

        return message.insertErrorMessageDataToMessage(
            LanguagePack.getFriendlyMessageCodeSuggestion(message.errorCode.getId(), message.errorArgument));
    }

    public String getFriendlyMessageCodeSuggestionLabel(TextResource text) {
        return (message.type == RobotMessageType.RUNTIME_EXCEPTION) ? text.details() : text.suggestion();
    }

    public RobotMessage getMessage() {
        return message;
    }

    public LogEntryVersion getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return getDisplay(true);
    }

    public boolean isRuntimeException() {
        return getMessage().type == RobotMessageType.RUNTIME_EXCEPTION;
    }
}
