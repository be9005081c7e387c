/*
 * Runs the plugin in the stub server by scripting its console: run feeds lines such as "join A" or
 * "A /antidote B" as input and returns all printed output, and has checks that expected fragments
 * appear in order. Each test starts with no config file, so bundled defaults apply unless it
 * writes one.
 */
package com.lanridex.littleessentials;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

public class mainTest {
	static final Path config = Path.of("plugins/LittleEssentials/config.yml");

	/**
	 * Server.main reads until a "stop" line or the end of input and then disables the plugin, so
	 * scripts need no final stop.
	 */
	static String run(String... lines) throws Exception {
		PrintStream console = System.out;
		var out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		System.setOut(console);
		return out.toString();
	}

	static void has(String out, String... parts) {
		// Each search resumes where the previous part matched, not after it, so order matters and
		// a repeated part can match one occurrence twice; on failure the whole output is shown.
		int at = 0;
		for (String part : parts)
			assertTrue(out, (at = out.indexOf(part, at)) >= 0);
	}

	@Before
	public void clean() throws IOException {
		Files.createDirectories(config.getParent());
		Files.deleteIfExists(config);
	}

	@Test
	public void enable() throws Exception {
		has(run("stop"), "Disabled");
		has(Files.readString(config), "Antidote: 10");
		// Written after the first run, so the second run loads these values and must print no line
		// for A.
		Files.writeString(config, "PlayerJoinSounds: false\nPlayerJoinParticles: false");
		assertFalse(run("join A").contains("[A]"));
	}

	@Test
	public void join() throws Exception {
		has(run("join A"), "[A] sound", "[A] 10 particles");
	}

	@Test
	public void antidote() throws Exception {
		has(run("join A", "join B", "op A", "poison A", "poison B", "A /antidote", "A /antidote B"),
				"REGENERATION", "[A] food level 3", "REGENERATION", "[B] food level 3", "[to A]", "[to B]");
	}

	@Test
	public void economy() throws Exception {
		Files.writeString(config, "Economy: true\nPrices:\n  Antidote: 25");
		has(run("join A", "join B", "op A", "poison A", "poison B", "money A 20", "A /antidote", "A /antidote B", "A /antidote"),
				"need more money", "[A] balance 45.0", "[A] food level 3", "[A] balance 20.0");
	}

	@Test
	public void info() throws Exception {
		has(run("join A", "A /LittleEssentials"), "[to A] Version: beta_5.1");
	}

	@Test
	public void craft() throws Exception {
		has(run("join A", "op A", "A /craft"), "[A] opens a workbench");
	}

	@Test
	public void playerinfo() throws Exception {
		has(run("join A", "join B", "op A", "A /playerinfo", "A /playerinfo B"),
				"==A==", "Food level: 20", "Heal level: 20.0", "Game mode: SURVIVAL", "Level: 0", "==B==");
	}

	@Test
	public void refusals() throws Exception {
		has(run("join A", "join B", "op A", "A /antidote", "A /antidote B", "A /antidote C", "A /playerinfo C",
				"B /antidote", "B /craft", "B /playerinfo", "console /craft"),
				"aren't poisoned", "B isn't poisoned", "C is not online", "/antidote [player]",
				"C is not online", "/playerinfo [player]", "need more permissions", "need more permissions", "can't do it", "must be a player");
	}
}
