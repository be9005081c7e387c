/*
 * Greets each joining player with a level-up sound and ten heart particles at their own location,
 * both sent only to that player and each switched by a plugin flag read at every join.
 */
package com.lanridex.littleessentials;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerlistener implements Listener {
	public main plugin;
	
	public playerlistener(main plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(plugin.JoinSounds == true){
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
		}
		if(plugin.JoinParticles == true){
			p.spawnParticle(Particle.HEART, p.getLocation(), 10);
		}
	}
}
