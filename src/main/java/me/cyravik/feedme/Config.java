/*
 * Bukkit plugin main class whose command sets a named online player's hunger to the full 20. It
 * also answers the help, placeholders, permissions, version and reload words, with nearly every
 * reply read from config.yml and colored through '&' codes. onEnable prints a banner, registers
 * this object as its own event listener and writes the default config, after which onJoin checks
 * the UpdateChecker setting for each joining player. onCommand applies its gates in a fixed order:
 * the sender must be a player, EnablePrefix must be "true" or "false", and the sender's world must
 * be listed in Enabledworlds; it then checks the argument count, the subcommand word, the target
 * lookup, the cooldown, PlayerSameWorld, and the target's game mode and food level. A successful
 * feed stores the sender's name with the current time in cooldowns, and later calls read that
 * entry unless the sender holds easyplayerstats.cooldown.override.
 */
package me.cyravik.feedme;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and a Listener, so the registerEvents(this, this) call in
 * onEnable hooks onJoin. Bukkit sends the plugin's declared commands to onCommand because
 * JavaPlugin is their default executor.
 */
public class Config extends JavaPlugin implements Listener{
	public static Config plugin;
	
	FileConfiguration config;
	/**
	 * Records where config.yml sits in the plugin's data folder; registerConfig sets it.
	 */
	File cfile;
	/**
	 * Maps a sender's name to System.currentTimeMillis() taken at that sender's last successful
	 * feed. It is written only on the success branches of the feed blocks and read only by the
	 * non-override path, and entries are never removed, only overwritten by the next feed. Keys
	 * are names, so the wait follows the name rather than the connection.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	/**
	 * Scratch fields that are rewritten during each command or join. motd is set to the
	 * color-translated Prefix just before it is glued in front of a reply. feedmessage and
	 * foodlevel hold the feed text while its placeholders are filled in.
	 */
	String motd, feedmessage, foodlevel, wrongvalue;
	@Override
	public void onEnable() {
		PluginDescriptionFile pdfile = this.getDescription();
		ConsoleCommandSender clogger = this.getServer().getConsoleSender();
        clogger.sendMessage(ChatColor.GOLD + "---------------------------------------");
        clogger.sendMessage(ChatColor.AQUA + pdfile.getName() + "Has Been Enabled");
        clogger.sendMessage(ChatColor.GREEN + "Plugin version: " + ChatColor.YELLOW + this.getDescription().getVersion());
        clogger.sendMessage(ChatColor.GOLD + "---------------------------------------");	
        // Without this registration onJoin would never receive PlayerJoinEvent, and the
        // UpdateChecker notice and config check would not run.
        this.getServer().getPluginManager().registerEvents(this, this);
        // Runs after the banner so that the first getConfig() reads already see the defaults
        // copied into config.yml.
        registerConfig();
	}
	/**
	 * Reads UpdateChecker as text on each join. "true" shows a two-line notice only to holders of
	 * easyplayerstats.update, "false" shows nothing, and any other text sends three config-error
	 * lines to the joining player whatever their permissions are.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Exact, case-sensitive text comparison. getString with no default returns null for an
		// absent key, so equals would throw here; the key has to stay in config.yml.
		if (this.getConfig().getString("UpdateChecker").equals("true")) {
		if(p.hasPermission("easyplayerstats.update")){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&e&lEasyPlayerStats&6] &aUpdates checker comming soon."));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6[&e&lEasyPlayerStats&6] &eTIP: if you wanna get rid of this message \nthen turn UpdateChecker to False."));
		}
		} else if (!this.getConfig().getString("UpdateChecker").equals("false") && !this.getConfig().getString("UpdateChecker").equals("true") && !this.getConfig().getString("UpdateChecker").equals("false")) {
			// Prefix is read fresh on each join, so a reload takes effect on the next player who
			// joins.
			motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
			// This local hides the field of the same name. Color-translating it makes any '&'
			// codes typed into the bad setting show as colors in the error line.
			String wrongvalue = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("UpdateChecker"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&4&lERROR &cPlugin Config file. (Plugin.yml"));
			// haakje wraps the rejected value in single quotes. With UpdateChecker: maybe, the
			// player sees the prefix followed by 'maybe' is not a valid value.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&f" + haakje + "&e" + wrongvalue + "&f" + haakje + " &cis not a valid value"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&fUpdateChecker must be &etrue &for &efalse"));
		}
	}
	
	/**
	 * Prints the same banner shape as onEnable with a red disabled line. Nothing is saved here, so
	 * the in-memory cooldowns map ends with this plugin object.
	 */
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfile = this.getDescription();
		ConsoleCommandSender clogger = this.getServer().getConsoleSender();
        clogger.sendMessage(ChatColor.GOLD + "---------------------------------------");
        clogger.sendMessage(ChatColor.DARK_RED + pdfile.getName() + "Has Been Disabled");
        clogger.sendMessage(ChatColor.GREEN + "Plugin version: " + ChatColor.YELLOW + this.getDescription().getVersion());
        clogger.sendMessage(ChatColor.GOLD + "---------------------------------------");
	}
	/**
	 * copyDefaults(true) treats the values in the bundled default config.yml as real settings.
	 * saveConfig then writes them to the data folder, so a first start produces a complete file
	 * while keys the owner already set keep their values.
	 */
	private void registerConfig() {
		this.getConfig().options().copyDefaults(true);
        saveConfig();
        cfile = new File(this.getDataFolder(), "config.yml");
      }
	/**
	 * Re-reads config.yml from disk. Each handler calls getConfig() at the moment it needs a value
	 * instead of caching settings, so edits apply from the next command or join.
	 */
	public void reload() {
	      this.reloadConfig();
	}
	/**
	 * The single-quote character placed on both sides of a rejected config value in the error
	 * lines.
	 */
	String haakje = "'";
	String message; 
 	/**
 	 * The reply for the sender after a feed attempt: FeedMessage with %foodadded% and
 	 * %targetplayer% filled in. The full-food branch overwrites it with the same fill of
 	 * FeedErrorMessage.
 	 */
 	String targetlevel;
 	/**
 	 * FeedErrorMessage after color translation, before its placeholders are filled in.
 	 */
 	String feederrormessage;
 	List<String> worldlist;
 	String worldName;
 	/**
 	 * GetFeedMessage with %sender% set to the feeder's name; the fed player receives it.
 	 */
 	String senderfeed;
 	String getfeedmessage;
 	/**
 	 * NoPermissions text before %prefix% and %permissions% are filled in. Each denial path fills
 	 * in the exact permission node it checked.
 	 */
 	String noperm;
 	/**
 	 * Display words swapped in for the GameMode enum names CREATIVE and SPECTATOR when %gamemode%
 	 * is filled in. Other modes keep their upper-case enum name.
 	 */
 	String Creative = "Creative";
 	String Spectator = "Spectator";
 	/**
 	 * Dispatches on args only; cmd and label are never read, so any alias routed here behaves the
 	 * same. Every path returns false, and Bukkit answers false by also sending the command's usage
 	 * text when plugin.yml declares one.
 	 */
 	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
 		// The console and command blocks stop here, before any config is read, because later steps
 		// need the sender's world and may store cooldowns by player name.
 		if (!(sender instanceof Player)) {
     		sender.sendMessage("This can only be executed by player");
     		return false;
     	}
 		// The instanceof test above guarantees that this cast succeeds.
 		Player exeplayer = (Player) sender;
 		
 		// Until EnablePrefix reads exactly "true" or "false", no subcommand or feed runs: the
 		// player gets three error lines and control falls to the final return. This gate is what
 		// lets each feed block below test only those two values.
 		if(!this.getConfig().getString("EnablePrefix").equals("true") && !this.getConfig().getString("EnablePrefix").equals("false")) {
 			motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 			String wrongvalue = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("EnablePrefix"));
 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&4&lERROR &cPlugin Config file. (Plugin.yml"));
 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&f" + haakje + "&e" + wrongvalue + "&f" + haakje + " &cis not a valid value"));
 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&fEnablePrefix must be &etrue &for &efalse"));
 		} else {
 			// List.contains matches world names exactly and case-sensitively. An empty or absent
 			// Enabledworlds list turns every command into the WrongWorld reply, including reload
 			// and help.
 			if(!this.getConfig().getStringList("Enabledworlds").contains(exeplayer.getWorld().getName())) {
 				String wrongworld = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("WrongWorld"));
 				String playersworld = exeplayer.getWorld().getName();
 				// Only %world% is filled in here, not %prefix%. For example, WrongWorld
 				// "&cDisabled in %world%" sent from world_nether reads "Disabled in world_nether".
 				String World1 = wrongworld.replace("%world%", playersworld);
 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', World1));
 				return false;
 			} else {
 		// A bare command never feeds anyone. Holders of easyplayerstats.use get the ErrorCommand
 		// hint and everyone else gets the NoPermissions reply naming that node.
 		if (args.length == 0) {
 			if(sender.hasPermission("easyplayerstats.use")) {
 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 				String wrong = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ErrorCommand"));
 				String helpmotdfinalu = wrong.replace("%prefix%", motd);
 				// %command% is filled with an empty string, so the placeholder simply disappears
 				// from the hint.
 				String helpmotdfinalufinal = helpmotdfinalu.replace("%command%", "");
 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdfinalufinal));
 				return false;
 			} else {
 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 				// Written to the noperm field and then copied into locals; the field keeps its
 				// value until the next denial overwrites it.
 				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
 				String prefix = noperm.replace("%prefix%", motd);
 				String helpperm = prefix.replace("%permissions%", "easyplayerstats.use");
 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
 				return false;
 			}
 		}
 		// args[0] always exists here because zero arguments returned above. The result is null
 		// when no online player matches. The subcommand words are tested before p is used, so a
 		// player whose name equals one of them, ignoring case, reaches the subcommand instead of
 		// being fed.
 		Player p = Bukkit.getPlayer(args[0]);	
 		if(args.length == 1) {
	 		// Only checked when exactly one argument was given. With two or more arguments the
	 		// words fall through to the ErrorCommand reply at the end.
	 		if (args[0].equalsIgnoreCase("reload")) {
	 			if(sender.hasPermission("easyplayerstats.reload")) {
	 				// The reload happens before motd is read, so the two confirmation lines
	 				// already carry the new Prefix.
	 				this.reload();
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&aGetting file..."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&aReloaded config.yml"));
					return false;
	 			} else {
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	 				String prefix = noperm.replace("%prefix%", motd);
	 				String helpperm = prefix.replace("%permissions%", "easyplayerstats.reload");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	 				return false;
	 			}
			}
	 		// HelpMotd and HelpMotdFooter get %prefix%, %online% and %sender% replaced here, as on the
	 		// placeholders and permissions pages.
	 		if (args[0].equalsIgnoreCase("help")) {
	 			if(sender.hasPermission("easyplayerstats.help")) {
	 				String helpmotdfooter = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotdFooter"));
	 				String helpmotd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotd"));
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				String helpmotddone = helpmotd.replace("%prefix%", motd);
	 				// %online% is the number of players online at this moment, turned into text;
	 				// with 7 players online it becomes "7".
	 				int onlineplayers = Bukkit.getServer().getOnlinePlayers().size();
	 				String online = onlineplayers + "";
	 				String helpmotdfinal = helpmotddone.replace("%online%", online);
	 				String senderplayer = sender.getName();
	 				String helpmotdgrand = helpmotdfinal.replace("%sender%", senderplayer);
	 				String helpmotdfooterdone = helpmotdfooter.replace("%prefix%", motd);
	 				String helpmotdfooterfinale = helpmotdfooterdone.replace("%online%", online);
	 				String helpmotdfootergrand = helpmotdfooterfinale.replace("%sender%", senderplayer);
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdgrand));
	 				// The empty messages put a blank chat line between entries of the list.
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fhelp &9(To open the help menu)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &6{PLAYER} &9(To feed the player 100%)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &freload &9(To reload the config)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fversion &9(To see the version)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fpermissions &9(To see all permissions)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fplaceholders &9(To see all placeholders)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdfootergrand));
					return false;
	 			} else {
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	 				String prefix = noperm.replace("%prefix%", motd);
	 				String helpperm = prefix.replace("%permissions%", "easyplayerstats.help");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	 				return false;
	 			}
	 		}
			// Shares the HelpMotd header and footer with help. The lines in between are fixed
			// reference text, and their %...% names are shown literally because
			// translateAlternateColorCodes only converts '&' codes.
			if (args[0].equalsIgnoreCase("placeholders")) {
				if(sender.hasPermission("easyplayerstats.placeholders")) {
					String helpmotdfooter = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotdFooter"));
	 				String helpmotd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotd"));
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				String helpmotddone = helpmotd.replace("%prefix%", motd);
	 				int onlineplayers = Bukkit.getServer().getOnlinePlayers().size();
	 				String online = onlineplayers + "";
	 				String helpmotdfinal = helpmotddone.replace("%online%", online);
	 				String senderplayer = sender.getName();
	 				String helpmotdgrand = helpmotdfinal.replace("%sender%", senderplayer);
	 				String helpmotdfooterdone = helpmotdfooter.replace("%prefix%", motd);
	 				String helpmotdfooterfinale = helpmotdfooterdone.replace("%online%", online);
	 				String helpmotdfootergrand = helpmotdfooterfinale.replace("%sender%", senderplayer);
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdgrand));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%sender% &f(Shows the player who wrote the command)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%gamemode% &f(Shows the target player gamemode)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%prefix% &f(Shows the prefix in the config)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%gamemode% &f(Shows the target player gamemode)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%online% &f(Shows all the players on the server)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%foodadded% &f(Shows the amount of food the targeted player earned)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%targetplayer% &f(Shows the targeted player)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%world% &f(Shows the world you are in)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e%permissions% &f(Shows the permissions you needed)"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdfootergrand));
					return false;
				} else {
					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
					noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
					String prefix = noperm.replace("%prefix%", motd);
					String helpperm = prefix.replace("%permissions%", "easyplayerstats.placeholders");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
					return false;
				}
			}
			
			// Name and version come from plugin.yml. This is the only subcommand reply without the
			// configured Prefix.
			if (args[0].equalsIgnoreCase("version")) {
				if(sender.hasPermission("easyplayerstats.version")) {
					String version = this.getDescription().getVersion();
					String plugin = this.getDescription().getName();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a"+plugin+" &fversion &c" + version));
					return false;
				} else {
					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
					noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
					String prefix = noperm.replace("%prefix%", motd);
					String helpperm = prefix.replace("%permissions%", "easyplayerstats.version");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
					return false;
				}
			}
			// Uses the same header and footer as help and lists each command next to the node that
			// its branch checks.
			if (args[0].equalsIgnoreCase("permissions")) {
				if(sender.hasPermission("easyplayerstats.permissions")) {
					String helpmotdfooter = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotdFooter"));
	 				String helpmotd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("HelpMotd"));
	 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 				String helpmotddone = helpmotd.replace("%prefix%", motd);
	 				int onlineplayers = Bukkit.getServer().getOnlinePlayers().size();
	 				String online = onlineplayers + "";
	 				String helpmotdfinal = helpmotddone.replace("%online%", online);
	 				String senderplayer = sender.getName();
	 				String helpmotdgrand = helpmotdfinal.replace("%sender%", senderplayer);
	 				String helpmotdfooterdone = helpmotdfooter.replace("%prefix%", motd);
	 				String helpmotdfooterfinale = helpmotdfooterdone.replace("%online%", online);
	 				String helpmotdfootergrand = helpmotdfooterfinale.replace("%sender%", senderplayer);
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdgrand));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fhelp &b➤ &3easyplayerstats.help"));
	 				sender.sendMessage("");
	 				// The feed entry lists easyplayerstats.feed.player, the node that the feed
	 				// blocks below test before touching the target.
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &6{PLAYER} &b➤ &3easyplayerstats.feed.player"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &freload &b➤ &3easyplayerstats.reload"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fversion &b➤ &3easyplayerstats.version"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fpermissions &b➤ &3easyplayerstats.permissions"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &fplaceholders &b➤ &3easyplayerstats.placeholders"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &e/feed &b➤ &3easyplayerstats.use"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &eGet update message &b➤ &3easyplayerstats.update"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a● &eall commands &b➤ &3easyplayerstats.*"));
	 				sender.sendMessage("");
	 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpmotdfootergrand));
					return false;
				} else {
					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
					noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
					String prefix = noperm.replace("%prefix%", motd);
					String helpperm = prefix.replace("%permissions%", "easyplayerstats.permissions");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
					return false;
				}
			} 
			// No online player matched the typed name. Holders of easyplayerstats.feed.player get
			// PlayerFindError and others get NoPermissions, so users without the node never learn
			// whether the name exists.
			if (p == null){
				if(sender.hasPermission("easyplayerstats.feed.player")) {
				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
				String PlayerFindError = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerFindError"));
				String playertargetdone = PlayerFindError.replace("%prefix%", motd);
				// %targetplayer% takes the name exactly as typed, because no player object exists
				// to supply a name.
				String playertargetfinal = playertargetdone.replace("%targetplayer%", args[0]);
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', playertargetfinal));
				return false;
				} else {
					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
					noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
					String prefix = noperm.replace("%prefix%", motd);
					String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
					return false;
				}
			}
			// This motd is the prefix that the prefix-on feed branches below glue in front of
			// their replies without reading it again.
			motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
			// Both world names are taken once here and compared by the PlayerSameWorld branches of
			// both cooldown paths.
			String SameWorldPlayer = exeplayer.getWorld().getName();
			String SameWorldTarget = p.getWorld().getName();
			
			// Holders of this node skip the cooldown lookup entirely. A successful feed still
			// stores their name in cooldowns, so losing the node later leaves a wait pending.
			if(sender.hasPermission("easyplayerstats.cooldown.override")) {
				// Same-world case: PlayerSameWorld is "true" and the SameWorldPlayer ==
				// SameWorldTarget test passes. The two EnablePrefix blocks inside differ only in
				// whether replies carry motd.
				if (this.getConfig().getString("PlayerSameWorld").equals("true") && SameWorldPlayer == SameWorldTarget) {	
					// The gate above guarantees that exactly one of this block and the "false"
					// block below runs.
					if(this.getConfig().getString("EnablePrefix").equals("true")) {
						feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
						// Computes how much food the feed adds as (level - 20) * -1, that is 20 -
						// level. For a target at 14 this gives 14 - 20 = -6, then 6, so
						// %foodadded% reads "6"; a full target at 20 gives "0".
						int pla = p.getFoodLevel();   
		    			int plas = pla - 20;         
		    			int plass = plas * -1;        
		    			String strI = plass +"";                  
		    			String playerName = p.getName();  
		    			String SenderPlayer = sender.getName();
		    			// Placeholders are filled in one after the other on the running string.
		    			// %targetplayer% uses the resolved player's name, which can differ in case
		    			// from what was typed.
		    			foodlevel = feedmessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			GameMode exegamemode = p.getGameMode();
		    			// Concatenation yields the enum name, for example "CREATIVE", which the
		    			// next two replaces turn into "Creative" or "Spectator". A survival target
		    			// stays "SURVIVAL", but the gamemode reply is only sent for the two
		    			// replaced modes.
		    			String exegamemodeplaceholder = exegamemode + "";
		    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
		    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
		    			// GamemodeError gets %targetplayer% and %gamemode% filled in, but not
		    			// %prefix%. On prefix-on branches motd is placed in front instead.
		    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
		    			String finalmode = totalmode.replace("%targetplayer%", playerName);
		    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
			        	// Permission to feed is tested only after the reply texts are built. Since
			        	// this is the first check in the chain, a sender without the node is
			        	// refused before game mode or food level matter.
			        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
		    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
		    				String prefix = noperm.replace("%prefix%", motd);
		    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
		    				return false;
		    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
		    				return false;
		    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
		    				return false;
		    			}else if ((pla == 20) && (this.getConfig().getString("EnablePrefix").equals("true"))) {
		    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
		    				foodlevel = feederrormessage.replace("%foodadded%", strI);
			    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
			    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
			    		} else {
			    			// The success path sends the FeedMessage reply to the sender and
			    			// GetFeedMessage to the target. It then sets food to 20 and stores the
			    			// sender's time; the timestamp is what the non-override path measures
			    			// the wait from.
			    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
				    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
				    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
				    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&e"+senderfeed));
				    		// Only the food bar is set to 20; the order of the messages before it
				    		// changes nothing for the target.
				    		p.setFoodLevel(20);
				    		cooldowns.put(sender.getName(), System.currentTimeMillis());
			    			return false;
			    		}
					}
					// Prefix-off twin of the block above: replies carry no motd, and the target's
					// message loses the "&e" color put before it there.
					if(this.getConfig().getString("EnablePrefix").equals("false")) {
						feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
						int pla = p.getFoodLevel();   
		    			int plas = pla - 20;         
		    			int plass = plas * -1;        
		    			String strI = plass +"";                  
		    			String playerName = p.getName();  
		    			String SenderPlayer = sender.getName();
		    			foodlevel = feedmessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			GameMode exegamemode = p.getGameMode();
		    			String exegamemodeplaceholder = exegamemode + "";
		    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
		    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
		    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
		    			String finalmode = totalmode.replace("%targetplayer%", playerName);
		    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
			        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
		    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
		    				String prefix = noperm.replace("%prefix%", motd);
		    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
		    				return false;
		    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
		    				return false;
		    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
		    				return false;
		    			}else if (pla == 20) {
		    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
		    				foodlevel = feederrormessage.replace("%foodadded%", strI);
			    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
			    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
			    		}else {
			    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
				    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
				    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
				    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', senderfeed));
				    		p.setFoodLevel(20);
				    		cooldowns.put(sender.getName(), System.currentTimeMillis());
			    			return false;
			    		}
					}
					// Reached after a full-food reply falls out of either block above; the feeding
					// branches return earlier.
					return false;
				} else if (SameWorldPlayer != SameWorldTarget && this.getConfig().getString("PlayerSameWorld").equals("true")) {
						String sameworlderror = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SameWorldError"));
						motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
						String playersameworlderror = sameworlderror.replace("%prefix%", motd);
						String worlderrorplayer = playersameworlderror.replace("%targetplayer%", args[0]);
						String targetworld = p.getWorld().getName();
						String worlderrorfinal = worlderrorplayer.replace("%world%", targetworld);
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', worlderrorfinal));
						return false;
				} else if(!this.getConfig().getString("PlayerSameWorld").equals("true") && !this.getConfig().getString("PlayerSameWorld").equals("false")) {
					String wrongvalue = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerSameWorld"));
		 			motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&4&lERROR &cPlugin Config file. (Plugin.yml"));
		 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&f" + haakje + "&e" + wrongvalue + "&f" + haakje + " &cis not a valid value"));
		 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&fPlayerSameWorld must be &etrue &for &efalse"));
		 			return false;
		 		}else if (this.getConfig().getString("PlayerSameWorld").equals("false")){
		 			// Same checks and replies as the same-world prefix-on block; only the world
		 			// condition that led here differs.
		 			if(this.getConfig().getString("EnablePrefix").equals("true")) {
						feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
						int pla = p.getFoodLevel();   
		    			int plas = pla - 20;         
		    			int plass = plas * -1;        
		    			String strI = plass +"";                  
		    			String playerName = p.getName();  
		    			String SenderPlayer = sender.getName();
		    			foodlevel = feedmessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			GameMode exegamemode = p.getGameMode();
		    			String exegamemodeplaceholder = exegamemode + "";
		    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
		    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
		    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
		    			String finalmode = totalmode.replace("%targetplayer%", playerName);
		    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
			        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
		    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
		    				String prefix = noperm.replace("%prefix%", motd);
		    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
		    				return false;
		    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
		    				return false;
		    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
		    				return false;
		    			}else if ((pla == 20) && (this.getConfig().getString("EnablePrefix").equals("true"))) {
		    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
		    				foodlevel = feederrormessage.replace("%foodadded%", strI);
			    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
			    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
			    		} else {
			    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
				    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
				    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
				    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&e"+senderfeed));
				    		p.setFoodLevel(20);
				    		cooldowns.put(sender.getName(), System.currentTimeMillis());
			    			return false;
			    		}
					}
					// Prefix-off twin for the any-world case.
					if(this.getConfig().getString("EnablePrefix").equals("false")) {
						feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
						int pla = p.getFoodLevel();   
		    			int plas = pla - 20;         
		    			int plass = plas * -1;        
		    			String strI = plass +"";                  
		    			String playerName = p.getName();  
		    			String SenderPlayer = sender.getName();
		    			foodlevel = feedmessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			GameMode exegamemode = p.getGameMode();
		    			String exegamemodeplaceholder = exegamemode + "";
		    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
		    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
		    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
		    			String finalmode = totalmode.replace("%targetplayer%", playerName);
		    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
			        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
		    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
		    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
		    				String prefix = noperm.replace("%prefix%", motd);
		    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
		    				return false;
		    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
		    				return false;
		    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
		    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
		    				return false;
		    			}else if (pla == 20) {
		    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
		    				foodlevel = feederrormessage.replace("%foodadded%", strI);
			    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
			    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
			    		}else {
			    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
				    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
				    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
				    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', senderfeed));
				    		p.setFoodLevel(20);
				    		cooldowns.put(sender.getName(), System.currentTimeMillis());
			    			return false;
			    		}
					}
					// Like the return after the same-world blocks, this catches the full-food
					// reply that falls out of the prefix-on block.
					return false;
		 		}
			}else {
 			// getInt gives 0 for an absent key, and a value of 0 or less lets every feed through.
 			int cooldownTime = this.getConfig().getInt("CommandCooldownInSeconds"); //Get seconds from config.
 			
 			// An entry exists only after this sender has fed someone at least once. Refused,
 			// full-food and wrong-world attempts do not add or refresh one.
 			if(cooldowns.containsKey(sender.getName())) {
 				// Both times are truncated to whole seconds before subtracting. Example: stored
 				// 1,000,000 ms is 1000 s; with a 30-second cooldown and now at 1,010,500 ms (1010
 				// s), 1000 + 30 - 1010 = 20 seconds remain.
 				long secondsLeft = ((cooldowns.get(sender.getName())/1000) + cooldownTime) - (System.currentTimeMillis()/1000);
 				// At zero or below the old entry simply stays in the map until the next successful
 				// feed overwrites it.
 				if(secondsLeft>0) {
 					String cooldownmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("CommandCooldownMessage"));
 					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 					String cooldown1 = cooldownmessage.replace("%prefix%",motd);
 					String cooldownstringtime = secondsLeft +"";
 					// %cooldown% takes the whole seconds computed above, for example "20".
 					String cooldown2 = cooldown1.replace("%cooldown%",cooldownstringtime );
 					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', cooldown2));
 					return false;
 				}
 			}
 			// From here the flow repeats the override path, with the cooldown already checked; the
 			// same-world test uses the world names taken before the branch split.
 			if (this.getConfig().getString("PlayerSameWorld").equals("true") && SameWorldPlayer == SameWorldTarget) {	
				// Prefix-on variant for a same-world target, restricted like every feed block by
				// easyplayerstats.feed.player, game mode and food level.
				if(this.getConfig().getString("EnablePrefix").equals("true")) {
					feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
					int pla = p.getFoodLevel();   
	    			int plas = pla - 20;         
	    			int plass = plas * -1;        
	    			String strI = plass +"";                  
	    			String playerName = p.getName();  
	    			String SenderPlayer = sender.getName();
	    			foodlevel = feedmessage.replace("%foodadded%", strI);
	    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
	    			GameMode exegamemode = p.getGameMode();
	    			String exegamemodeplaceholder = exegamemode + "";
	    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
	    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
	    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
	    			String finalmode = totalmode.replace("%targetplayer%", playerName);
	    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
		        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
	    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	    				String prefix = noperm.replace("%prefix%", motd);
	    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	    				return false;
	    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
	    				return false;
	    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
	    				return false;
	    			}else if ((pla == 20) && (this.getConfig().getString("EnablePrefix").equals("true"))) {
	    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
	    				foodlevel = feederrormessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
		    		} else {
		    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
			    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&e"+senderfeed));
			    		p.setFoodLevel(20);
			    		// Storing the time here starts the next wait for this sender, measured by
			    		// the check above on their next attempt.
			    		cooldowns.put(sender.getName(), System.currentTimeMillis());
		    			return false;
		    		}
				}
				// Prefix-off variant; both the sender's reply and the target's message go out
				// without motd.
				if(this.getConfig().getString("EnablePrefix").equals("false")) {
					feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
					int pla = p.getFoodLevel();   
	    			int plas = pla - 20;         
	    			int plass = plas * -1;        
	    			String strI = plass +"";                  
	    			String playerName = p.getName();  
	    			String SenderPlayer = sender.getName();
	    			foodlevel = feedmessage.replace("%foodadded%", strI);
	    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
	    			GameMode exegamemode = p.getGameMode();
	    			String exegamemodeplaceholder = exegamemode + "";
	    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
	    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
	    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
	    			String finalmode = totalmode.replace("%targetplayer%", playerName);
	    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
		        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
	    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	    				String prefix = noperm.replace("%prefix%", motd);
	    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	    				return false;
	    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
	    				return false;
	    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
	    				return false;
	    			}else if (pla == 20) {
	    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
	    				foodlevel = feederrormessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
		    		}else {
		    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
			    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', senderfeed));
			    		p.setFoodLevel(20);
			    		cooldowns.put(sender.getName(), System.currentTimeMillis());
		    			return false;
		    		}
				}
				return false;
	 		} else if (SameWorldPlayer != SameWorldTarget && this.getConfig().getString("PlayerSameWorld").equals("true")) {
					String sameworlderror = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("SameWorldError"));
					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
					String playersameworlderror = sameworlderror.replace("%prefix%", motd);
					String worlderrorplayer = playersameworlderror.replace("%targetplayer%", args[0]);
					String targetworld = p.getWorld().getName();
					String worlderrorfinal = worlderrorplayer.replace("%world%", targetworld);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', worlderrorfinal));
					return false;
			} else if(!this.getConfig().getString("PlayerSameWorld").equals("true") && !this.getConfig().getString("PlayerSameWorld").equals("false")) {
				String wrongvalue = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("PlayerSameWorld"));
	 			motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&4&lERROR &cPlugin Config file. (Plugin.yml"));
	 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&f" + haakje + "&e" + wrongvalue + "&f" + haakje + " &cis not a valid value"));
	 			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&fPlayerSameWorld must be &etrue &for &efalse"));
	 			return false;
	 		}else if (this.getConfig().getString("PlayerSameWorld").equals("false")){
	 			// Prefix-on block for any-world feeding; a successful feed stores the timestamp
	 			// that the check above reads next time.
	 			if(this.getConfig().getString("EnablePrefix").equals("true")) {
					feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
					int pla = p.getFoodLevel();   
	    			int plas = pla - 20;         
	    			int plass = plas * -1;        
	    			String strI = plass +"";                  
	    			String playerName = p.getName();  
	    			String SenderPlayer = sender.getName();
	    			foodlevel = feedmessage.replace("%foodadded%", strI);
	    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
	    			GameMode exegamemode = p.getGameMode();
	    			String exegamemodeplaceholder = exegamemode + "";
	    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
	    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
	    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
	    			String finalmode = totalmode.replace("%targetplayer%", playerName);
	    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
		        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
	    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	    				String prefix = noperm.replace("%prefix%", motd);
	    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	    				return false;
	    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
	    				return false;
	    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+almostmode));
	    				return false;
	    			}else if ((pla == 20) && (this.getConfig().getString("EnablePrefix").equals("true"))) {
	    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
	    				foodlevel = feederrormessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
		    		} else {
		    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
			    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+targetlevel));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', motd+"&e"+senderfeed));
			    		p.setFoodLevel(20);
			    		cooldowns.put(sender.getName(), System.currentTimeMillis());
		    			return false;
		    		}
				}
				// Prefix-off block for any-world feeding, the last of the feed variants.
				if(this.getConfig().getString("EnablePrefix").equals("false")) {
					feedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedMessage"));
					int pla = p.getFoodLevel();   
	    			int plas = pla - 20;         
	    			int plass = plas * -1;        
	    			String strI = plass +"";                  
	    			String playerName = p.getName();  
	    			String SenderPlayer = sender.getName();
	    			foodlevel = feedmessage.replace("%foodadded%", strI);
	    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
	    			GameMode exegamemode = p.getGameMode();
	    			String exegamemodeplaceholder = exegamemode + "";
	    			String gamemodeplayer = exegamemodeplaceholder.replace("CREATIVE", Creative);
	    			String gamemodeplayerfinale = gamemodeplayer.replace("SPECTATOR", Spectator);
	    			String totalmode = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GamemodeError"));
	    			String finalmode = totalmode.replace("%targetplayer%", playerName);
	    			String almostmode = finalmode.replace("%gamemode%", gamemodeplayerfinale);
		        	if(!sender.hasPermission("easyplayerstats.feed.player")) {
	    				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
	    				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
	    				String prefix = noperm.replace("%prefix%", motd);
	    				String helpperm = prefix.replace("%permissions%", "easyplayerstats.feed.player");
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
	    				return false;
	    			}else if(p.getGameMode().equals(GameMode.CREATIVE)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
	    				return false;
	    			} else if(p.getGameMode().equals(GameMode.SPECTATOR)) {
	    				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', almostmode));
	    				return false;
	    			}else if (pla == 20) {
	    				feederrormessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("FeedErrorMessage"));
	    				foodlevel = feederrormessage.replace("%foodadded%", strI);
		    			targetlevel = foodlevel.replace("%targetplayer%", playerName);
		    			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
		    		}else {
		    			getfeedmessage = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("GetFeedMessage"));
			    		senderfeed = getfeedmessage.replace("%sender%", SenderPlayer);	
			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', targetlevel));
			    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', senderfeed));
			    		p.setFoodLevel(20);
			    		cooldowns.put(sender.getName(), System.currentTimeMillis());
		    			return false;
		    		}
				}
				return false;
	 		}
 			return false;
 			}
 		} else {
 			if(sender.hasPermission("easyplayerstats.use")) {
 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 				// Both assignments read the same Prefix key, so motd is identical whichever value
 				// EnablePrefix holds.
 				if(this.getConfig().getString("EnablePrefix").equals("true")) {
 					motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 				}
 				String ErrorCommand = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ErrorCommand"));
 				String prefix = ErrorCommand.replace("%prefix%", motd);
 				// As with a bare command, %command% is filled with an empty string.
 				String errorcommandfinal = prefix.replace("%command%", "");
 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', errorcommandfinal));
 			} else {
 				motd = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Prefix"));
 				noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("NoPermissions"));
 				String prefix = noperm.replace("%prefix%", motd);
 				String helpperm = prefix.replace("%permissions%", "easyplayerstats.use");
 				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', helpperm));
 			}
 			return false;
 		}
 		}
 		}
 		// Reached only after the EnablePrefix error lines; every other path returns earlier.
 		return false;
 	}
}
