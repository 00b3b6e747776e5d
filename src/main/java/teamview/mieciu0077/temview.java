/*
 * Lists the members of configured PermissionsEx groups to whoever runs a command, in chat or on
 * the console. onEnable writes default group names into the plugin config and announces itself on
 * the console, and onDisable prints a farewell. onCommand handles three labels: team lists the
 * admin and mod groups, vip lists the vip and supervip groups, and teamview prints plugin info.
 * Each listing reads the group names from the config when the command runs, asks the PermissionsEx
 * manager for each group's users and sends one coloured line per user, or a grey None line when a
 * group has none. Any argument after team or vip gets a hint message instead of a listing.
 */
package teamview.mieciu0077;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Keeps no fields of its own; the only shared state is the plugin configuration, which onEnable
 * prepares and onCommand reads.
 */
public class temview extends JavaPlugin
{
	//event onEnable
	public void onEnable()
	{
		// getConfig loads config.yml from the plugin's data folder on first use, or an empty
		// configuration if the file does not exist yet.
		FileConfiguration config = this.getConfig();
		
		//default values
		config.addDefault("Name of admins group", "Admin");
		config.addDefault("Name of mods group", "Mod");
		config.addDefault("Name of vips group", "VIP");
		config.addDefault("Name of supervips group", "sVIP");
		// copyDefaults(true) makes the defaults above count as values, so saveConfig writes any
		// missing key to disk while keys already set in the file keep their values; without it the
		// saved file would not gain the four group names.
		config.options().copyDefaults(true);
		
	    saveConfig();
        // Messages go to the server console sender, so these startup lines appear in the console
        // log rather than in any player's chat.
        ConsoleCommandSender konsola = this.getServer().getConsoleSender();
		
        konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "has been enabled!");
        konsola.sendMessage("");
        konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Version" + ChatColor.DARK_GRAY + " 1.4");
        konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Find the newest version on" );
        konsola.sendMessage(ChatColor.DARK_GRAY + "dev.bukkit.org/server-mods/teamview/");
	}
	
	//event onDisable
	public void onDisable()
	{
        // Only announces shutdown; nothing is saved here, since the config was already written in
        // onEnable.
        ConsoleCommandSender konsola = this.getServer().getConsoleSender();
        
        konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "has been disabled!");
        konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "See you next time! " + ChatColor.DARK_GRAY + ";)");
	}
	
	//event onCommand
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Alias for sender; the branches below use it and sender interchangeably, so every line
        // reaches whoever ran the command.
        CommandSender konsola = sender;
        
        // Dispatch is on the label the sender typed, compared ignoring case, so TEAM and team take
        // the same path; a label matching none of the three checks falls through to the final
        // return false.
        if (label.equalsIgnoreCase("team")) //team command
        {
     	   // Only a bare command lists groups; any argument count above zero goes to the hint
     	   // branch further down, whatever the arguments are.
     	   if(args.length == 0) //no arguments
     	   {
     		   // Console and player branches build the same lines; only the target differs. The
     		   // console branch writes to konsola, which is the sender itself, so the console, a
     		   // command block or a remote console gets its own lines.
     		   if (!(sender instanceof Player)) //command from console
     		   {        		   
     			  FileConfiguration config = this.getConfig();
        		  // With the defaults these lookups give the group names Admin and Mod, taken from
        		  // whatever configuration is in memory when the command runs.
        		  String adminsGroup = config.getString("Name of admins group");
        		  String modsGroup = config.getString("Name of mods group");
        		   
        		  PermissionManager pex = PermissionsEx.getPermissionManager();
        		  // getUsers returns the users belonging to the named group; an empty array
        		  // selects the grey None line below.
        		  PermissionUser[] admins = pex.getUsers(adminsGroup);

        		  konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Server team:");  
        		  konsola.sendMessage(ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.GOLD + "Admins:" + ChatColor.LIGHT_PURPLE + " ---");
        		  // Example: with two admins and no mods the console receives eight lines: title,
        		  // admins header, two red names, two blank lines, mods header and None ;).
        		  if(admins.length != 0)
        		  {
                		  for (int i = 0; i < admins.length; i++) 
                		  {
                			  konsola.sendMessage(ChatColor.RED + admins[i].getName());
                		  }
        		  }
        		  else
        		  {
        			  konsola.sendMessage(ChatColor.GRAY + "None ;)");
        		  }
                  konsola.sendMessage("");
                  konsola.sendMessage("");
                  
        		  // Mods are fetched only after the admin block has been sent, so an empty admin
        		  // group still lets the mod list print.
        		  PermissionUser[] mods = pex.getUsers(modsGroup);
                  konsola.sendMessage(ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.AQUA + "Mods:" + ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + " ---");
        		  if(mods.length != 0)
        		  {
            	    	  for (int i = 0; i < mods.length; i++) 
                	  {
            			  konsola.sendMessage(ChatColor.DARK_GREEN + mods[i].getName());
                    	  }
                    	  // Both outcomes of the mods check return true, so a bare team never
                    	  // falls through to the false return.
                    	  return true;  
        		  }
        		  else
        		  {
        			  konsola.sendMessage(ChatColor.GRAY + "None ;)");
        			  return true;
        		  }
     		   }
     		   else //command from player
     		   {
                	  // The cast holds because this branch is reached only when sender is a
                	  // Player.
                	  Player player = (Player) sender;
                	  
                	  FileConfiguration config = this.getConfig();
                    String adminsGroup = config.getString("Name of admins group");
                    String modsGroup = config.getString("Name of mods group");
                	  
                	  sender.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Server team:");  
                	  // Unlike the console branch, players get a blank line after the title, so
                	  // the same two-admin, no-mod case yields nine lines.
                	  sender.sendMessage("");
                	  
                	  PermissionManager pex = PermissionsEx.getPermissionManager();
            		  PermissionUser[] admins = pex.getUsers(adminsGroup);
            		  sender.sendMessage(ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.GOLD + "Admins:" + ChatColor.LIGHT_PURPLE + " ---");
            		  if(admins.length != 0)
            		  {
                    		  for (int i = 0; i < admins.length; i++)
                    		  {
                    			  sender.sendMessage(ChatColor.RED + admins[i].getName());
                    		  }
            		  }
            		  else
            		  {
            			  // player and sender are the same object, so this None line reaches the
            			  // same chat as the names above.
            			  player.sendMessage(ChatColor.GRAY + "None ;)");
            		  }
                      sender.sendMessage("");
                      sender.sendMessage("");
                      
            		  PermissionUser[] mods = pex.getUsers(modsGroup);
                      sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.AQUA + "Mods:" + ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + " ---");
            		  if(mods.length != 0)
            		  {
                	    	  for (int i = 0; i < mods.length; i++) 
                    	  {
                	    		  sender.sendMessage(ChatColor.DARK_GREEN + mods[i].getName());
                        	  }
                        	  return true;  
            		  }
            		  else
            		  {
            			  sender.sendMessage(ChatColor.GRAY + "None ;)");
            			  return true;
            		  }
     		   }
     	   }
     	   else //args > 0
     	   {
     		   if (!(sender instanceof Player)) //command from console
     		   {
  	     		   // Console hints name the commands without the leading slash that the player
  	     		   // hint below uses.
  	     		   konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Unreconized argument! Type " + ChatColor.GOLD + "help teamview" + ChatColor.GREEN + " to get help or type " + ChatColor.GOLD + "team" + ChatColor.GREEN + " to see server team. You can also type" + ChatColor.GOLD + " teamview " + ChatColor.GREEN + " to see plugin info!");
                  return true;
     		   }
     		   else //command from player
     		   {
                	  Player player = (Player) sender;
                	   
                    player.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Unreconized argument! Type " + ChatColor.GOLD + "/help teamview" + ChatColor.GREEN + " to get help or type " + ChatColor.GOLD + "/team" + ChatColor.GREEN + " to see server team. You can also type" + ChatColor.GOLD + " /teamview " + ChatColor.GREEN + " to see plugin info!");
                    return true;
     		   }
     	   }
        }
        else if (label.equalsIgnoreCase("vip")) //vip command
        {
          	   // Mirrors the team branch with the vip and supervip groups; with the defaults those
          	   // are VIP and sVIP.
          	   if(args.length == 0) //no arguments
          	   {
          		   if (!(sender instanceof Player)) //command from console
          		   {
             		  FileConfiguration config = this.getConfig();
            		  String vipsGroup = config.getString("Name of vips group");
              		  String svipsGroup = config.getString("Name of supervips group");
              		  
            		  PermissionManager pex = PermissionsEx.getPermissionManager();
            		  PermissionUser[] vip = pex.getUsers(vipsGroup);
            		  // Unlike the team branch, both groups are looked up before any line is sent.
            		  PermissionUser[] svip = pex.getUsers(svipsGroup);
                  
                      konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "VIPs and SuperVIPs on server:"); 
                      // konsola is the sender here, so this blank line lands in the same output as
                      // the konsola lines around it.
                      sender.sendMessage("");
            		  konsola.sendMessage(ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.GOLD + "VIPs:" + ChatColor.LIGHT_PURPLE + " ---");
            		  if(vip.length != 0)
            		  {
                    		  for (int i = 0; i < vip.length; i++) 
                    		  {
                    			  konsola.sendMessage(ChatColor.RED + vip[i].getName());
                        	  }
            		  }
            		  else
            		  {
            			  konsola.sendMessage(ChatColor.GRAY + "None ;)");
            		  }
                      konsola.sendMessage("");
                      konsola.sendMessage("");
                      
            		  konsola.sendMessage(ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.AQUA + "Super VIPs:" + ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + " ---");
            		  // Super VIP names use dark green and VIP names red, the same colours the
            		  // team listing gives mods and admins.
            		  if (svip.length!=0)
            		  {
                    		  for (int i = 0; i < svip.length; i++) 
                    		  {
                    			  konsola.sendMessage(ChatColor.DARK_GREEN + svip[i].getName());
                        	  }
                        	  return true;
            		  }
            		  else
            		  {
            			  konsola.sendMessage(ChatColor.GRAY + "None ;)");
                          return true;
            		  }
          		   }
          		   else //command from player
          		   {
                  	  Player player = (Player) sender;
                  	  
                  	  FileConfiguration config = this.getConfig();
                      String vipsGroup = config.getString("Name of vips group");
                      String svipsGroup = config.getString("Name of supervips group");
                  	  
                  	  PermissionManager pex = PermissionsEx.getPermissionManager();
                	  PermissionUser[] vip = pex.getUsers(vipsGroup);
                	  PermissionUser[] svip = pex.getUsers(svipsGroup);
                  
                	  sender.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "VIPs and SuperVIPs on server:"); 
                	  sender.sendMessage("");
                	  sender.sendMessage(ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.GOLD + "VIPs:" + ChatColor.LIGHT_PURPLE + " ---");
                	  if(vip.length != 0)
                	  {
                  		  for (int i = 0; i < vip.length; i++) 
                  		  {
                  			  sender.sendMessage(ChatColor.RED + vip[i].getName());
                      	  }
               		  }
                	  else
               		  {
                		  player.sendMessage(ChatColor.GRAY + "None ;)");
               		  }
                      sender.sendMessage("");
                      sender.sendMessage("");
                      
                      sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + "--- " + ChatColor.RESET + ChatColor.AQUA + "Super VIPs:" + ChatColor.YELLOW + "" + ChatColor.LIGHT_PURPLE + " ---");
                      if (svip.length!=0)
                      {
                    	  for (int i = 0; i < svip.length; i++) 
                    	  {
                    		  sender.sendMessage(ChatColor.DARK_GREEN + svip[i].getName());
                    	  }
                    	  return true;
                      }
                      else
                      {
                    	  sender.sendMessage(ChatColor.GRAY + "None ;)");
                          return true;
                      }
          		   }
          	   }
          	   else //args > 0
          	   {
          		   if (!(sender instanceof Player)) //command from console
          		   {
       	     		   konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Unreconized argument! Type " + ChatColor.GOLD + "help teamview" + ChatColor.GREEN + " to get help or type " + ChatColor.GOLD + "v" + ChatColor.GREEN + " to see server team. You can also type" + ChatColor.GOLD + " teamview " +  ChatColor.GREEN  + " to see plugin info!");
                       return true;
          		   }
          		   else //command from player
          		   {
                      Player player = (Player) sender;
                       
                      // The player hint for vip points only at /vip and /teamview.
                      player.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Unreconized argument! Type" + ChatColor.GOLD + " /vip " + ChatColor.GREEN + "to see VIPs on server. You can also type" + ChatColor.GOLD + " /teamview " + ChatColor.GREEN + "to see plugin info.");
                      return true;
          		   }
          	   }
        }
	   else if (label.equalsIgnoreCase("teamview")) //teamview command
	   {
		   // teamview never looks at args, so any argument count prints the same two info lines.
		   if (!(sender instanceof Player)) //command from console
		   {
			   konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Version" + ChatColor.GOLD + " 1.4" + ChatColor.GREEN + ", created by " + ChatColor.GOLD + "plugin_author" + ChatColor.GREEN + ".");
			   konsola.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "All rights reserved!");
			   return true;
		   }
		   else //command from player
		   {
			   Player player = (Player) sender;
 		   
			   player.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "Version" + ChatColor.GOLD + " 1.4" + ChatColor.GREEN + ", created by " + ChatColor.GOLD + "plugin_author" + ChatColor.GREEN + ".");
			   player.sendMessage(ChatColor.AQUA + "[TeamView] " + ChatColor.GREEN + "All rights reserved!");
			   return true;
		   }
	   }
	   // Reached only when the label is none of team, vip or teamview; returning false makes
	   // Bukkit send the command's usage message from plugin.yml.
	   return false; //end the command
    }
}
