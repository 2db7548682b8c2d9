/*
 * Runs a TL1 session over one socket. executeCommand tags each command with a fresh CTAG, writes
 * it, and blocks on a future stored under that CTAG. A daemon reader thread splits the input into
 * messages at lines holding only ";". For each response it completes the matching future, and it
 * passes each REPT message to the dispatcher. When the stream ends or fails, or close() is called,
 * linkClosed runs once: it fails every waiting future and then runs onClose.
 */
package com.dalmetro.tl1;

import com.dalmetro.formatter.MetaLightCommand;
import com.dalmetro.formatter.TL1Autonomous;
import com.dalmetro.formatter.TL1Response;
import com.dalmetro.formatter.TL1ResponseLine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TL1 session with one NE over a connected socket. A reader thread reads every message; a
 * response goes to the command with its CTAG, an autonomous message to the
 * {@link AutonomousDispatcher}.
 */
public class TL1Interface {

	/** Time to wait for a response, in milliseconds. */
	public static final int COMMAND_TIMEOUT = 10000;

	private final Socket socket;
	private final OutputStream out;
	private final AutonomousDispatcher dispatcher;
	private final Runnable onClose;
	/**
	 * Commands still waiting for an answer, keyed by CTAG. The reader completes each future with
	 * {response, null} for COMPLD, or {null, TL1Error} otherwise.
	 */
	private final Map<String, CompletableFuture<Object[]>> pending =
			new ConcurrentHashMap<String, CompletableFuture<Object[]>>();
	/**
	 * CTAGs start at 1 and rise by one per command, so concurrent commands get distinct keys.
	 */
	private final AtomicInteger nextCtag = new AtomicInteger(1);
	/**
	 * Volatile because login sets it on one thread while other threads read it to build commands
	 * and names.
	 */
	private volatile String tid = "";
	private volatile boolean closed;

	/**
	 * Starts reading from the socket.
	 *
	 * @param socket a connected socket
	 * @param autonomousExecutor runs the deliveries of autonomous messages (the NE's TL1 worker)
	 * @param onClose run once when the link closes (by either side); may be null
	 * @throws IOException when the socket's streams cannot be opened
	 */
	public TL1Interface(Socket socket, Executor autonomousExecutor, Runnable onClose) throws IOException {
		this.socket = socket;
		this.out = socket.getOutputStream();
		this.onClose = onClose;
		this.dispatcher = new AutonomousDispatcher(autonomousExecutor);
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
				StandardCharsets.UTF_8));
		Thread reader = new Thread(new Runnable() {
			public void run() {
				readLoop(in);
			}
		}, "TL1 reader " + socket.getRemoteSocketAddress());
		// A daemon thread, so an open session does not keep the JVM running. Reading starts here,
		// so dispatcher clients added after construction miss any messages delivered before they
		// were added.
		reader.setDaemon(true);
		reader.start();
	}

	/** @return the NE's TID ("" before login) */
	public String getTID() {
		return tid;
	}

	/** @return the NE's TID, or its address before login */
	public String getName() {
		return tid.isEmpty() ? socket.getInetAddress().getHostAddress() + ":" + socket.getPort() : tid;
	}

	/** @param tid the NE's TID, used in every command */
	public void setTID(String tid) {
		this.tid = tid == null ? "" : tid;
	}

	/** @return the dispatcher of this NE's autonomous messages */
	public AutonomousDispatcher getAutonomousDispatcher() {
		return dispatcher;
	}

	/** @return whether the link is open */
	public boolean isConnected() {
		return !closed;
	}

	/**
	 * Logs in with ACT-USER; the TID of the answer becomes the interface's TID.
	 *
	 * @param user the user name
	 * @param password the password
	 * @return the response
	 */
	public TL1Response login(String user, String password) {
		TL1Response resp = executeCommand("ACT-USER::" + user + ":::" + MetaLightCommand.quote(password) + ";");
		// A response without a TID leaves the current TID unchanged.
		if(resp.getTID() != null && !resp.getTID().isEmpty()) setTID(resp.getTID());
		return resp;
	}

	/**
	 * Sends one command and waits for its response. The command's TID and CTAG fields are filled
	 * in with this NE's TID and a fresh CTAG.
	 *
	 * @param command a command as MetaLightCommand.createTL1Command() gives it, e.g.
	 *            {@code RTRV-RADIUS-CLIENT:::;}
	 * @return the COMPLD response
	 * @throws TL1ErrorException when the NE denies the command
	 * @throws TimeoutException when no response comes in time or the link is closed
	 */
	public TL1Response executeCommand(String command) {
		String ctag = String.valueOf(nextCtag.getAndIncrement());
		// E.g. "RTRV-RADIUS-CLIENT:::;" with TID "NE1" and CTAG "7" becomes
		// "RTRV-RADIUS-CLIENT:NE1::7;".
		String text = fillIn(command, tid, ctag);
		CompletableFuture<Object[]> answer = new CompletableFuture<Object[]>();
		// The future is registered before writing, so even a fast answer finds it. The closed
		// check after registration catches a link that closed earlier; a link that closes later
		// fails the future through linkClosed.
		pending.put(ctag, answer);
		try {
			if(closed) throw new TimeoutException(command, this);
			// Locks the stream so that commands written from different threads are not
			// interleaved.
			synchronized(out) {
				out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
			Object[] r = answer.get(COMMAND_TIMEOUT, TimeUnit.MILLISECONDS);
			if(r[1] != null) throw new TL1ErrorException(command, (TL1Error)r[1]);
			return (TL1Response)r[0];
		} catch(IOException | ExecutionException | java.util.concurrent.TimeoutException exc) {
			throw new TimeoutException(command, this);
		} catch(InterruptedException exc) {
			Thread.currentThread().interrupt();
			throw new TimeoutException(command, this);
		} finally {
			// Always removes the entry, so a late answer finds no future and handleMessage drops
			// it.
			pending.remove(ctag);
		}
	}

	/** Closes the link; pending commands end with a TimeoutException. */
	public void close() {
		try {
			socket.close();
		} catch(IOException exc) {
			// already closed
		}
		linkClosed();
	}

	private void linkClosed() {
		synchronized(this) {
			// The lock makes the check and the set atomic, so when close() and the reader race,
			// the cleanup and onClose run only once.
			if(closed) return;
			closed = true;
		}
		for(CompletableFuture<Object[]> f : pending.values()) {
			f.completeExceptionally(new IOException("link closed"));
		}
		if(onClose != null) onClose.run();
	}

	/**
	 * Puts the TID and CTAG into the second and fourth fields of a command
	 * ({@code VERB-MOD:TID:AID:CTAG:...;}).
	 */
	static String fillIn(String command, String tid, String ctag) {
		String c = command.trim();
		if(c.endsWith(";")) c = c.substring(0, c.length() - 1);
		// The limit of 5 keeps every colon after the CTAG field inside f[4]. For example,
		// "ED-X::AID:::A=1" splits into ED-X, "", AID, "", ":A=1" and becomes
		// "ED-X:tid:AID:ctag::A=1;". The TID and CTAG fields given in the command are dropped.
		String[] f = c.split(":", 5);
		StringBuilder b = new StringBuilder(f[0]).append(':').append(tid).append(':');
		b.append(f.length > 2 ? f[2] : "").append(':').append(ctag);
		if(f.length > 4) b.append(':').append(f[4]);
		return b.append(';').toString();
	}

	private void readLoop(BufferedReader in) {
		try {
			List<String> message = new ArrayList<String>();
			String line;
			while((line = in.readLine()) != null) {
				// A line of only ";" ends a message; the lines collected before it, without the
				// terminator, form the message.
				if(line.trim().equals(";")) {
					handleMessage(message);
					message.clear();
				} else {
					message.add(line);
				}
			}
		} catch(IOException exc) {
			// the link is gone
		} finally {
			linkClosed();
		}
	}

	/** Parses one message (header, identification line, body) and hands it on. */
	private void handleMessage(List<String> message) {
		int i = 0;
		while(i < message.size() && message.get(i).trim().isEmpty()) i++;
		if(i + 1 >= message.size()) return;
		String[] header = message.get(i).trim().split("\\s+");
		String[] ident = message.get(i + 1).trim().split("\\s+");
		List<TL1ResponseLine> lines = new ArrayList<TL1ResponseLine>();
		String code = null;
		StringBuilder desc = new StringBuilder();
		// In the body, quoted lines become response lines and comment lines are joined into the
		// error description. The first other non-blank line is taken as the error code.
		for(String l : message.subList(i + 2, message.size())) {
			String t = l.trim();
			if(t.startsWith("\"")) {
				// Takes the text between the first and last quote; with no closing quote, it runs
				// to the end of the line.
				int end = t.lastIndexOf('"') > 0 ? t.lastIndexOf('"') : t.length();
				lines.add(new TL1ResponseLine(unescape(t.substring(1, end))));
			} else if(t.startsWith("/*")) {
				if(desc.length() > 0) desc.append(' ');
				desc.append(t.replaceAll("^/\\*|\\*/$", "").trim());
			} else if(!t.isEmpty() && code == null) {
				code = t;
			}
		}
		TL1ResponseLine[] arr = lines.toArray(new TL1ResponseLine[0]);
		if(ident[0].equals("M") && ident.length >= 3) {
			CompletableFuture<Object[]> f = pending.get(ident[1]);
			if(f == null) return;
			if(ident[2].equals("COMPLD")) {
				f.complete(new Object[] { new TL1Response(header[0], arr), null });
			} else {
				// When the body has no code line, the third word of the identification line, e.g.
				// "DENY", is used as the code.
				f.complete(new Object[] { null, new TL1Error(code == null ? ident[2] : code, desc.toString()) });
			}
		} else if(ident.length >= 4 && ident[2].equals("REPT")) {
			dispatcher.dispatch(new TL1Autonomous(ident[3], arr));
		}
	}

	/** Removes the escapes of a quoted line's content (\" and \\). */
	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(i + 1);
				if(n == '"' || n == '\\') {
					// keep the escape for a backslash inside a quoted value
					if(n == '\\') b.append('\\');
					c = n;
					i++;
				}
			}
			b.append(c);
		}
		return b.toString();
	}
}
