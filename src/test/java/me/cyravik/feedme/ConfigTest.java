/*
 * Drives the plug-in through StandInServer as a console session would: each test writes config.yml
 * into its temporary folder, starts the server, types join, command and stop lines, and asserts on
 * the printed text. start must run before type, since both use the server field and the out
 * buffer. Each type call empties out, so an assertion sees only what its own lines printed. A
 * second start in one test builds a new server over the same files.
 */
package me.cyravik.feedme;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import me.cyravik.standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, loaded from the plugin.yml on the test class path, and
 * reads what the console and each player are sent, with the colour codes left out.
 */
class ConfigTest {
	/**
	 * JUnit makes a new directory for each test, so no config.yml carries over between tests.
	 */
	@TempDir
	Path folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	private void configure(String yaml) throws Exception {
		// Must match the data folder that load builds, folder/plugins/<name>, so it holds only
		// while plugin.yml names the plug-in EasyPlayerStats.
		Path file = folder.resolve("plugins/EasyPlayerStats/config.yml");
		Files.createDirectories(file.getParent());
		// Overwrites the file, so a test can change settings mid-run for a later /feed reload to
		// read.
		Files.writeString(file, yaml);
	}

	/** Starts the server with config.yml holding yaml over the defaults; returns the lines printed. */
	private String start(String yaml) throws Exception {
		configure(yaml);
		// Autoflush sends each println to out at once; the constructor also replaces Bukkit's
		// server from any earlier start.
		server = new StandInServer(folder.toFile(), new PrintStream(out, true, UTF_8));
		server.load(getClass().getClassLoader());
		return type();
	}

	/** Types each line; returns what was printed since the last call. */
	private String type(String... lines) throws Exception {
		for (String line : lines) {
			server.type(line);
		}
		// Drops each colour character together with the one after it: "§6[EasyPlayerStats] §aHi"
		// becomes "[EasyPlayerStats] Hi".
		String printed = out.toString(UTF_8).replaceAll("\u00A7.", "");
		out.reset();
		return printed;
	}

	@Test
	void enableWritesTheDefaultsAndDisableSaysSo() throws Exception {
		assertTrue(start("").contains("EasyPlayerStatsHas Been Enabled"));
		try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
			// Compares parsed YAML, so key order and layout don't matter; the cast selects
			// assertEquals(Object, Object).
			assertEquals((Object) new Yaml().load(defaults), new Yaml().load(Files.readString(folder.resolve("plugins/EasyPlayerStats/config.yml"))));
		}
		assertTrue(type("stop").contains("EasyPlayerStatsHas Been Disabled"));
	}

	@Test
	void joinSendsTheUpdateNoticeOrTheConfigError() throws Exception {
		start("");
		// Only Alex holds the update node; Sam must get no line at all.
		String printed = type("join Alex world 20 SURVIVAL easyplayerstats.update", "join Sam world 20 SURVIVAL");
		assertTrue(printed.contains("[Alex] [EasyPlayerStats] Updates checker comming soon."));
		assertFalse(printed.contains("[Sam]"));
		// Restarts over the same folder; the invalid boolean is reported to a joining player who
		// holds no permissions.
		start("UpdateChecker: maybe");
		printed = type("join Sam world 20 SURVIVAL");
		assertTrue(printed.contains("[Sam] [EasyPlayerStats] ERROR Plugin Config file."));
		assertTrue(printed.contains("[Sam] [EasyPlayerStats] 'maybe' is not a valid value"));
		assertTrue(printed.contains("[Sam] [EasyPlayerStats] UpdateChecker must be true or false"));
	}

	@Test
	void consoleIsRefused() throws Exception {
		start("");
		// Console messages carry no "[name]" tag, so this refusal is the whole output.
		assertEquals("This can only be executed by player\n", type("console /feed help"));
	}

	@Test
	void bareFeedSendsErrorCommandOrNoPermissions() throws Exception {
		start("");
		String printed = type("join Alex world 20 SURVIVAL easyplayerstats.use", "join Sam world 20 SURVIVAL", "Alex /feed", "Sam /feed");
		assertTrue(printed.contains("[Alex] [EasyPlayerStats] Type /feed help for the commands."));
		assertTrue(printed.contains("[Sam] [EasyPlayerStats] You need the permission easyplayerstats.use."));
	}

	@Test
	void pagesFillHelpMotdAndVersionComesFromPluginYml() throws Exception {
		start("");
		// StandInServer grants easyplayerstats.* only the nodes listed as its children in
		// plugin.yml, so these tests also check that list.
		type("join Alex world 20 SURVIVAL easyplayerstats.*");
		for (String page : new String[] {"help", "placeholders", "permissions"}) {
			String printed = type("Alex /feed " + page);
			// The online count is 1 because Alex is this server's only player.
			assertTrue(printed.startsWith("[Alex] [EasyPlayerStats] Hello Alex, 1 players online."), page);
			assertTrue(printed.endsWith("[Alex] [EasyPlayerStats] Shown to Alex with 1 online.\n"), page);
		}
		assertTrue(type("Alex /feed permissions").contains("/feed help ➤ easyplayerstats.help"));
		assertEquals("[Alex] EasyPlayerStats version 1.0.0\n", type("Alex /feed version"));
	}

	@Test
	void eachSubcommandNamesItsOwnPermission() throws Exception {
		start("");
		type("join Sam world 20 SURVIVAL easyplayerstats.use");
		for (String subcommand : new String[] {"help", "placeholders", "permissions", "version", "reload"}) {
			// Each subcommand asks for its own node, e.g. reload asks for easyplayerstats.reload.
			assertEquals("[Sam] [EasyPlayerStats] You need the permission easyplayerstats." + subcommand + ".\n", type("Sam /feed " + subcommand));
		}
	}

	@Test
	void reloadTakesAChangedFile() throws Exception {
		start("");
		type("join Alex world 20 SURVIVAL easyplayerstats.reload");
		// Both replies already show "[New] ", so the file is reread before the first reply is
		// sent.
		configure("Prefix: '[New] '");
		assertEquals("[Alex] [New] Getting file...\n[Alex] [New] Reloaded config.yml\n", type("Alex /feed reload"));
	}

	@Test
	void feedFillsTheTargetsFood() throws Exception {
		start("");
		// Sam joins at 6, so 20 - 6 = 14 is reported; "sam" finds him because getPlayer ignores
		// case.
		String printed = type("join Alex world 20 SURVIVAL easyplayerstats.*", "join Sam world 6 SURVIVAL", "Alex /feed sam");
		assertTrue(printed.contains("[Alex] [EasyPlayerStats] You fed Sam 14 food."));
		assertTrue(printed.contains("[Sam] [EasyPlayerStats] You were fed by Alex."));
		assertEquals(20, Bukkit.getPlayer("Sam").getFoodLevel());
	}

	@Test
	void twoArgumentsSendErrorCommand() throws Exception {
		start("");
		type("join Alex world 20 SURVIVAL easyplayerstats.*", "join Sam world 6 SURVIVAL");
		assertEquals("[Alex] [EasyPlayerStats] Type /feed help for the commands.\n", type("Alex /feed Sam now"));
		assertEquals(6, Bukkit.getPlayer("Sam").getFoodLevel());
	}

	@Test
	void invalidEnablePrefixStopsEverySubcommand() throws Exception {
		// Even reload, which Alex may use, is refused while EnablePrefix is invalid.
		start("EnablePrefix: maybe");
		String printed = type("join Alex world 20 SURVIVAL easyplayerstats.*", "Alex /feed reload");
		assertTrue(printed.contains("[Alex] [EasyPlayerStats] 'maybe' is not a valid value"));
		assertFalse(printed.contains("Reloaded"));
	}

	@Test
	void worldOutsideEnabledworldsIsRefused() throws Exception {
		start("");
		type("join Alex lobby 20 SURVIVAL easyplayerstats.*");
		assertEquals("[Alex] /feed is not enabled in lobby.\n", type("Alex /feed help"));
	}

	@Test
	void enablePrefixFalseLeavesThePrefixOut() throws Exception {
		start("EnablePrefix: false");
		// The second feed finds Sam at 20; easyplayerstats.* lets it past the cooldown.
		String printed = type("join Alex world 20 SURVIVAL easyplayerstats.*", "join Sam world 6 SURVIVAL", "Alex /feed Sam", "Alex /feed Sam");
		assertTrue(printed.contains("[Alex] You fed Sam 14 food."));
		assertTrue(printed.contains("[Sam] You were fed by Alex."));
		assertTrue(printed.contains("[Alex] Sam is full: 0 food added."));
	}

	@Test
	void feedingNeedsTheFeedPermission() throws Exception {
		start("");
		// Alex gets as far as the target lookup; Sam is refused before it, even when he names
		// himself.
		type("join Alex world 20 SURVIVAL easyplayerstats.feed.player", "join Sam world 6 SURVIVAL easyplayerstats.use");
		assertEquals("[Alex] [EasyPlayerStats] No player Bob is online.\n", type("Alex /feed Bob"));
		assertEquals("[Sam] [EasyPlayerStats] You need the permission easyplayerstats.feed.player.\n", type("Sam /feed Bob"));
		assertEquals("[Sam] [EasyPlayerStats] You need the permission easyplayerstats.feed.player.\n", type("Sam /feed Sam"));
		assertEquals(6, Bukkit.getPlayer("Sam").getFoodLevel());
	}

	@Test
	void creativeSpectatorAndFullTargetsAreNotFed() throws Exception {
		start("");
		type("join Alex world 20 SURVIVAL easyplayerstats.*", "join Cas world 6 CREATIVE", "join Sep world 6 SPECTATOR");
		assertEquals("[Alex] [EasyPlayerStats] Can not feed Cas in Creative.\n", type("Alex /feed Cas"));
		assertEquals("[Alex] [EasyPlayerStats] Can not feed Sep in Spectator.\n", type("Alex /feed Sep"));
		assertEquals("[Alex] [EasyPlayerStats] Alex is full: 0 food added.\n", type("Alex /feed Alex"));
		assertEquals(6, Bukkit.getPlayer("Cas").getFoodLevel());
	}

	@Test
	void targetInAnotherWorldFollowsPlayerSameWorld() throws Exception {
		start("");
		type("join Alex world 20 SURVIVAL easyplayerstats.*", "join Sam world_nether 6 SURVIVAL");
		// worlds keeps one World per name, so world_nether is not Alex's world.
		assertEquals("[Alex] [EasyPlayerStats] Sam is in world_nether, not in your world.\n", type("Alex /feed Sam"));
		configure("PlayerSameWorld: maybe");
		// The last line answers /feed Sam: after the reload, the invalid value is reported when
		// feeding.
		assertTrue(type("Alex /feed reload", "Alex /feed Sam").endsWith("[Alex] [EasyPlayerStats] PlayerSameWorld must be true or false\n"));
		configure("PlayerSameWorld: false");
		assertTrue(type("Alex /feed reload", "Alex /feed Sam").contains("[Alex] [EasyPlayerStats] You fed Sam 14 food."));
	}

	@Test
	void cooldownBlocksASecondFeedUnlessOverriddenOrZero() throws Exception {
		start("");
		// Alex cannot skip the cooldown and Bob holds everything; Alex feeding Sam starts Alex's
		// cooldown.
		type("join Alex world 20 SURVIVAL easyplayerstats.feed.player easyplayerstats.reload", "join Bob world 20 SURVIVAL easyplayerstats.*",
				"join Sam world 6 SURVIVAL", "join Kim world 6 SURVIVAL", "join Lee world 6 SURVIVAL", "Alex /feed Sam");
		// The default is 30 seconds; 29 allows for time passing or rounding before the reply.
		assertTrue(type("Alex /feed Kim").matches("\\[Alex\\] \\[EasyPlayerStats\\] Wait (29|30) seconds to feed again\\.\n"));
		assertTrue(type("Bob /feed Kim", "Bob /feed Lee").contains("You fed Lee 14 food."));
		configure("CommandCooldownInSeconds: 0");
		// Kim is full from Bob's feed, so "0 food added" shows that the feed ran instead of a
		// wait.
		assertTrue(type("Alex /feed reload", "Alex /feed Kim").contains("[Alex] [EasyPlayerStats] Kim is full: 0 food added."));
	}
}
