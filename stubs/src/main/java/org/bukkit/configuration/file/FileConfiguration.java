// Stand-in for the Bukkit API's FileConfiguration: a flat YAML file of values, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Concrete and flat here, so a path is one top-level YAML key, whereas Bukkit's FileConfiguration
 * is abstract and treats dots in a path as nested sections.
 */
public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public class Options
	{
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}

	public Options options()
	{
		return new Options();
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	public String getString(String path)
	{
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}

	public void load(File file) throws IOException
	{
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8))
		{
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null)
			{
				values.putAll(loaded);
			}
		}
	}

	// Writes the values and, with copyDefaults on, the defaults that the values lack.
	public void save(File file) throws IOException
	{
		Map<String, Object> saved = new LinkedHashMap<>();
		if (copyDefaults)
		{
			saved.putAll(defaults);
		}
		saved.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(saved, writer);
		}
	}
}
