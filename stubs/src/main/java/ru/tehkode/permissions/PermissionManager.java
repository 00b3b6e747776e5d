// Stand-in for PermissionsEx's PermissionManager: reads the users' groups from permissions.yml.
package ru.tehkode.permissions;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PermissionManager
{
	private final File file;

	public PermissionManager(File file)
	{
		this.file = file;
	}

	// The users whose groups include the named one, in the file's order; empty where there are none.
	@SuppressWarnings("unchecked")
	public PermissionUser[] getUsers(String group)
	{
		List<PermissionUser> users = new ArrayList<>();
		if (file.exists())
		{
			try (Reader reader = new FileReader(file, StandardCharsets.UTF_8))
			{
				Map<String, Object> permissions = new Yaml().load(reader);
				Map<Object, Map<String, Object>> entries = permissions == null ? null : (Map<Object, Map<String, Object>>) permissions.get("users");
				if (entries != null)
				{
					entries.forEach((name, user) ->
					{
						if (user != null && user.get("group") instanceof List && ((List<?>) user.get("group")).contains(group))
						{
							users.add(new PermissionUser(String.valueOf(name)));
						}
					});
				}
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return users.toArray(new PermissionUser[0]);
	}
}
