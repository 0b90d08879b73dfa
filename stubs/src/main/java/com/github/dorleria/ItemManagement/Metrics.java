// Stand-in for the Metrics statistics client: it makes no network call, it only says what it would report on.
package com.github.dorleria.ItemManagement;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		Logger.getLogger("Minecraft").info("[Metrics stand-in] would report on " + plugin.getDescription().getName() + ", no network used");
	}
}
