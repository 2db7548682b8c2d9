/*
 * NeStandIn: a stand-in for the network element (NE), for running and testing the PC GUI
 * without a device. It is a small TL1 server on 127.0.0.1 that keeps one NE's state in memory.
 *
 * Start:  java stubs/NeStandIn.java PORT DATAFILE      (PORT 0 = pick a free port)
 * Prints "NeStandIn listening on 127.0.0.1:PORT" once it accepts connections.
 *
 * Data file (plain text, '#' starts a comment line, blank lines ignored):
 *   TID NAME                          the NE's target identifier
 *   USER name password                an account accepted by ACT-USER (several allowed)
 *   TYPE AID NAME=VALUE,NAME=VALUE    a record; TYPE is the command's modifier part (NE,
 *                                     RADIUS-CLIENT, ALM, ...); values may be quoted "..." with \"
 *   TYPE                              declares TYPE with no records (RTRV answers COMPLD, empty)
 * A record holding DENY=CODE refuses ED and DLT with DENY CODE (DENY is not shown by RTRV).
 *
 * Commands: VERB-MOD[-MOD2]::AID:CTAG[:GB]:PARAMS;  handled generically for the verbs ACT-USER,
 * RTRV, ED, DLT, RMV (PST=OOS) and RST (PST=IS). An empty AID reads every record of the type and
 * changes the first. Each change is reported with "A  ATAG REPT DBCHG" to every logged-in session.
 *
 * Standard input: each line is sent to every logged-in session as an autonomous message; the
 * words before the first '"' follow "REPT " in the header, each "..." string becomes one quoted
 * line, e.g.  ALM ETH "ETH-1:NTFCNCDE=CR,CONDTYPE=LOS,DESC=\"Loss of signal\""
 * An optional first word *C, **, * or A sets the alarm code (default A). An alarm report (REPT ALM)
 * adds its alarms to the current alarms (ALM records), or replaces one of the same AID and
 * CONDTYPE; NTFCNCDE=CL removes that alarm instead.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

/** A TL1 network-element stand-in serving the records of a data file. */
public class NeStandIn {

    /** One NE record: its type, its AID and its ordered parameters. */
    static final class Rec {
        final String type;
        final String aid;
        final Map<String, String> params = new LinkedHashMap<String, String>();

        Rec(String type, String aid) {
            this.type = type;
            this.aid = aid;
        }
    }

    /** TL1 error codes and their descriptions. */
    static final Map<String, String> CODES = Map.of(
            "ICNV", "Command Not Valid",
            "IIAC", "Input, Invalid Access Identifier",
            "PICC", "Privilege, Illegal Command Code",
            "SDNC", "Status, Data Not Consistent");

    private static String tid = "NE";
    private static final Map<String, String> users = new HashMap<String, String>();
    /** All records in file order; guarded by itself. */
    private static final List<Rec> records = new ArrayList<Rec>();
    /** Every TYPE seen in the data file; guarded by records. */
    private static final Set<String> types = new HashSet<String>();
    private static final Set<Session> loggedIn = new CopyOnWriteArraySet<Session>();
    private static final AtomicInteger atag = new AtomicInteger(1);

    /**
     * Loads the data file, listens on 127.0.0.1:PORT, forwards standard input and serves clients.
     *
     * @param args PORT and DATAFILE
     * @throws IOException when the file cannot be read or the port cannot be opened
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/NeStandIn.java PORT DATAFILE");
            System.exit(2);
        }
        load(Path.of(args[1]));
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("NeStandIn listening on 127.0.0.1:" + server.getLocalPort());
        System.out.flush();
        Thread stdin = new Thread(new Runnable() {
            public void run() {
                readStdin();
            }
        }, "stdin");
        stdin.setDaemon(true);
        stdin.start();
        while (true) {
            Socket s = server.accept();
            new Thread(new Session(s), "client-" + s.getPort()).start();
        }
    }

    /** Reads TID, USER lines and records from the data file. */
    static void load(Path file) throws IOException {
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] w = line.split("\\s+", 3);
            if (w[0].equals("TID") && w.length > 1) {
                tid = w[1];
            } else if (w[0].equals("USER") && w.length > 1) {
                users.put(w[1], w.length > 2 ? w[2].trim() : "");
            } else {
                String type = w[0].toUpperCase();
                types.add(type);
                if (w.length > 1) {
                    Rec r = new Rec(type, w[1]);
                    r.params.putAll(parseParams(w.length > 2 ? w[2] : ""));
                    records.add(r);
                }
            }
        }
    }

    /**
     * Sends each standard-input line to every logged-in session as an autonomous message; an
     * alarm report first changes the current alarms.
     */
    static void readStdin() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int q = line.indexOf('"');
                String words = (q < 0 ? line : line.substring(0, q)).trim();
                if (words.isEmpty()) {
                    continue;
                }
                String code = "A ";
                String[] w = words.split("\\s+", 2);
                if (w.length == 2 && w[0].matches("\\*C|\\*\\*|\\*|A")) {
                    code = String.format("%-2s", w[0]);
                    words = w[1];
                }
                List<String> lines = new ArrayList<String>();
                if (q >= 0) {
                    for (String s : split(line.substring(q), ' ')) {
                        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                            lines.add(s);
                        }
                    }
                }
                if (words.split("\\s+")[0].equalsIgnoreCase("ALM")) {
                    for (String l : lines) {
                        reportAlarm(unquote(l));
                    }
                }
                broadcast(code + " " + atag.getAndIncrement() + " REPT " + words, lines);
            }
        } catch (IOException e) {
            System.err.println("stdin: " + e);
        }
    }

    /**
     * Applies one line of an alarm report (AID:NTFCNCDE=...,CONDTYPE=...,...) to the current
     * alarms: NTFCNCDE=CL clears the alarm of that AID and CONDTYPE, any other code raises it.
     */
    static void reportAlarm(String text) {
        int colon = text.indexOf(':');
        if (colon <= 0) {
            return;
        }
        String aid = text.substring(0, colon).trim();
        Map<String, String> params = parseParams(text.substring(colon + 1));
        synchronized (records) {
            Rec alarm = null;
            for (Rec r : records) {
                if (r.type.equals("ALM") && r.aid.equalsIgnoreCase(aid)
                        && String.valueOf(r.params.get("CONDTYPE")).equals(String.valueOf(params.get("CONDTYPE")))) {
                    alarm = r;
                }
            }
            if ("CL".equals(params.get("NTFCNCDE"))) {
                records.remove(alarm);
            } else if (alarm != null) {
                alarm.params.putAll(params);
            } else {
                alarm = new Rec("ALM", aid);
                alarm.params.putAll(params);
                records.add(alarm);
                types.add("ALM");
            }
        }
    }

    /** Sends an autonomous message with the given header and body lines to all logged-in sessions. */
    static void broadcast(String header, List<String> lines) {
        for (Session s : loggedIn) {
            s.send(header, lines);
        }
    }

    /**
     * Splits text at sep outside "..." (a backslash escapes the next character inside quotes);
     * with sep ' ' runs of blanks separate and empty pieces are dropped.
     */
    static List<String> split(String text, char sep) {
        List<String> out = new ArrayList<String>();
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted && c == '\\' && i + 1 < text.length()) {
                b.append(c).append(text.charAt(++i));
                continue;
            }
            if (c == '"') {
                quoted = !quoted;
            }
            if (c == sep && !quoted) {
                if (sep != ' ' || b.length() > 0) {
                    out.add(b.toString());
                }
                b.setLength(0);
            } else {
                b.append(c);
            }
        }
        if (sep != ' ' || b.length() > 0) {
            out.add(b.toString());
        }
        return out;
    }

    /** Puts each line in double quotes. */
    static List<String> quote(List<String> lines) {
        List<String> out = new ArrayList<String>();
        for (String l : lines) {
            out.add('"' + l + '"');
        }
        return out;
    }

    /** Removes surrounding quotes and \" escapes. */
    static String unquote(String v) {
        v = v.trim();
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
            return v.substring(1, v.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return v;
    }

    /** Parses NAME=VALUE,NAME=VALUE (names upper-cased; pieces without '=' are ignored). */
    static Map<String, String> parseParams(String text) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (String p : split(text, ',')) {
            int eq = p.indexOf('=');
            if (eq > 0) {
                m.put(p.substring(0, eq).trim().toUpperCase(), unquote(p.substring(eq + 1)));
            }
        }
        return m;
    }

    /**
     * Formats a record as a response line body: AID:NAME=VALUE,... (DENY left out); a value
     * holding , : = ; space, a quote or a backslash is written \"value\" (its own quotes become ',
     * its backslashes are doubled).
     */
    static String format(Rec r) {
        StringBuilder b = new StringBuilder(r.aid).append(':');
        String sep = "";
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("DENY")) {
                continue;
            }
            String v = e.getValue();
            if (v.matches(".*[,:=; \"\\\\].*")) {
                v = "\\\"" + v.replace("\\", "\\\\").replace('"', '\'') + "\\\"";
            }
            b.append(sep).append(e.getKey()).append('=').append(v);
            sep = ",";
        }
        return b.toString();
    }

    /** Thrown to answer a command with DENY and a code. */
    static final class Deny extends Exception {
        final String code;

        Deny(String code) {
            super(CODES.getOrDefault(code, "Denied"));
            this.code = code;
        }
    }

    /** One TCP client: reads commands up to ';' and answers each one. */
    static final class Session implements Runnable {
        private final Socket socket;
        private Writer out;
        /** DBCHG lines of the command being handled, sent after its response. */
        private List<String> dbchg = List.of();

        Session(Socket socket) {
            this.socket = socket;
        }

        /** Reads commands until the client closes the connection. */
        @Override
        public void run() {
            try (Socket s = socket) {
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
                StringBuilder cmd = new StringBuilder();
                boolean quoted = false;
                for (int c; (c = in.read()) >= 0; ) {
                    if (quoted && c == '\\') {
                        int n = in.read();
                        cmd.append('\\').append(n < 0 ? "" : String.valueOf((char) n));
                    } else if (c == '"') {
                        quoted = !quoted;
                        cmd.append('"');
                    } else if (c == ';' && !quoted) {
                        handle(cmd.toString());
                        cmd.setLength(0);
                    } else if (quoted || !Character.isWhitespace(c)) {
                        cmd.append((char) c);
                    }
                }
            } catch (IOException e) {
                // client gone
            } finally {
                loggedIn.remove(this);
            }
        }

        /** Writes one message: the TID/date header, the given second line, indented body lines, ';'. */
        synchronized void send(String second, List<String> lines) {
            String now = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date());
            StringBuilder b = new StringBuilder("\r\n\n   ").append(tid).append(' ').append(now).append("\r\n");
            b.append(second).append("\r\n");
            for (String l : lines) {
                b.append("   ").append(l).append("\r\n");
            }
            b.append(";\r\n");
            try {
                out.write(b.toString());
                out.flush();
            } catch (IOException e) {
                loggedIn.remove(this);
            }
        }

        /** Answers one command (text without the ending ';'). */
        void handle(String text) {
            if (text.isEmpty()) {
                return;
            }
            // The fields follow the TL1 input order VERB-MOD:TID:AID:CTAG, but f.get(1), the
            // command's TID, is never compared with tid, so this stub answers a command whatever
            // target it names; a TL1 NE can instead deny a wrong TID with IITA.
            List<String> f = new ArrayList<String>(split(text, ':'));
            String params = f.size() == 5 ? f.get(4) : f.size() > 5 ? String.join(",", f.subList(5, f.size())) : "";
            while (f.size() < 4) {
                f.add("");
            }
            String ctag = f.get(3).isEmpty() ? "0" : f.get(3);
            dbchg = List.of();
            try {
                send("M  " + ctag + " COMPLD", quote(execute(f.get(0).toUpperCase(), unquote(f.get(2)), params)));
            } catch (Deny d) {
                send("M  " + ctag + " DENY", List.of(d.code, "/* " + d.getMessage() + " */"));
            }
            if (!dbchg.isEmpty()) {
                broadcast("A  " + atag.getAndIncrement() + " REPT DBCHG", quote(dbchg));
            }
        }

        /**
         * Runs one command and returns its response lines (unquoted); sets dbchg after a change.
         *
         * @throws Deny to answer DENY with the exception's code
         */
        List<String> execute(String verbMod, String aid, String params) throws Deny {
            if (verbMod.equals("ACT-USER")) {
                if (!aid.isEmpty() && unquote(params).equals(users.get(aid))) {
                    loggedIn.add(this);
                    return List.of();
                }
                throw new Deny("PICC");
            }
            if (!loggedIn.contains(this)) {
                throw new Deny("PICC");
            }
            int dash = verbMod.indexOf('-');
            if (dash < 0) {
                throw new Deny("ICNV");
            }
            String verb = verbMod.substring(0, dash);
            String type = verbMod.substring(dash + 1);
            List<String> lines = new ArrayList<String>();
            List<String> changed = new ArrayList<String>();
            synchronized (records) {
                if (!List.of("RTRV", "ED", "DLT", "RMV", "RST").contains(verb) || !types.contains(type)) {
                    throw new Deny("ICNV");
                }
                List<Rec> hit = match(type, aid, !verb.equals("RTRV"));
                if (hit.isEmpty() && !(verb.equals("RTRV") && aid.isEmpty())) {
                    throw new Deny("IIAC");
                }
                for (Rec r : hit) {
                    if ((verb.equals("ED") || verb.equals("DLT")) && r.params.containsKey("DENY")) {
                        throw new Deny(r.params.get("DENY"));
                    }
                }
                for (Rec r : hit) {
                    switch (verb) {
                    case "RTRV":
                        lines.add(format(r));
                        continue;
                    case "ED":
                        r.params.putAll(parseParams(params));
                        break;
                    case "DLT":
                        records.remove(r);
                        break;
                    case "RMV":
                        r.params.put("PST", "OOS");
                        break;
                    default:
                        r.params.put("PST", "IS");
                    }
                    changed.add(r.aid + ":CMD=" + verbMod);
                }
            }
            dbchg = changed;
            return lines;
        }
    }

    /**
     * Returns the records of type whose AID is aid; an empty AID gives all of them (or, when
     * firstIfEmpty, only the first).
     */
    static List<Rec> match(String type, String aid, boolean firstIfEmpty) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec r : records) {
            if (r.type.equals(type) && (aid.isEmpty() || r.aid.equalsIgnoreCase(aid))) {
                out.add(r);
                if (aid.isEmpty() && firstIfEmpty) {
                    break;
                }
            }
        }
        return out;
    }
}
