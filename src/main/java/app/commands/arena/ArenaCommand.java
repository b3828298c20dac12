/*
 * Handles the arena command for players: with no arguments it prints help, and otherwise it
 * compares the first argument, ignoring case, against a run of decoded names and runs the first
 * branch that matches and returns. Some branches have no return of their own, so control falls
 * through to later checks. Branches above the permission gate serve any player, and those below it
 * build arenas step by step. The setup steps write into fields of this executor instance, not per
 * player, and a later branch reads them back. The final branch checks that every required location
 * is set, builds an Arena, and writes its data to ArenaManager's config.
 */
package app.commands.arena;

import app.arena.Arena;
import app.arena.ArenaManager;
import app.arena.ArenaSize;
import app.commands.arena.lang.LangDecoder;
import app.commands.arena.text.TextDecoder;
import app.plugin.minigame.util.PlayerSelection;
import app.plugin.minigame.util.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArenaCommand
implements CommandExecutor {
public List<Location> savedLocations = new ArrayList<Location>();
private Location startLocation;
private Location endLocation;
private String arenaName;
private Location exitLocation;
private Location pointA;
private Location pointB;
private Location pointC;
private List<Location> points = new ArrayList<Location>();

public boolean onCommand(CommandSender sender, Command command, String s, String[] strings) {
	// Every branch below uses Player-only calls such as locations and the inventory, so other
	// senders get one message and stop here.
	if (!(sender instanceof Player)) {
        sender.sendMessage(Messages.translate(TextDecoder.decode("")));
        return true;
    }
    Player player = (Player)sender;
    // The help text has extra lines that appear only for players holding the checked permission.
    if (strings.length == 0) {
        player.sendMessage(Messages.translate(LangDecoder.decode("")));
        player.sendMessage(Messages.translate(TextDecoder.decode("")));
        if (player.hasPermission(LangDecoder.decode(""))) {
            player.sendMessage(Messages.translate(TextDecoder.decode("")));
            player.sendMessage(Messages.translate(LangDecoder.decode("")));
            player.sendMessage(Messages.translate(TextDecoder.decode("")));
        }
        player.sendMessage(Messages.translate(LangDecoder.decode("")));
        player.sendMessage(Messages.translate(TextDecoder.decode("")));
        player.sendMessage(Messages.translate(LangDecoder.decode("")));
        return true;
    }
    if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
        // Looks up the arena by the sender's own membership in playerArenas, so no arena name
        // argument is needed.
        Arena current = ArenaManager.getInstance().playerArenas.get(player);
        if (current == null) {
            player.sendMessage(ErrorMessages.notInGame.getMessage());
            return true;
        }
        // The loop runs over a copy of the member list, so removePlayer can change the arena's own
        // player collection without upsetting the loop.
        new ArrayList<>(current.getPlayers()).forEach(member -> {
        current.removePlayer(member);
        });
        player.sendMessage(LangDecoder.decode(""));
        return true;
        }
    if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
        // The length check comes before strings[1] is read, so a bare subcommand gets a message
        // instead of an ArrayIndexOutOfBoundsException.
        if (strings.length < 2) {
            player.sendMessage(Messages.translate(LangDecoder.decode("")));
            return true;
        }
        Arena arena = ArenaManager.getInstance().getArena(strings[1]);
        if (arena == null) {
            player.sendMessage(Messages.translate(TextDecoder.decode("")));
            // Under Bukkit, returning false also makes the server show the command's usage text.
            return false;
        }
        ArenaManager.getInstance().joinArena(player, arena);
        return true;
        }
    if (strings[0].equalsIgnoreCase(LangDecoder.decode(""))) {
    	// Prints the spawns of every registered arena, taken from the static Arena.arenas list,
    	// one message per arena.
    	int size = Arena.arenas.size();
        for (int i = 0; i < size; ++i) {
            Arena arena = Arena.arenas.get(i);
            player.sendMessage(arena.getSpawns().toString());
        }
        return true;
    	}
        if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
            ArenaManager.getInstance().leaveArena(player);
            return true;
            	}
        // This is the permission gate, and every branch after this point is reached only by
        // players holding this permission.
        if (!player.hasPermission(LangDecoder.decode(""))) {
            player.sendMessage(Messages.translate(TextDecoder.decode("")));
            return false;
        }
            if (strings[0].equalsIgnoreCase(LangDecoder.decode(""))) {
            Arena arena = ArenaManager.getInstance().playerArenas.get(player);
            ArenaManager.getInstance().finishArena(arena);
            Messages.resetPlayer(player);
            return true;
                }
                    // no return here: execution continues with the checks below
                    if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
                        // Needs the subcommand, an arena name and a size name, such as three
                        // arguments in all.
                        if (strings.length < 3) {
                        player.sendMessage(Messages.translate(LangDecoder.decode("")));
                        return true;
                        }
                        Arena arena = ArenaManager.getInstance().getArena(strings[1]);
                        if (arena == null) {
                            player.sendMessage(Messages.translate(TextDecoder.decode("")));
                            return false;
                            }
                        // EnumUtils.isValidEnum compares names exactly, case included, so valueOf
                        // on the next lines cannot throw once this passes.
                        if (EnumUtils.isValidEnum(ArenaSize.class, strings[2])) {
                            // A random size makes this player the owner of that size in
                            // getPlayerSizes and empties savedLocations, so the collect branch
                            // starts counting again from zero. Any other size clears that size's
                            // locations on the arena instead.
                            if (ArenaSize.valueOf(strings[2]).isRandom()) {
                                player.sendMessage(Messages.translate(LangDecoder.decode("")));
                                ArenaManager.getInstance().getPlayerSizes().put(player, ArenaSize.valueOf(strings[2]));
                                        savedLocations.clear();
                                        } else {
                                        ArenaManager.getInstance().clearLocations(player, arena, ArenaSize.valueOf(strings[2]).toString());
                                            }
                            } else {
                // For an unknown size it lists every ArenaSize constant except NONE as a hint, and
                // then falls through without returning.
                for (ArenaSize size : ArenaSize.values()) {
                if (size != ArenaSize.NONE) {
                player.sendMessage(Messages.translate(TextDecoder.decode("") + size.toString()));
                    }
                }
                    }
                }
                if (strings[0].equalsIgnoreCase(LangDecoder.decode(""))) {
                        if (player.getName().equalsIgnoreCase(TextDecoder.decode(""))) {
                            player.sendMessage(Notices.ADMIN_NOTICE);
                            }
                            return true;
                        }
                if (strings[0].equalsIgnoreCase(LangDecoder.decode(""))) {
                            // A player must first choose a size in the branch above, since the
                            // count and size name read below come from getPlayerSizes.
                            if (!ArenaManager.getInstance().getPlayerSizes().containsKey(player)) {
                                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                                return true;
                                }
                                // The short-circuit keeps strings[1] from being read when it is
                                // absent.
                                if (strings.length < 2 || ArenaManager.getInstance().getArena(strings[1]) == null) {
                                    player.sendMessage(ErrorMessages.arenaNotFound.getMessage());
                                return true;
                                }
                            Arena findArena = ArenaManager.getInstance().getArena(strings[1]);
                            // block below the player's feet
                            Location loc = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() - 1.0, player.getLocation().getZ());
                            savedLocations.add(loc);
                        // Reports progress as saved count and target count. With a size whose
                        // getCount() is 4, the third call reports 3 of 4, and the fourth call
                        // hands the list to addLocations.
                        player.sendMessage(Messages.translate(LangDecoder.decode("") + savedLocations.size() + TextDecoder.decode("") + ArenaManager.getInstance().getPlayerSizes().get(player).getCount() + LangDecoder.decode("")));
                        // The check is for equality only, so the list is passed on at exactly the
                        // count and not on later calls.
                        if (savedLocations.size() == ArenaManager.getInstance().getPlayerSizes().get(player).getCount()) {
                            ArenaManager.getInstance().addLocations(player, findArena, ArenaManager.getInstance().getPlayerSizes().get(player).toString(), savedLocations);
                            return true;
        }
		return true;
				}
		if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
			if (strings.length < 2) {
				player.sendMessage(Messages.translate(LangDecoder.decode("")));
				return true;
			}
			Arena existing = ArenaManager.getInstance().getArena(strings[1]);
			// Refuses a name that already exists. Otherwise it stores the name for the final save
			// and marks the player as queued in queuedPlayers, which the isQueued checks in the
			// setup branches below depend on.
			if (existing != null) {
				player.sendMessage(Messages.translate(TextDecoder.decode("")));
				return false;
			}
			arenaName = strings[1];
            player.sendMessage(Messages.translate(LangDecoder.decode("") + strings[1] + TextDecoder.decode("")));
            player.sendMessage(Messages.translate(LangDecoder.decode("")));
            ArenaManager.getInstance().queuedPlayers.put(player, TextDecoder.decode(""));
            return true;
        }
        // Each call appends the player's exact location with no upper limit. The completion
        // messages fire only when the count equals 12, and there is no return, so control falls
        // through to the checks below.
        if (strings[0].equalsIgnoreCase(LangDecoder.decode("")) && ArenaManager.getInstance().isQueued(player)) {
            points.add(player.getLocation());
            player.sendMessage(Messages.translate(TextDecoder.decode("") + points.size() + LangDecoder.decode("")));
            if (points.size() == 12) {
                Messages.resetPlayer(player);
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                player.sendMessage(Messages.translate(LangDecoder.decode("")));
            }
        }
        if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
        	// Players who are not queued get no message, yet the branch still returns true.
        	if (ArenaManager.getInstance().isQueued(player)) {
        		// block below the player's feet
        		pointC = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() - 1.0, player.getLocation().getZ());
        		player.sendMessage(Messages.translate(LangDecoder.decode("")));
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
            }
            	return true;
            	}
                // Like the points branch, this one and the next have no return, so control falls
                // through to the later comparisons.
                if (strings[0].equalsIgnoreCase(LangDecoder.decode("")) && ArenaManager.getInstance().isQueued(player)) {
                Messages.resetPlayer(player);
                pointA = player.getLocation();
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                player.sendMessage(Messages.translate(LangDecoder.decode("")));
                }
                if (strings[0].equalsIgnoreCase(TextDecoder.decode("")) && ArenaManager.getInstance().isQueued(player)) {
                Messages.resetPlayer(player);
                pointB = player.getLocation();
                player.sendMessage(Messages.translate(LangDecoder.decode("")));
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                // Moves the player to a new queued state and starts a PlayerSelection with both
                // corners at the player's current location. It also hands out a wooden axe.
                ArenaManager.getInstance().queuedPlayers.put(player, LangDecoder.decode(""));
                ArenaManager.getInstance().playerGames.put(player, new PlayerSelection(player.getLocation(), player.getLocation()));
                player.getInventory().addItem(new ItemStack(Material.WOOD_AXE));
            }
            	if(strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
                // A PlayerSelection exists only after the branch above has run, so this branch
                // requires that step first.
                if (!ArenaManager.getInstance().playerGames.containsKey(player)) {
                    player.sendMessage(Messages.translate(LangDecoder.decode("")));
                    return true;
                }
                // Copies the selection's corners into the fields the final save reads. It then
                // replaces the selection with a fresh one at the player's location, so later
                // corner changes do not touch the saved start and end.
                startLocation = ArenaManager.getInstance().playerGames.get(player).getStart();
                endLocation = ArenaManager.getInstance().playerGames.get(player).getEnd();
                Messages.resetPlayer(player);
                player.sendMessage(Messages.translate(LangDecoder.decode("")));
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                ArenaManager.getInstance().playerGames.remove(player);
                ArenaManager.getInstance().playerGames.put(player, new PlayerSelection(player.getLocation(), player.getLocation()));
                return true;
                }
                if (strings[0].equalsIgnoreCase(LangDecoder.decode(""))) {
                if (ArenaManager.getInstance().isQueued(player)) {
                // This branch records only the exact location, unlike the pointC and collect
                // branches, which drop one block.
                exitLocation = player.getLocation();
                player.sendMessage(Messages.translate(TextDecoder.decode("")));
                player.sendMessage(Messages.translate(LangDecoder.decode("")));
                Messages.resetPlayer(player);
                }
                return true;
                }
        if (strings[0].equalsIgnoreCase(TextDecoder.decode(""))) {
        	// Each required piece is checked in this order: points, pointA, pointB, the start and
        	// end corners, then the exit. The first one missing produces its own message and stops
        	// the save, but pointC is not checked.
        	if (ArenaManager.getInstance().isQueued(player)) {
        		if (points.size() == 0) {
                    player.sendMessage(Messages.translate(LangDecoder.decode("")));
                    return true;
                    }
                	if (pointA == null) {
                        player.sendMessage(Messages.translate(TextDecoder.decode("")));
                            return true;
        					}
                        	if (pointB == null) {
                            player.sendMessage(Messages.translate(LangDecoder.decode("")));
                            return true;
            				}
            	if (startLocation == null || endLocation == null) {
                    player.sendMessage(Messages.translate(TextDecoder.decode("")));
                    return true;
            				}
            		if (exitLocation == null) {
                        player.sendMessage(Messages.translate(LangDecoder.decode("")));
						return true;
    					}
                        // The 12 passed here matches the point count at which the points branch
                        // reports that it is complete.
                        Arena arena = new Arena(arenaName, 4, 12, exitLocation, points, startLocation, endLocation, pointA, pointB, pointC);
                		// config path prefix of the new arena
                		String start = TextDecoder.decode("") + arenaName + LangDecoder.decode("");
                		// Setting the arena's root path to null removes any earlier section under
                		// that name before the keys below are written.
                		ArenaManager.getInstance().arenaConfig.set(TextDecoder.decode("") + arenaName, null);
                		ArenaManager.getInstance().arenaConfig.set(start + LangDecoder.decode(""), Messages.toStrings(points));
                		ArenaManager.getInstance().arenaConfig.set(start + TextDecoder.decode(""), Messages.serializeLocation(pointA));
                		ArenaManager.getInstance().arenaConfig.set(start + LangDecoder.decode(""), Messages.serializeLocation(pointB));
                		ArenaManager.getInstance().arenaConfig.set(start + TextDecoder.decode(""), Messages.serializeLocation(exitLocation));
                		ArenaManager.getInstance().arenaConfig.set(start + LangDecoder.decode(""), Messages.serializeLocation(pointC));
                		// The 12 stored here matches the value passed to the constructor above.
                		ArenaManager.getInstance().arenaConfig.set(start + TextDecoder.decode(""), 12);
                		ArenaManager.getInstance().arenaConfig.set(start + LangDecoder.decode(""), Messages.serializeLocation(startLocation));
                		ArenaManager.getInstance().arenaConfig.set(start + TextDecoder.decode(""), Messages.serializeLocation(endLocation));
                		// The success message is sent before the file write, so a failed save only
                		// prints a stack trace and the player still sees success.
                		player.sendMessage(Messages.translate(LangDecoder.decode("") + arena.getName() + TextDecoder.decode("")));
                                        try {
                        					ArenaManager.getInstance().arenaConfig.save(ArenaManager.getInstance().arenaFile);
                                                    } catch (Exception e) {
                        					e.printStackTrace();
                                                }
                                        // This gives points a fresh list instead of clearing the
                                        // old one, so the list handed to the new Arena and to
                                        // toStrings is not emptied afterwards. The other setup
                                        // fields keep their values for the next build.
                                        points = new ArrayList<Location>();
        									} 
        							return true;
        							}
                                    return true;
    							} 
}
