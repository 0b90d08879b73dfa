// Stand-in for the game server: loads a plug-in from its plugin.yml, enables it, hands it the commands typed on
// standard input ("/..." by the one online player, anything else at the console) and disables it on "stop".
// Usage: StubServer <plug-in jar or folder> [<material> <damage> held by the player]
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

public class StubServer {
	private static final Logger LOG = Logger.getLogger("Minecraft");

	public static void main(String[] args) throws Exception {
		run(args, new BufferedReader(new InputStreamReader(System.in, "UTF-8")), new PrintStream(System.out, true, "UTF-8"));
	}

	public static void run(String[] args, BufferedReader in, final PrintStream out) throws Exception {
		LOG.setUseParentHandlers(false);
		for (Handler handler : LOG.getHandlers()) {
			LOG.removeHandler(handler);
		}
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});

		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StubServer.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		Map<String, Object> commands = description.getCommands();
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.onEnable();

		final ItemStack hand = args.length > 2 ? new ItemStack(Material.valueOf(args[1]), Short.parseShort(args[2])) : new ItemStack(Material.AIR, (short) 0);
		Player player = new Player() {
			public void sendMessage(String message) {
				out.println("[to player] " + message);
			}

			public ItemStack getItemInHand() {
				return hand;
			}
		};
		CommandSender console = message -> out.println("[to console] " + message);

		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			boolean byPlayer = line.startsWith("/");
			String[] words = (byPlayer ? line.substring(1) : line).trim().split(" +");
			// Only the command's own name is matched; aliases from plugin.yml, which Bukkit also
			// accepts, are not looked up.
			if (!commands.containsKey(words[0].toLowerCase())) {
				out.println("Unknown command: " + words[0]);
				continue;
			}
			// The return value is dropped, whereas Bukkit sends the plugin.yml usage when
			// onCommand returns false.
			plugin.onCommand(byPlayer ? player : console, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
			if (byPlayer) {
				out.println("[held item] " + hand);
			}
		}
		plugin.onDisable();
	}
}
