/*
 * Tests that LogEntry reads log lines in the 3.5, 3.1, 3.0 and plain layouts, shows them with a
 * padded source column, exports lines that read back to the same fields, and takes explanations
 * and suggestions from the language pack. Test lines start with the V35 or V31 prefix, and
 * jointFault builds the coded message that the display, export and explanation tests share.
 */
package com.ur.log.logentry;

import com.ur.polyscope.controllerinterface.LanguagePack;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.i18n.TextResource;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;
import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class LogEntryTest {

    private static final String TIME = "23100d12h30m45.123";
    /**
     * V31 has no leading version column; both 3.1 and 3.0 test lines start with it.
     */
    private static final String V35 = "3.5 :: " + TIME + " :: 12:30:45 :: ";
    private static final String V31 = TIME + " :: 12:30:45 :: ";

    /**
     * Type stays UNDEFINED and safety mode null, which export writes as ":0" and "null"; extraData
     * 4 fills the pack suggestion's data placeholder, giving "joint 4".
     */
    private static RobotMessage jointFault() {
        RobotMessage message = new RobotMessage();
        message.source = MessageSource.CONTROLLER;
        message.errorCode = ErrorCode.byId(103);
        message.errorArgument = 2;
        message.warningLevel = ReportLevel.ERROR;
        message.message = "Lost joint\nsecond line";
        message.title = "Joint fault";
        message.extraData = 4;
        return message;
    }

    /** Every field that export writes, to compare an entry with the one read back. */
    private static List<Object> fields(LogEntry entry) {
        // Includes getDisplay(false), so a round trip must also keep the clock time.
        RobotMessage m = entry.getMessage();
        return Arrays.asList(entry.getVersion(), entry.getTechnicalTime(), entry.getDisplay(false), m.source,
                m.errorCode.getId(), m.errorArgument, m.type, m.safetyMode, m.warningLevel, m.message, m.title,
                m.extraData, entry.getSuggestion());
    }

    @Test
    public void readsSavedLinesInEachLayout() {
        // The " ;; " in the message column reads back as a newline, "null" as no safety mode, and
        // a runtime exception's last column as its suggestion.
        LogEntry runtime = LogEntry.parse(V35 + "3 :: C0A0:3 :: null :: 3 :: name x ;; undefined :: Error :: Define x");
        assertEquals(LogEntryVersion.V_3_5, runtime.getVersion());
        assertEquals("name x\nundefined", runtime.getMessage().message);
        assertNull(runtime.getMessage().safetyMode);
        assertEquals("Define x", runtime.getSuggestion());

        // For this safety mode message (type 2), the last column "3" gives PROTECTIVE_STOP, the
        // mode with id 3.
        LogEntry safety = LogEntry.parse(V31 + "2 :: C204A0:2 :: 2 :: Stopped :: Protective stop :: 3");
        assertEquals(LogEntryVersion.V_3_1, safety.getVersion());
        assertEquals(SafetyMode.PROTECTIVE_STOP, safety.getMessage().safetyMode);

        assertEquals("Old plain text", LogEntry.parse("Old plain text").getDisplay(true));

        // Seven columns fit no layout, so parsing throws instead of falling back to plain text.
        assertThrows(LogEntryParserException.class, () -> LogEntry.parse("a :: b :: c :: d :: e :: f :: g"));
    }

    @Test
    public void reads30LineAs30Before31() throws Exception {
        // Four columns, with the source written by name rather than by id.
        String line = V31 + "Controller :: C103A2:0";
        LogEntry entry = LogEntry.parse(line);
        assertEquals(LogEntryVersion.V_3_0, entry.getVersion());
        // "Controller" (10 characters) is padded to 14, the length of "User interface", then a
        // space follows: 5 spaces in all; with no title or message, the code prints bare as
        // "C103A2".
        assertEquals(TIME + " Controller     C103A2", entry.getDisplay(true));

        // Each fresh class loader makes new parser objects, which an unordered set would try in
        // another order.
        URL classes = LogEntry.class.getProtectionDomain().getCodeSource().getLocation();
        for (int run = 0; run < 20; run++) {
            // A null parent makes each loader define LogEntry and its parsers anew.
            try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, null)) {
                // Reflection and toString are used because the loaded classes differ from the
                // test's own.
                Object loaded = loader.loadClass(LogEntry.class.getName()).getMethod("parse", String.class).invoke(null, line);
                assertEquals("3.0", loaded.getClass().getMethod("getVersion").invoke(loaded).toString());
            }
        }
    }

    @Test
    public void showsEntryWithSourcePaddedToWidestName() {
        LogEntry entry = new LogEntry(jointFault(), "12:30:45", TIME);

        // The flag true leads with the technical time and false with the clock time; both end the
        // message with a newline.
        assertEquals(TIME + " Controller     C103A2 Joint fault: Lost joint\nsecond line\n", entry.getDisplay(true));
        assertEquals("12:30:45 Controller     C103A2 Joint fault: Lost joint\nsecond line\n", entry.getDisplay(false));
    }

    @Test
    public void exportsEntryThatReadsBack() {
        LogEntry created = new LogEntry(jointFault(), "12:30:45", TIME);
        // Columns: version, times, source id 1, code with type, safety mode, level 3 (ERROR),
        // message with " ;; " for the newline, title, extra data 4.
        assertEquals(V35 + "1 :: C103A2:0 :: null :: 3 :: Lost joint ;; second line :: Joint fault :: 4", created.export());
        assertEquals(fields(created), fields(LogEntry.parse(created.export())));

        // The safety mode message's empty extra data is the exported line's last column.
        LogEntry parsed = LogEntry.parse(V31 + "2 :: C204A0:2 :: 2 :: Stopped :: Protective stop :: 3");
        assertEquals(fields(parsed), fields(LogEntry.parse(parsed.export())));
    }

    @Test
    public void explainsEntryFromLanguagePack() {
        TextResource text = LanguagePack.getTextResource();
        LogEntry fault = new LogEntry(jointFault(), "12:30:45", TIME);
        // Found under the key for code 103, argument 2.
        assertEquals("The controller lost contact with a joint.", fault.getFriendlyMessageCodeExplanation());
        assertEquals("Check the cable to joint 4, then restart the robot.", fault.getFriendlyMessageCodeSuggestion());
        assertEquals("Suggestion", fault.getFriendlyMessageCodeSuggestionLabel(text));

        // The explanation comes from the pack, while the suggestion is the line's own last column,
        // and the label becomes the details text.
        LogEntry runtime = LogEntry.parse(V35 + "3 :: C0A0:3 :: null :: 3 :: name x :: Error :: Define x");
        assertEquals("A runtime exception stopped the program.", runtime.getFriendlyMessageCodeExplanation());
        assertEquals("Define x", runtime.getFriendlyMessageCodeSuggestion());
        assertEquals("Details", runtime.getFriendlyMessageCodeSuggestionLabel(text));

        // For a text message the explanation is the message itself, and the suggestion is the one
        // stored.
        LogEntry textMessage = LogEntry.parse(V35 + "1 :: C0A0:1 :: null :: 1 :: Hello :: Note");
        textMessage.setSuggestion("Stored");
        assertEquals("Hello", textMessage.getFriendlyMessageCodeExplanation());
        assertEquals("Stored", textMessage.getFriendlyMessageCodeSuggestion());

        // No pack entry for C999A9, so both lookups give "".
        LogEntry unknownCode = LogEntry.parse(V35 + "1 :: C999A9:0 :: null :: 1 :: x :: y");
        assertEquals("", unknownCode.getFriendlyMessageCodeExplanation());
        assertEquals("", unknownCode.getFriendlyMessageCodeSuggestion());
    }

    @Test
    public void readsMalformedCodeColumn() {
        // Without "A", code and argument fall back to 0, yet the type after ":" is still read.
        RobotMessage noArgument = LogEntry.parse(V35 + "1 :: C103:3 :: null :: 1 :: m :: t").getMessage();
        assertEquals(0, noArgument.errorCode.getId());
        assertEquals(0, noArgument.errorArgument);
        assertEquals(RobotMessageType.RUNTIME_EXCEPTION, noArgument.type);

        // A missing ":type" keeps code and argument and leaves type UNDEFINED.
        RobotMessage noType = LogEntry.parse(V35 + "1 :: C103A2 :: null :: 1 :: m :: t").getMessage();
        assertEquals(103, noType.errorCode.getId());
        assertEquals(2, noType.errorArgument);
        assertEquals(RobotMessageType.UNDEFINED, noType.type);

        RobotMessage notNumbers = LogEntry.parse(V35 + "1 :: CxA2y:z :: null :: 1 :: m :: t").getMessage();
        assertEquals(0, notNumbers.errorCode.getId());
        assertEquals(0, notNumbers.errorArgument);
        assertEquals(RobotMessageType.UNDEFINED, notNumbers.type);
    }

    @Test
    public void readsEighthColumnOf31ByMessageType() {
        // For a runtime exception the eighth column is the suggestion, and extra data becomes "".
        LogEntry runtime = LogEntry.parse(V31 + "1 :: C0A0:3 :: 3 :: m :: t :: Try again");
        assertEquals("Try again", runtime.getSuggestion());
        assertEquals("", runtime.getMessage().extraData);

        // Otherwise integer text becomes an Integer and other text a String; a missing column
        // keeps the default 0.
        assertEquals(7, LogEntry.parse(V31 + "1 :: C103A2:0 :: 3 :: m :: t :: 7").getMessage().extraData);
        assertEquals("joint", LogEntry.parse(V31 + "1 :: C103A2:0 :: 3 :: m :: t :: joint").getMessage().extraData);
        assertEquals(0, LogEntry.parse(V31 + "1 :: C103A2:0 :: 3 :: m :: t").getMessage().extraData);
    }

    @Test
    public void readsTenthColumnOf35() {
        // Ten columns: the sixth, 4, gives EMERGENCY_STOP, and the tenth is the extra data.
        RobotMessage text = LogEntry.parse(V35 + "1 :: C103A2:0 :: 4 :: 1 :: m :: t :: joint").getMessage();
        assertEquals("joint", text.extraData);
        assertEquals(SafetyMode.EMERGENCY_STOP, text.safetyMode);

        assertEquals(0, LogEntry.parse(V35 + "1 :: C103A2:0 :: null :: 1 :: m :: t").getMessage().extraData);
    }
}
