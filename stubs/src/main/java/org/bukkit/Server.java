// Stand-in for the Bukkit server: loads one plug-in by its plugin.yml and runs each input line as a command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server
{
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final Map<String, Command> commands = new HashMap<>();
	private final JavaPlugin plugin;

	// Enables the plug-in whose plugin.yml the loader finds, with its data folder under folder/plugins.
	@SuppressWarnings("unchecked")
	public Server(File folder, ClassLoader loader, PrintStream out) throws Exception
	{
		this.out = out;
		console = out::println;
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) ->
			commands.put(name.toLowerCase(), new Command((String) command.get("usage"))));
		PermissionsEx.enable(folder);
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	// Runs a console line such as "vip x", or "Steve: /team" as the player Steve.
	public void dispatch(String line)
	{
		CommandSender sender = console;
		int colon = line.indexOf(": /");
		if (colon >= 0)
		{
			String name = line.substring(0, colon);
			sender = (Player) message -> out.println(name + ": " + message);
			line = line.substring(colon + 3);
		}
		dispatch(sender, line);
	}

	// Runs a command line for any sender, such as a command block.
	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
		{
			sender.sendMessage("Unknown command: " + words[0]);
		}
		else if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
		{
			sender.sendMessage(command.getUsage());
		}
	}

	// Runs each line until "stop" or the end of input, then disables the plug-in.
	public void run(BufferedReader in) throws IOException
	{
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); )
		{
			if (!line.isBlank())
			{
				dispatch(line);
			}
		}
		plugin.onDisable();
	}

	// java -jar stubs-1.0.jar <plug-in jar>, in the server's folder.
	public static void main(String[] args) throws Exception
	{
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		new Server(new File("."), loader, new PrintStream(System.out, true, StandardCharsets.UTF_8))
			.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
