import com.ur.log.logentry.LogEntry;
import com.ur.log.logentry.LogEntryParserException;
import com.ur.polyscope.controllerinterface.LanguagePack;
import com.ur.polyscope.controllerinterface.i18n.TextResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads a log file and prints, for each line, how the library shows, explains and exports it.
 * A line that no layout claims prints the parser's message, and the next line is read.
 */
public class LogFileExample {

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Usage: java -cp target/classes examples/LogFileExample.java <log file>");
            System.exit(2);
        }
        TextResource text = LanguagePack.getTextResource();

        // Files.readAllLines decodes as UTF-8 and reads the whole file before any line prints.
        // Undecodable bytes throw out of main.
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            try {
                LogEntry entry = LogEntry.parse(line);
                // getDisplay ends with a newline, and stripping it keeps each field on one line.
                System.out.println("Display:     " + entry.getDisplay(false).stripTrailing());
                System.out.println("Explanation: " + entry.getFriendlyMessageCodeExplanation());
                System.out.println(entry.getFriendlyMessageCodeSuggestionLabel(text) + ": "
                        + entry.getFriendlyMessageCodeSuggestion());
                System.out.println("Export:      " + entry.export());
            } catch (LogEntryParserException e) {
                System.out.println(e.getMessage());
            }
            System.out.println();
        }
    }
}
