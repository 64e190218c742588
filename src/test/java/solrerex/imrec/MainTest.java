/*
 * Drives the imRec plugin through the stub server by typing command lines as named players and
 * matching the text printed to standard output. Each test deletes the config first, so enabling
 * copies a fresh default. Steve is the only operator, so only he may record.
 */
package solrerex.imrec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

	private final File config = new File("plugins/imRec/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void begin() throws Exception {
		config.delete();
		// Output is redirected before the server is built, so the enable message printed from the
		// constructor lands in out.
		System.setOut(new PrintStream(out, true));
		server = new Server("Steve");
	}

	private void type(String line, String... expected) throws Exception {
		// Clearing the buffer first means each check sees only what this one line printed.
		out.reset();
		server.dispatch(line);
		for (String text : expected) {
			assertTrue(text, out.toString().contains(text));
		}
	}

	@Test
	public void enable() throws Exception {
		assertTrue(out.toString().contains("Enabled!") && config.exists());
		Files.write(config.toPath(), "StartMSG: is on air!".getBytes());
		// A new server loads a new plugin: the stub caches the config per plugin, so the old one
		// would not see the edited file.
		server = new Server("Steve");
		type("Steve rec start", "is on air!");
	}

	@Test
	public void help() throws Exception {
		type("Steve rec", "/rec [start:done]");
	}

	@Test
	public void start() throws Exception {
		type("Alex rec");
		type("Steve rec start", "Alex sees: \u00a72[im Rec] \u00a76Steve\u00a74 is now recording!", "Steve is listed as \u00a7cSteve",
				"Steve hears ORB_PICKUP");
		Thread.sleep(2000);
		type("Steve rec start", "You have already started recording!");
	}

	@Test
	public void done() throws Exception {
		type("Steve rec start");
		Thread.sleep(2000);
		type("Steve rec done", "Steve\u00a7a has stopped recording!", "Steve hears CLICK", "Steve is listed as \u00a7rSteve");
		Thread.sleep(2000);
		type("Steve rec done", "You have to start record first!");
	}

	@Test
	public void refusal() throws Exception {
		String refusal = " sees: \u00a72[im Rec] \u00a7cYou may not record!";
		type("Bob rec done", "Bob" + refusal);
		type("Alex rec start", "Alex" + refusal);
		// The last type call reset out, so this checks only that Alex's refused start changed no
		// list name.
		assertFalse(out.toString().contains("listed"));
	}

	@Test
	public void cooldown() throws Exception {
		type("Steve rec");
		// Right after enabling, a start is refused with a wait message, yet it is accepted two
		// seconds later.
		type("Steve rec start", "You must wait for \u00a7e5\u00a7c Seconds");
		Thread.sleep(2000);
		type("Steve rec start", "is now recording!");
	}

	@Test
	public void disable() throws Exception {
		server.stop();
		assertTrue(out.toString().contains("[im Rec] \u00a7cDisabled!"));
	}
}
