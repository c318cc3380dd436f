// Part of the server stand-in in stubs/ (no Minecraft server can be had here), written from EvriVio's calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.block.Action;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A connected client. Besides the plugin's calls it has the host side: what the client does
 * (chat, move, place, hit, ...) fires the event and the server acts on its result, and what the
 * client is shown is printed and recorded.
 */
public class Player extends LivingEntity implements CommandSender, InventoryHolder {

	private final Server server;
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final List<Sound> sounds = new ArrayList<>();
	private final Set<Player> hidden = new HashSet<>();
	private final Set<Entity> shown = new HashSet<>();
	private final HashMap<PotionEffectType, PotionEffect> effects = new HashMap<>();
	private final PlayerInventory inventory = new PlayerInventory(this);
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private int level;
	private float exp;
	private float fallDistance;
	private boolean allowFlight;
	private boolean flying;
	private Location compassTarget;
	private Scoreboard scoreboard;

	public Player(Server server, String name, boolean op, Location location) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.location = location.clone();
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	/** The host grants a permission. */
	public void grant(String permission) { permissions.add(permission); }
	public boolean isOnline() { return server.getPlayer(name) == this; }
	public List<String> getMessages() { return messages; }
	public List<Sound> getSounds() { return sounds; }

	public void sendMessage(String message) {
		String text = Server.strip(message);
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

	public void kickPlayer(String reason) {
		// This stub removes the player whatever listeners did to the event, while on a Bukkit
		// server a cancelled PlayerKickEvent keeps the player online.
		PlayerKickEvent event = call(new PlayerKickEvent(this, reason, name + " left the game"));
		sendMessage("Kicked: " + event.getReason());
		leave(event.getLeaveMessage());
	}

	/** The client disconnects. */
	public void quit() {
		PlayerQuitEvent event = call(new PlayerQuitEvent(this, name + " left the game"));
		leave(event.getQuitMessage());
	}

	private void leave(String message) {
		if (message != null) {
			server.broadcastMessage(message);
		}
		server.remove(this);
	}

	/**
	 * This stub always succeeds and fires no PlayerTeleportEvent, where Bukkit first fires a
	 * cancellable PlayerTeleportEvent; here only PlayerChangedWorldEvent fires, on a change of
	 * world.
	 */
	public boolean teleport(Location to) {
		World from = getWorld();
		location = to.clone();
		if (from != to.getWorld()) {
			call(new PlayerChangedWorldEvent(this));
		}
		return true;
	}

	public void setGameMode(GameMode value) { gameMode = value; }
	public void setFoodLevel(int value) { foodLevel = value; }
	public int getFoodLevel() { return foodLevel; }
	public void setLevel(int value) { level = value; }
	public int getLevel() { return level; }
	public void setExp(float value) { exp = value; }
	public void setFallDistance(float value) { fallDistance = value; }
	public void setAllowFlight(boolean value) { allowFlight = value; }
	public void setFlying(boolean value) { flying = value; }
	public boolean isFlying() { return flying; }
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	/** A later Bukkit's member: shows an entity that is not visible by default to this player. */
	public void showEntity(Plugin plugin, Entity entity) { shown.add(entity); }
	public boolean canSee(Entity entity) { return entity.isVisibleByDefault() || shown.contains(entity); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void openInventory(Inventory value) { openInventory = value; }
	public Inventory getOpenInventory() { return openInventory; }
	public void setCompassTarget(Location value) { compassTarget = value.clone(); }
	public Location getCompassTarget() { return compassTarget; }
	public void setScoreboard(Scoreboard value) { scoreboard = value; }
	/**
	 * This stub replaces any effect of the same type and returns true, while 1.7 Bukkit's
	 * addPotionEffect without force returns false and keeps the old effect when one of that type
	 * is active.
	 */
	public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

	public void playSound(Location at, Sound sound, float volume, float pitch) { sounds.add(sound); }

	private <T extends Event> T call(T event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** The client says something; the chat line is String.format(format, display name, message). */
	public void chat(String message) {
		PlayerChatEvent event = call(new PlayerChatEvent(this, message));
		if (!event.isCancelled()) {
			server.broadcastMessage(String.format(event.getFormat(), getDisplayName(), event.getMessage()));
		}
	}

	/** The client walks to a place; a cancelled move puts it back. */
	public boolean move(Location to) {
		Location from = getLocation();
		teleport(to);
		if (call(new PlayerMoveEvent(this)).isCancelled()) {
			teleport(from);
			return false;
		}
		return true;
	}

	/** Places a block of that material; a cancelled place leaves what was there. */
	public boolean place(Material type, Block block) {
		Material before = block.getType();
		block.setType(type);
		if (call(new BlockPlaceEvent(block, this)).isCancelled()) {
			block.setType(before);
			return false;
		}
		return true;
	}

	public boolean breakBlock(Block block) {
		if (call(new BlockBreakEvent(block, this)).isCancelled()) {
			return false;
		}
		block.setType(Material.AIR);
		return true;
	}

	/** A right click on a block, or in the air when block is null. */
	public boolean click(Block block) {
		return !call(new PlayerInteractEvent(this, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block)).isCancelled();
	}

	/** Eats what is in hand, which fills the food level. */
	public boolean eat() {
		if (call(new PlayerItemConsumeEvent(this)).isCancelled()) {
			return false;
		}
		// Any item fills the food level to 20 here, while on a Bukkit server each food adds its
		// own amount.
		foodLevel = 20;
		return true;
	}

	public boolean drop() {
		if (call(new PlayerDropItemEvent(this)).isCancelled()) {
			return false;
		}
		inventory.setItemInHand(null);
		return true;
	}

	public boolean pickup(Material type) {
		if (call(new PlayerPickupItemEvent(this)).isCancelled()) {
			return false;
		}
		inventory.addItem(new ItemStack(type));
		return true;
	}

	/** The food level drops by one. */
	public boolean hunger() {
		FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(this, foodLevel - 1));
		if (event.isCancelled()) {
			return false;
		}
		foodLevel = event.getFoodLevel();
		return true;
	}

	/** Takes damage, from damager when not null; a hit that is not cancelled makes it the killer. */
	public boolean damage(double amount, Player damager) {
		if (damager != null) {
			if (call(new EntityDamageByEntityEvent(damager, this)).isCancelled()) {
				return false;
			}
			killer = damager;
		}
		health -= amount;
		if (health <= 0) {
			die();
		}
		return true;
	}

	private void die() {
		PlayerDeathEvent death = call(new PlayerDeathEvent(this, name + " died"));
		if (death.getDeathMessage() != null) {
			server.broadcastMessage(death.getDeathMessage());
		}
		health = 20;
		foodLevel = 20;
		// Respawn follows death at once here, where on a Bukkit server the PlayerRespawnEvent
		// waits until the client asks to respawn.
		PlayerRespawnEvent respawn = call(new PlayerRespawnEvent(this, server.getSpawn()));
		if (respawn.getRespawnLocation() != null) {
			teleport(respawn.getRespawnLocation());
		}
	}
}
