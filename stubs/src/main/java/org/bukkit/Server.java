// Stand-in for Bukkit's Server: runs the plugin that plugin.yml names and what players type.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private final Map<String, Player> players = new HashMap<>();
	private final List<String> operators;
	private final Map<String, Object> commands;
	private final JavaPlugin plugin;

	public Server(String... operators) throws Exception {
		Bukkit.server = this;
		this.operators = Arrays.asList(operators);
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		scheduler.submit(plugin::onEnable).get();
	}

	/**
	 * Returns a plain single-thread executor, unlike Bukkit's BukkitScheduler; that same thread
	 * runs every command and the plugin's enable and disable.
	 */
	public ScheduledExecutorService getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return message -> System.out.println(message);
	}

	/**
	 * Returns nothing, unlike Bukkit, which returns how many players received the message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		getConsoleSender().sendMessage(message);
	}

	public void dispatch(String line) throws Exception {
		String[] words = line.split(" ");
		if (words.length > 1) {
			scheduler.submit(() -> {
				Player player = players.computeIfAbsent(words[0], name -> new Player(name, operators.contains(name)));
				if (commands.containsKey(words[1])) {
					plugin.onCommand(player, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
				} else {
					player.sendMessage("Unknown command.");
				}
			}).get();
		}
	}

	public void stop() throws Exception {
		scheduler.submit(plugin::onDisable).get();
		scheduler.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			server.dispatch(input.nextLine());
		}
		server.stop();
	}
}
