package com.dalmetro.pcgui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: runs the NE stand-in (stubs/NeStandIn.java) as a subprocess on a free port.
 * Use with try-with-resources; {@link #send(String)} types a line on its standard input (an
 * autonomous message).
 */
public final class StandIn implements AutoCloseable {

	/** The sample data file of an ML744-O NE. */
	public static final Path ML744 = Paths.get("stubs", "ne-ml744.txt");

	/**
	 * Only the first match counts; its group 1 is the port number.
	 */
	private static final Pattern LISTENING = Pattern.compile("listening on 127\\.0\\.0\\.1:(\\d+)");

	private final Process process;
	private final Writer stdin;
	private final int port;

	private StandIn(Process process, int port) {
		this.process = process;
		this.port = port;
		this.stdin = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
	}

	/**
	 * Starts the stand-in and waits until it listens.
	 *
	 * @param dataFile the data file
	 * @return the running stand-in
	 * @throws IOException when it cannot be started or does not report its port within 60 s
	 */
	public static StandIn start(Path dataFile) throws IOException {
		// The child runs on the same Java installation as the tests, launching the .java file
		// directly. It is given port "0" and the data file path.
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		ProcessBuilder pb = new ProcessBuilder(java, "stubs/NeStandIn.java", "0", dataFile.toString());
		// stderr is merged into stdout, so one reader sees both and the child cannot block on a
		// full error pipe.
		pb.redirectErrorStream(true);
		final Process p = pb.start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
		// A one-element array lets the reader lambda publish the port; the latch makes the write
		// visible to the waiting thread.
		final int[] port = { -1 };
		final CountDownLatch ready = new CountDownLatch(1);
		Thread reader = new Thread(() -> {
			try {
				for(String line; (line = out.readLine()) != null;) {
					Matcher m = LISTENING.matcher(line);
					if(port[0] < 0 && m.find()) {
						port[0] = Integer.parseInt(m.group(1));
						ready.countDown();
					} else if(port[0] >= 0 || !line.isEmpty()) {
						System.out.println("[stand-in] " + line);
					}
				}
			} catch(IOException e) {
				// process ended
			}
			// This also releases the latch when the output ends without a port line, so start
			// fails at once instead of waiting the full 60 s.
			ready.countDown();
		}, "stand-in output");
		// As a daemon, the reader never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		try {
			ready.await(60, TimeUnit.SECONDS);
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// The port is still -1 on a timeout, an interrupt or an early exit; the child is killed so
		// it does not linger.
		if(port[0] < 0) {
			p.destroyForcibly();
			throw new IOException("The stand-in did not start with " + dataFile);
		}
		return new StandIn(p, port[0]);
	}

	/**
	 * Writes the data text to a file in the directory and starts the stand-in with it.
	 *
	 * @param dir a directory (e.g. a JUnit @TempDir)
	 * @param name the file name
	 * @param dataText the data file's content
	 * @return the running stand-in
	 * @throws IOException when the file cannot be written or the stand-in does not start
	 */
	public static StandIn start(Path dir, String name, String dataText) throws IOException {
		Path f = dir.resolve(name);
		Files.writeString(f, dataText, StandardCharsets.UTF_8);
		return start(f);
	}

	/** @return the port the stand-in listens on (127.0.0.1) */
	public int getPort() {
		return port;
	}

	/**
	 * Types one line on the stand-in's standard input, e.g.
	 * {@code DBCHG "RADIUS-1:CMD=ED-RADIUS-CLIENT"}.
	 *
	 * @param line the line
	 * @throws IOException when the stand-in is gone
	 */
	public void send(String line) throws IOException {
		stdin.write(line + "\n");
		// Without the flush, the line could stay buffered and never reach the child.
		stdin.flush();
	}

	/** Stops the stand-in. */
	public void stop() {
		process.destroy();
		try {
			// A polite stop is followed by a forced one if the child has not ended within 5 s.
			if(!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly();
		} catch(InterruptedException e) {
			process.destroyForcibly();
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void close() {
		stop();
	}

	/**
	 * Connects a NetworkElement to this stand-in, with a main window as the program has, and waits
	 * until the connect has ended (logged in or failed).
	 *
	 * @param ne a NetworkElement made with this stand-in's port
	 * @return the NE
	 */
	public static <T extends NetworkElement> T connect(T ne) {
		// the program always has its main window, which the status calls reach
		if(GlobalResources.getTopFrame() == null) UiTestSupport.onEdt(() -> {
			GlobalResources.setTopFrame(new MainFrame());
			return null;
		});
		ne.connect();
		awaitWorker(ne);
		return ne;
	}

	/**
	 * Waits until the NE's TL1 worker has run every task queued so far (at most 30 s).
	 *
	 * @param ne the NE
	 */
	public static void awaitWorker(NetworkElement ne) {
		CountDownLatch done = new CountDownLatch(1);
		// The latch task is queued behind all earlier worker tasks, so its run means those have
		// run.
		ne.getTL1Worker().invokeLater(done::countDown);
		try {
			// A stuck worker fails the test after 30 s. An interrupt restores the flag and returns
			// without the check.
			if(!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the TL1 worker is stuck");
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
