/*
 * Checks the plug-in end to end: write puts YAML files in the test's temporary folder, and serve
 * builds a Server on that folder and feeds it command lines. Each test then compares the printed
 * text or the written config.yml with exact strings. A fresh Server is built on each serve call,
 * so the plug-in is enabled again and reads the files as they are at that moment, which lets a
 * test rewrite a file between calls.
 */
package teamview.mieciu0077;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the plug-in by its plugin.yml on the stand-in server, in a folder of its own.
class temviewTest
{
	/**
	 * JUnit gives each test method a new empty directory here, so files written by one test never
	 * reach another.
	 */
	@TempDir
	Path folder;

	private void write(String file, String text) throws Exception
	{
		Path path = folder.resolve(file);
		// Needed because paths such as plugins/TeamView/config.yml name folders that the new
		// temporary directory does not have yet.
		Files.createDirectories(path.getParent());
		Files.writeString(path, text);
	}

	// Runs the session's lines as the server would and gives what it printed, colours taken out.
	private String serve(String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The constructor enables the plug-in, then run executes the joined lines and ends with
		// onDisable, so the enable and disable messages are captured in out as well.
		new Server(folder.toFile(), getClass().getClassLoader(), new PrintStream(out, true, StandardCharsets.UTF_8))
			.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		// Removes each section sign together with the code character after it, so the expected
		// strings can be plain text.
		return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	@Test
	void enableWritesDefaultsKeepsEditedNamesAndGreets() throws Exception
	{
		// With no files present, enabling writes config.yml with the four default names, in the
		// order they were added.
		String printed = serve();
		assertTrue(printed.startsWith("[TeamView] has been enabled!\n\n[TeamView] Version 1.4\n"));
		assertEquals("Name of admins group: Admin\nName of mods group: Mod\nName of vips group: VIP\nName of supervips group: sVIP\n",
			Files.readString(folder.resolve("plugins/TeamView/config.yml")));

		// Only the mods name is set here; after enabling again, the save keeps this value instead
		// of the default.
		write("plugins/TeamView/config.yml", "Name of mods group: Staff\n");
		serve();
		assertTrue(Files.readString(folder.resolve("plugins/TeamView/config.yml")).contains("Name of mods group: Staff\n"));
	}

	@Test
	void teamListsAdminsThenModsToWhoeverAsked() throws Exception
	{
		write("plugins/PermissionsEx/permissions.yml", "users:\n  Steve:\n    group:\n    - Admin\n  Zed:\n    group:\n    - Admin\n");
		// Users appear in the file's order, an empty group prints None ;) and two blank lines
		// separate the blocks.
		assertTrue(serve("team").contains("Server team:\n--- Admins: ---\nSteve\nZed\n\n\n--- Mods: ---\nNone ;)\n"));

		write("plugins/PermissionsEx/permissions.yml", "users:\n  Alex:\n    group:\n    - Mod\n");
		// The "name: /" form sends the command as player Steve, so every reply line carries his
		// prefix.
		String printed = serve("Steve: /team");
		assertTrue(printed.contains("Steve: --- Admins: ---\nSteve: None ;)\nSteve: \nSteve: \nSteve: --- Mods: ---\nSteve: Alex\n"));
		// No unprefixed block means nothing went to the console.
		assertFalse(printed.contains("\n--- Admins"));

		StringBuilder block = new StringBuilder();
		// Output is discarded here, and the reply reaches the lambda sender, so replies go to
		// whoever ran the command.
		new Server(folder.toFile(), getClass().getClassLoader(), new PrintStream(OutputStream.nullOutputStream()))
			.dispatch(message -> block.append(message).append('\n'), "team");
		assertTrue(block.toString().replaceAll("\u00a7.", "").contains("--- Admins: ---\nNone ;)\n\n\n--- Mods: ---\nAlex\n"));
	}

	@Test
	void vipFollowsGroupNamesInConfig() throws Exception
	{
		write("plugins/TeamView/config.yml", "Name of vips group: Gold\n");
		// Notch is in VIP rather than the configured Gold, so only Alex is listed; sVIP keeps its
		// default name.
		write("plugins/PermissionsEx/permissions.yml", "users:\n  Notch:\n    group:\n    - VIP\n  Alex:\n    group:\n    - Gold\n  Zed:\n    group:\n    - sVIP\n");
		assertTrue(serve("vip").contains("--- VIPs: ---\nAlex\n\n\n--- Super VIPs: ---\nZed\n"));
		assertTrue(serve("Steve: /vip").contains("Steve: --- VIPs: ---\nSteve: Alex\nSteve: \nSteve: \nSteve: --- Super VIPs: ---\nSteve: Zed\n"));
	}

	@Test
	void teamviewShowsVersionWhateverItsArguments() throws Exception
	{
		String lines = "[TeamView] Version 1.4, created by plugin_author.\n[TeamView] All rights reserved!\n";
		assertTrue(serve("teamview").contains(lines));
		// The command name is matched regardless of case, and its arguments do not change the
		// reply; replace adds the player prefix to both lines.
		assertTrue(serve("Steve: /TeamView a b").contains(lines.replace("[", "Steve: [")));
	}

	@Test
	void argumentsGetHintWithSlashForPlayersOnly() throws Exception
	{
		// The console hint has no slashes, unlike the player hints.
		assertTrue(serve("team x").contains("Type help teamview to get help or type team to see server team."));
		assertTrue(serve("Steve: /team x").contains("Steve: [TeamView] Unreconized argument! Type /help teamview to get help or type /team to see"));
		assertTrue(serve("Steve: /vip x").contains("Type /vip to see VIPs on server."));
	}

	@Test
	void disableSaysGoodbyeOnConsole() throws Exception
	{
		// stop ends input before team runs, so the output ends with the two disable lines.
		assertTrue(serve("stop", "team").endsWith("[TeamView] has been disabled!\n[TeamView] See you next time! ;)\n"));
	}
}
