/*
 * Runs the HammerPick plug-in end to end inside the console-line Server. Each test builds a new
 * Server that prints into a byte buffer, loads the plug-in from the test class path with a fresh
 * plugins folder, feeds it input lines through run and checks the printed lines. Lines starting
 * "broke " and "particle " record blocks broken and particles spawned in the world, and "[name] "
 * marks a message sent to that player. Main.customItem and Main.particleMode are static, so an
 * assertion on them reads whatever the latest enable or reload left there.
 */
package de.IxreZa.HammerPick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs HammerPick in the stand-in server, loaded from the plugin.yml on the test class path. */
class HammerPickTest {

	/**
	 * JUnit gives each test its own empty folder, so no config.yml carries over from an earlier
	 * test.
	 */
	@TempDir
	File plugins;

	/**
	 * Collects everything the server prints; run clears it before each batch of lines.
	 */
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Server server;
	private File configFile;

	@BeforeEach
	void createServer() {
		// A new Server per test starts with no players, no blocks and no commands.
		server = new Server(new PrintStream(bytes, true, StandardCharsets.UTF_8));
		configFile = new File(plugins, "HammerPick/config.yml");
	}

	private void enable() throws Exception {
		// The test class loader finds plugin.yml and config.yml on the test class path; until this
		// runs, every command line answers "Unknown command".
		server.load(getClass().getClassLoader(), plugins);
	}

	private void writeConfig(String yaml) throws Exception {
		// Writing the file before enable means the bundled config is not copied over it.
		configFile.getParentFile().mkdirs();
		Files.writeString(configFile.toPath(), yaml);
	}

	/** Hands the lines to the server and gives what it printed for them. */
	private List<String> run(String... lines) throws Exception {
		// Without the reset, output from earlier batches would be returned again.
		bytes.reset();
		for (String line : lines) {
			server.handle(line);
		}
		List<String> out = new ArrayList<>(List.of(bytes.toString(StandardCharsets.UTF_8).split("\n")));
		// Splitting on "\n" leaves an empty string after the last newline; it is dropped here.
		out.removeIf(String::isEmpty);
		return out;
	}

	private static List<String> broken(List<String> out) {
		// "broke STONE at 1 0 0" becomes "STONE at 1 0 0"; 6 is the length of "broke ".
		return out.stream().filter(l -> l.startsWith("broke ")).map(l -> l.substring(6)).collect(Collectors.toList());
	}

	/** Enables the plug-in, and Steve holds the listed hammer with hammer mode on. */
	private void steveWithHammer() throws Exception {
		enable();
		// Model data 1001 is listed in the bundled config, and the one toggle turns hammer mode on
		// because a player without an entry starts with it off; the output of these lines is
		// thrown away.
		run("join Steve hammer.toggle", "hold Steve DIAMOND_PICKAXE 1001", "as Steve hammer");
	}

	private static String message(String player, String text) {
		// Same shape as Player.sendMessage: the player's name in brackets, then the text.
		return "[" + player + "] " + Main.prefix + text;
	}

	@Test
	void firstStartWritesTheBundledConfig() throws Exception {
		enable();
		assertTrue(Files.readString(configFile.toPath()).contains("enableParticles: true"));
		assertEquals(List.of(1001), Main.customItem);
		assertTrue(Main.particleMode);
	}

	@Test
	void anExistingConfigIsKeptAndRead() throws Exception {
		String edited = "CustomModelData:\n  0: 7\n  1: 8\nenableParticles: false\n";
		writeConfig(edited);
		enable();
		// The file stays byte for byte as written, so enabling the plug-in does not rewrite an
		// existing config.
		assertEquals(edited, Files.readString(configFile.toPath()));
		assertEquals(List.of(7, 8), Main.customItem);
		assertFalse(Main.particleMode);
	}

	@Test
	void hammerTogglesTheOwnModeOnlyWithPermission() throws Exception {
		enable();
		assertEquals(List.of(message("Steve", "Hammer mode is now on")), run("join Steve hammer.toggle", "as Steve hammer"));
		assertEquals(List.of(message("Steve", "Hammer mode is now off")), run("as Steve hammer"));
		// contains, not equals, so that any further lines after the refusal do not fail the test.
		assertTrue(run("join Bob", "as Bob hammer").contains(message("Bob", "You have no Permission to do that")));
	}

	@Test
	void hammerWithANameTogglesThatPlayer() throws Exception {
		enable();
		run("join Steve hammer.toggle.other", "join Alex", "join Bob hammer.toggle");
		assertEquals(List.of(message("Alex", "Hammer mode is now on"), message("Steve", "Switched Mode for Alex")),
				run("as Steve hammer Alex"));
		// The lookup is case-sensitive: "alex" finds no one, and the usage line reaches the sender
		// as well.
		assertEquals(List.of(message("Steve", "Cant find Player"), "[Steve] /hammer [player]"), run("as Steve hammer alex"));
		assertTrue(run("as Bob hammer Alex").contains(message("Bob", "You have no Permission to do that")));
	}

	@Test
	void theConsoleSwitchesOnlyANamedPlayer() throws Exception {
		enable();
		assertEquals(List.of(message("Steve", "Hammer mode is now on"), Main.prefix + "Switched Mode for Steve"),
				run("join Steve", "hammer Steve"));
		assertTrue(run("hammer").contains(Main.prefix + "Console can only switch Mode for other Player!"));
		// The console's lines carry no bracketed name, unlike a player's.
		assertEquals(List.of(Main.prefix + "Cant find Player", "/hammer [player]"), run("hammer Nobody"));
	}

	@Test
	void reloadReadsTheEditedConfigAgain() throws Exception {
		enable();
		writeConfig("CustomModelData:\n  0: 1001\n  1: 5\nenableParticles: false\n");
		assertEquals(List.of(message("Steve", "Reloaded the Plugin")), run("join Steve hammer.reload", "as Steve hammerreload"));
		assertEquals(List.of(1001, 5), Main.customItem);
		assertFalse(Main.particleMode);
		// The console and a player without hammer.reload get only the usage line.
		assertEquals(List.of("/hammerreload"), run("hammerreload"));
		assertEquals(List.of("[Bob] /hammerreload"), run("join Bob", "as Bob hammerreload"));
		assertEquals(List.of(1001, 5), Main.customItem);
	}

	/** Mines the middle of a stone cube after the look line; the 9 blocks broken must match the plane. */
	private void assertMinesPlane(String look, String plane) throws Exception {
		// A 3x3x3 stone cube around the origin; the centre plus its 8 neighbours in one plane make
		// 9, and the other 18 blocks stay.
		List<String> broken = broken(run("fill -1 -1 -1 1 1 1 STONE", look, "break Steve 0 0 0"));
		assertEquals(9, broken.size(), broken.toString());
		// The plane pattern fixes one coordinate at 0: "-?\d -?\d 0" keeps z at 0.
		assertTrue(broken.stream().allMatch(l -> l.matches("STONE at " + plane)), broken.toString());
	}

	@Test
	void hammerBreaksThePlaneFacingThePlayer() throws Exception {
		steveWithHammer();
		// Yaw 0 falls in the south/north branch, so the neighbours vary in x and y.
		assertMinesPlane("look Steve 0 0", "-?\\d -?\\d 0");
		// Yaw 180 is in [135, 225); pitch -45 is not below -45, so the vertical plane is still
		// chosen.
		assertMinesPlane("look Steve 180 -45", "-?\\d -?\\d 0");
		// Yaw -90 is 270: facing east, the plane across z and y.
		assertMinesPlane("look Steve -90 45", "0 -?\\d -?\\d");
	}

	@Test
	void hammerBreaksTheHorizontalPlaneLookingDown() throws Exception {
		steveWithHammer();
		// Pitch 46 is above 45, so the plane is horizontal whatever the yaw.
		assertMinesPlane("look Steve 90 46", "-?\\d 0 -?\\d");
	}

	@Test
	void neighboursBreakOnlyWhenTheirTagEqualsTheToolKind() throws Exception {
		steveWithHammer();
		// Of the 8 neighbours, the three top-row blocks stay while 4 stone and the coal ore break;
		// with the mined centre that makes 6.
		run("fill -1 -1 0 1 1 0 STONE", "fill -1 1 0 -1 1 0 DIRT", "fill 0 1 0 0 1 0 BEDROCK", "fill 1 1 0 1 1 0 SCULK",
				"fill -1 0 0 -1 0 0 COAL_ORE");
		List<String> out = run("break Steve 0 0 0");
		assertEquals(6, broken(out).size(), out.toString());
		assertTrue(out.contains("broke COAL_ORE at -1 0 0"));
		assertFalse(out.stream().anyMatch(l -> l.contains("DIRT") || l.contains("BEDROCK") || l.contains("SCULK")));
		// An axe's kind AXE is not PICKAXE, though PICKAXE ends with it.
		run("hold Steve DIAMOND_AXE 1001", "fill -1 -1 0 1 1 0 STONE", "fill 1 0 0 1 0 0 OAK_LOG");
		// The log comes first because the listener runs before the server breaks the mined block
		// itself.
		assertEquals(List.of("OAK_LOG at 1 0 0", "STONE at 0 0 0"), broken(run("break Steve 0 0 0")));
	}

	@Test
	void onlyTheMinedBlockBreaksWithoutAListedHammerInHammerMode() throws Exception {
		steveWithHammer();
		List<String> one = List.of("STONE at 0 0 0");
		// 1002 is not listed, the next item has no model data, and the last one switches hammer
		// mode off again; each time only the server's own break happens.
		assertEquals(one, broken(run("fill -1 -1 0 1 1 0 STONE", "hold Steve DIAMOND_PICKAXE 1002", "break Steve 0 0 0")));
		assertEquals(one, broken(run("fill -1 -1 0 1 1 0 STONE", "hold Steve DIAMOND_PICKAXE", "break Steve 0 0 0")));
		assertEquals(one, broken(run("fill -1 -1 0 1 1 0 STONE", "hold Steve DIAMOND_PICKAXE 1001", "as Steve hammer", "break Steve 0 0 0")));
	}

	@Test
	void particlesShowAtEachNeighbourBrokenWhenEnabled() throws Exception {
		steveWithHammer();
		List<String> out = run("fill -1 -1 0 1 1 0 STONE", "fill 1 1 0 1 1 0 DIRT", "break Steve 0 0 0");
		List<String> particles = out.stream().filter(l -> l.startsWith("particle ")).collect(Collectors.toList());
		// DIRT at 1 1 0 is kept, so 7 of the 8 neighbours break; the centre is broken by the
		// server and gets no particle.
		assertEquals(7, particles.size());
		assertTrue(out.contains("particle CLOUD at -1 -1 0"));
		assertFalse(out.contains("particle CLOUD at 1 1 0") || out.contains("particle CLOUD at 0 0 0"));
	}

	@Test
	void particlesNeedTheExactTextTrue() throws Exception {
		// The quoted 'True' loads as text, not as a boolean.
		writeConfig("CustomModelData:\n  0: 1001\nenableParticles: 'True'\n");
		steveWithHammer();
		List<String> out = run("fill -1 -1 0 1 1 0 STONE", "break Steve 0 0 0");
		assertEquals(9, broken(out).size());
		assertFalse(out.stream().anyMatch(l -> l.startsWith("particle ")));
	}

	@Test
	void getMembersStopsAtTheFirstMissingNumberAndGivesText() throws Exception {
		// Key 2 is missing, so key 3 is never reached; the number 5 and the text '7' both come
		// back as text.
		writeConfig("CustomModelData:\n  0: 5\n  1: '7'\n  3: 9\nenableParticles: true\n");
		enable();
		assertEquals(List.of("5", "7"), ConfigUtil.getMembers("CustomModelData"));
	}

	@Test
	void basicfillWritesTheDatabaseLoginPlaceholders() throws Exception {
		enable();
		ConfigUtil.basicfillTEST();
		// Loading the file again checks what was saved to disk, not what the plug-in holds in
		// memory.
		FileConfiguration saved = FileConfiguration.load(configFile);
		assertEquals("Ip", saved.getString("DatabaseLogin.Ip"));
		assertEquals("Port", saved.getString("DatabaseLogin.Port"));
		assertEquals("DB-Name", saved.getString("DatabaseLogin.DB-Name"));
		assertEquals("User", saved.getString("DatabaseLogin.Username"));
		assertEquals("Password", saved.getString("DatabaseLogin.Password"));
		assertEquals("1001", saved.getString("CustomModelData.0"));
	}
}
