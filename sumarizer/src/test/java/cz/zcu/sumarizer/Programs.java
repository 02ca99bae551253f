package cz.zcu.sumarizer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the programs for the tests: in this JVM with their output caught, or in a new JVM; and
 * starts the stand-in for the web sites (stubs/NewsSiteStub.java) once, on the proxy port that
 * the build sets.
 */
public class Programs {
	private static Process stub;

	public interface Main {
		void run() throws Exception;
	}

	public static synchronized void startStub() throws Exception {
		// Only one process per JVM. The method is synchronized so two test classes cannot both
		// start one.
		if (stub != null)
			return;
		// http.proxyPort must be set. Without it, unboxing null throws NullPointerException.
		try (Socket running = new Socket("127.0.0.1", Integer.getInteger("http.proxyPort"))) {
			// one is running already (started by hand from the README)
			return;
		} catch (IOException e) {
			// none yet
		}
		stub = new ProcessBuilder(java(), "stubs/NewsSiteStub.java", System.getProperty("http.proxyPort"))
				.directory(new File(System.getProperty("repository.root"))).redirectErrorStream(true).start();
		// Keeps the child process from outliving this JVM.
		Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
		// Blocks until the first line is printed. Because stderr is merged, a start-up error
		// arrives here as that line.
		String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
		if (line == null || !line.startsWith("NewsSiteStub:"))
			throw new IllegalStateException("the stand-in did not start: " + line);
	}

	/** Runs main with the given standard input and returns what it printed. */
	public static String run(String input, Main main) throws Exception {
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush and UTF-8 match the decoding at the return, so Czech letters come back intact.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		try {
			main.run();
		} finally {
			// Restored even when main throws, so later tests do not write into this buffer.
			System.setOut(out);
			System.setIn(in);
		}
		return buffer.toString("UTF-8");
	}

	/** Runs a main class in a new JVM in the folder dir and returns what it printed. */
	public static String fork(File dir, String mainClass, String... options) throws Exception {
		// The same class path lets the child find test classes such as SortVoc.
		List<String> command = new ArrayList<String>(Arrays.asList(java(), "-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(options));
		command.add(mainClass);
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		// Output is read before waitFor. Waiting first could block once the pipe buffer fills.
		String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return printed;
	}

	private static String java() {
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
	}
}
