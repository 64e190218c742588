/*
 * A Bukkit plugin that handles /rec, letting players mark themselves as recording and unmark
 * themselves again. The set of recording players is a list of UUIDs. Start and done are announced
 * with chat messages, sounds and a tab-list name colour. Each use of the command also starts a
 * short per-player cooldown that a repeating task counts down. Message texts come from the plugin
 * config.
 */
package solrerex.imrec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * UUIDs of players currently recording; "start" adds one, "done" removes it, and no UUID is
	 * added twice.
	 */
	List<UUID> starts = new ArrayList<UUID>();
	
	/**
	 * Cooldown counter and its timer, both keyed by the Player object; an entry exists only while
	 * that player's cooldown is running.
	 */
	private HashMap<Player, Integer> cooldownTime;
    private HashMap<Player, BukkitRunnable> cooldownTask;
	
	public void onEnable(){
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN
				+ "[im Rec] " + ChatColor.GREEN + "Enabled!");

		// Writes the bundled config.yml if none exists, so the StartMSG, DoneMSG and PermissionMSG
		// lookups below have a source.
		this.saveDefaultConfig();
		
		
		// The maps are created here, so onCommand depends on onEnable having run first.
		cooldownTime = new HashMap<Player, Integer>();
        cooldownTask = new HashMap<Player, BukkitRunnable>();
		
	}

	public void onDisable() {
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN
				+ "[im Rec] " + ChatColor.RED + "Disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// Non-player senders get no reply, and returning true stops Bukkit from showing usage
		// text.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player)sender;
		if (cmd.getName().equalsIgnoreCase("rec")) {
			
			// While an entry exists, the remaining count is shown and the command does nothing
			// else.
			if (cooldownTime.containsKey(p)) {
        	    p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " + ChatColor.RED + "You must wait for " + ChatColor.YELLOW + cooldownTime.get(p) + ChatColor.RED + " Seconds before use this command!");
        	    return true;
        	}
        	// Count the cooldown down on a repeating task until it reaches zero
        	cooldownTime.put(p, 5);
        	// The cooldown starts before the arguments are checked, so every accepted /rec begins
        	// one, including the help panel and permission denials.
        	cooldownTask.put(p, (new BukkitRunnable() {

        	    @Override
        	    public void run() {
        	    	// At zero, both map entries are removed and the task cancels itself, which
        	    	// lets the next /rec through.
        	    	cooldownTime.put(p, cooldownTime.get(p) - 1);
        	        if (cooldownTime.get(p) == 0) {
        	            cooldownTime.remove(p);
        	            cooldownTask.remove(p);
        	            this.cancel();
        	        }
        	    }
        	}));
        	// Runs after a delay of 5 ticks, then every 5 ticks, so the count goes 5, 4, 3, 2, 1,
        	// 0 and ends at tick 25.
        	cooldownTask.get(p).runTaskTimer(this, 5, 5);

			if (args.length == 0 && sender instanceof Player) {
				
				p.sendMessage("");
				p.sendMessage(ChatColor.DARK_PURPLE + "-------------------------");
				p.sendMessage(ChatColor.GREEN + "   -------[ imRec ]-------");
				p.sendMessage(ChatColor.GREEN + "               v2.0        ");
				p.sendMessage(ChatColor.GREEN + "        Made By " + ChatColor.GOLD + "ExampleDev     ");
				p.sendMessage(ChatColor.BLACK + "       You" + ChatColor.DARK_RED + "Tube" + ChatColor.GOLD + " : ExampleChannel ");
				p.sendMessage(ChatColor.GRAY +  "             Commands:      ");
				p.sendMessage(ChatColor.RED + "         /rec [start:done]   ");
				p.sendMessage(ChatColor.GREEN + "   -------[ imRec ]-------");
				p.sendMessage(ChatColor.DARK_PURPLE + "-------------------------");
				
				p.sendMessage("");
				
			}
			
			// Only a single argument is handled; any other count, or an unknown word, just starts
			// the cooldown.
			if (args.length == 1) {
    			
				if(args[0].equalsIgnoreCase ("done") ){
				
					if (p.hasPermission("imrec.rec")){
					
						if(sender instanceof Player){
							UUID uuid = p.getUniqueId();
							if(starts.contains(uuid)){
								p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.GOLD + p.getName() + ChatColor.GREEN + " " + this.getConfig().getString("DoneMSG"));
								p.playSound(p.getLocation(),Sound.CLICK, 1, 1);
								// The list-name reset depends on the separate rec.color
								// permission, not imrec.rec.
								if(p.hasPermission("rec.color")){
									p.setPlayerListName(ChatColor.RESET + p.getName());
								}
								starts.remove(uuid);
							}else{
								p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.RED + "You have to start record first!");
							}
						}
					}else{
					
						p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.RED + this.getConfig().getString("PermissionMSG"));
					}
				}
				
				else if(args[0].equalsIgnoreCase ("start") && sender instanceof Player ){
					if (p.hasPermission("imrec.rec")){
					
						UUID uuid = p.getUniqueId();
						
						if(starts.contains(uuid)){ 
							p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.RED + "You have already started recording!");
						}else{
							starts.add(uuid);				
							// The start announcement goes to every online player, while the done
							// message is sent only to the sender.
							Bukkit.getServer().broadcastMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.GOLD + p.getName() + ChatColor.DARK_RED + " " + this.getConfig().getString("StartMSG"));
							p.playSound(p.getLocation(),Sound.ORB_PICKUP, 1, 1);
							if(p.hasPermission("rec.color")){
								p.setPlayerListName(ChatColor.RED + p.getName());
							}
						}
						
					}else{
					
						p.sendMessage(ChatColor.DARK_GREEN + "[im Rec] " +  ChatColor.RED + this.getConfig().getString("PermissionMSG"));
					}
				}
			}
		}
		return true;
	}
}
