/*
 * Drives the anti-bot plug-in only through Server calls (join, quit, chat, scheduler ticks) and
 * judges it by what shows outside: the whitelist flag, the lines Admin received, config.yml and
 * the spam log. Every test begins with start(); attack() adds a detected bot attack on top of it,
 * and assertPunishedOnce adds one punished chat line from Bob.
 */
package pelvotia.antibot.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in from its plugin.yml into the stand-in server, with the op Admin online and
 * the first 100-tick window passed. The log lands in the build's working directory.
 */
public class AntibotTest {
	/**
	 * Each test gets a new folder and so begins without config.yml, while a second start() within
	 * one test reads the file the first one left.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	/**
	 * A relative path shared by all tests; start() deletes it so each test reads only the lines it
	 * caused.
	 */
	private final File log = new File("AntiBotUltraAntiSpam.log");
	private Server server;
	private Player admin;

	private void start() throws Exception {
		log.delete();
		server = new Server(plugins.getRoot());
		server.load(getClass().getClassLoader());
		admin = server.getOfflinePlayer("Admin");
		admin.setOp(true);
		server.join("Admin");
		server.getScheduler().tick(100);
	}

	private File config() {
		return new File(plugins.getRoot(), "AntiBotUltra/config.yml");
	}

	private String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	private void joinAll(String name, int count) {
		for (int i = 0; i < count; i++) {
			server.join(name + i);
		}
	}

	/**
	 * Four joins in one 100-tick window, one more than the default SENSIBILITY of 3, must switch
	 * the whitelist on and tell the online op.
	 */
	private void attack() throws Exception {
		start();
		joinAll("Bot", 4);
		server.getScheduler().tick(100);
		assertTrue(server.hasWhitelist());
		assertTrue(admin.getReceived().contains("[AntiBotUltra] Bot attack detect, WHITELIST ON"));
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		start();
		assertEquals("WELCOMEMSG: true\nSENSIBILITY: 3\nBANWORLD:\n- hack\n- grief\n- scam\n", read(config()));
	}

	@Test
	public void aBotAttackTurnsTheWhitelistOnUntilTheAnalysis() throws Exception {
		attack();
		// Stranger is refused, yet Admin may come back because AutoWhite whitelisted him on his
		// first join.
		assertFalse(server.join("Stranger"));
		server.quit("Admin");
		assertTrue(server.join("Admin"));
		// The analysis notice comes 2000 ticks into the attack; 1000 more, 3000 in all, end it and
		// let outsiders join again.
		server.getScheduler().tick(2000);
		assertTrue(admin.getReceived().contains("[AntiBotUltra] Analize..."));
		server.getScheduler().tick(1000);
		assertFalse(server.hasWhitelist());
		assertTrue(admin.getReceived().contains("[AntiBotUltra] Bot attack finish, WHITELIST OFF"));
		assertTrue(server.join("Stranger"));
	}

	@Test
	public void aBotAttackPersists() throws Exception {
		attack();
		// 2950 + 50 reaches the same 3000-tick mark with four fresh joins inside it, so the
		// whitelist stays on and the counter restarts.
		server.getScheduler().tick(2950);
		joinAll("Late", 4);
		server.getScheduler().tick(50);
		assertTrue(server.hasWhitelist());
		assertTrue(admin.getReceived().contains("[AntiBotUltra] Bot attack persist, restart counter..."));
	}

	@Test
	public void loginsUpToSensibilityAreNotCarriedIntoTheNextWindow() throws Exception {
		start();
		// Three joins equal SENSIBILITY and trigger nothing; were they carried into the next
		// window, the one later join would make four.
		joinAll("Bot", 3);
		server.getScheduler().tick(100);
		joinAll("Late", 1);
		server.getScheduler().tick(100);
		assertFalse(server.hasWhitelist());
	}

	@Test
	public void welcomeBannerOnlyWithWELCOMEMSG() throws Exception {
		start();
		// The banner is the second of the three lines Admin receives.
		assertEquals(3, admin.getReceived().size());
		assertEquals("This server is protected by [AntiBotUltra]", admin.getReceived().get(1));
		Files.write(config().toPath(), "WELCOMEMSG: false\n".getBytes());
		// start() builds a new Server, so Admin is a fresh Player with nothing received, while
		// config.yml stays in the folder and turns the banner off.
		start();
		assertEquals(Collections.emptyList(), admin.getReceived());
	}

	@Test
	public void unknownPlayersJoinSilentlyAndReturnAnnouncedAndUncounted() throws Exception {
		start();
		admin.getReceived().clear();
		server.join("Bob");
		// Bob's first join is announced to nobody; after the quit his return gets the usual left
		// and joined lines, and the count of 1 shows the return was not counted.
		assertEquals(Collections.emptyList(), admin.getReceived());
		server.quit("Bob");
		server.join("Bob");
		assertEquals(Arrays.asList("Bob left the game", "Bob joined the game"), admin.getReceived());
		assertEquals(1, (int) AntibotMain.instance.Hbot.get("LoginCount"));
	}

	private void assertPunishedOnce(String message) throws Exception {
		start();
		server.join("Bob");
		admin.getReceived().clear();
		// Bob is already offline when chat returns because Server.chat runs due scheduler tasks on
		// the main thread after the chat thread ends; a kick made on the chat thread itself would
		// throw.
		server.chat("Bob", message);
		assertFalse(server.getOfflinePlayer("Bob").isOnline());
		assertFalse(server.join("Bob"));
		// Exactly one ban notice although the message holds two matches; the log has four lines,
		// the third being the message.
		assertEquals(Arrays.asList("[AntiBotUltra] The Player Bob is banned for ip-spam !"), admin.getReceived());
		String[] lines = read(log).split("\n");
		assertEquals(4, lines.length);
		assertEquals("MSG: " + message, lines[2]);
	}

	@Test
	public void anIpAddressInChatIsPunishedOnceUnlessBypassed() throws Exception {
		assertPunishedOnce("join 1.2.3.4 or 5.6.7.8");
		server.chat("Admin", "1.2.3.4");
		assertTrue(admin.getReceived().contains("<Admin> 1.2.3.4"));
	}

	@Test
	public void aBannedWordIsPunishedOnce() throws Exception {
		assertPunishedOnce("no hack no scam");
	}

	@Test
	public void sensibilitySetsAndSavesTheLevel() throws Exception {
		start();
		server.chat("Admin", "/sensibility high");
		assertTrue(read(config()).contains("SENSIBILITY: 2"));
		admin.getReceived().clear();
		server.chat("Admin", "/sensibility");
		assertEquals(Arrays.asList("/sensibility <off,low,medium,high>"), admin.getReceived());
		server.join("Bob");
		// Bob is not an op, so his command changes nothing and the saved level stays 2.
		server.chat("Bob", "/sensibility off");
		assertTrue(read(config()).contains("SENSIBILITY: 2"));
	}

	@Test
	public void manualSetsAndSavesTheNumber() throws Exception {
		start();
		server.chat("Admin", "/manual 7");
		assertTrue(read(config()).contains("SENSIBILITY: 7"));
		admin.getReceived().clear();
		server.chat("Admin", "/manual");
		assertEquals(Arrays.asList("/manual <Integer>"), admin.getReceived());
	}
}
