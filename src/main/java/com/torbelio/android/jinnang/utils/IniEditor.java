/*
 * Parses INI text into in-memory maps of sections, each holding option-value pairs. load may be
 * called more than once, and each call merges into what is already there; the getters then read
 * the maps. Sections keep the order in which they first appeared, but options inside a section
 * have no order.
 */
package com.torbelio.android.jinnang.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an INI file: [section] lines, then option = value (or option: value) lines; lines starting
 * with ; or # are comments. Section and option names are kept as written.
 */
public class IniEditor {

    private final Map<String, Map<String, String>> mSections = new LinkedHashMap<>();

    public void load(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no ini stream");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Lines are trimmed first, so indented comments and lines of only spaces are
                // skipped too.
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    String name = line.substring(1, line.length() - 1).trim();
                    // A header that appears again reuses its existing map, so its options are
                    // merged, and a repeated option keeps the later value.
                    section = mSections.get(name);
                    if (section == null) {
                        section = new HashMap<>();
                        mSections.put(name, section);
                    }
                    continue;
                }
                int sep = indexOfSeparator(line);
                // Lines before the first header are dropped, as are lines with no separator and
                // lines that start with one (sep is 0).
                if (section != null && sep > 0) {
                    section.put(line.substring(0, sep).trim(), line.substring(sep + 1).trim());
                }
            }
        } finally {
            // Closing the reader also closes the stream that was passed in.
            reader.close();
        }
    }

    /**
     * The earlier of '=' and ':' splits the line: "a=b:c" gives option "a" with value "b:c", and
     * "a:b=c" gives "a" with "b=c". Returns -1 when the line has neither.
     */
    private static int indexOfSeparator(String line) {
        int eq = line.indexOf('=');
        int colon = line.indexOf(':');
        if (eq < 0) {
            return colon;
        }
        return colon < 0 ? eq : Math.min(eq, colon);
    }

    public boolean hasSection(String name) {
        return name != null && mSections.containsKey(name);
    }

    public List<String> sectionNames() {
        return new ArrayList<>(mSections.keySet());
    }

    /**
     * @return the option's value, or null when the section or option is not there
     */
    public String get(String section, String option) {
        Map<String, String> options = mSections.get(section);
        return options == null ? null : options.get(option);
    }
}
