// Stand-in for the PermissionsEx plug-in: the permission manager of the running stand-in server.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import ru.tehkode.permissions.PermissionManager;

public class PermissionsEx
{
	private static PermissionManager manager;

	// Called by the stand-in server with its folder before it enables the plug-ins that depend on this one.
	public static void enable(File serverFolder)
	{
		manager = new PermissionManager(new File(serverFolder, "plugins/PermissionsEx/permissions.yml"));
	}

	public static PermissionManager getPermissionManager()
	{
		return manager;
	}
}
