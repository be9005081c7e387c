// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;

public class Player implements CommandSender {
	final String name;
	final Set<PotionEffectType> effects = new HashSet<>();
	public boolean op;
	int foodLevel = 20;

	public Player(String name) { this.name = name; }

	void log(String what) { System.out.println("[" + name + "] " + what); }
	public String getName() { return name; }
	/**
	 * Grants every permission to ops and none to others, whatever the node; Bukkit checks each
	 * permission and its default.
	 */
	public boolean hasPermission(String permission) { return op; }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect.type());
		log("effect " + effect);
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
		log("food level " + foodLevel);
	}

	public int getFoodLevel() { return foodLevel; }
	/**
	 * These are fixed values, not the player's live state as in Bukkit.
	 */
	public double getHealth() { return 20; }
	public GameMode getGameMode() { return GameMode.SURVIVAL; }
	public int getLevel() { return 0; }
	public Location getLocation() { return new Location(0, 64, 0); }
	public void openWorkbench(Location location, boolean force) { log("opens a workbench"); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { log("sound " + sound); }
	public void spawnParticle(Particle particle, Location location, int count) { log(count + " particles " + particle); }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", "")); }
}
