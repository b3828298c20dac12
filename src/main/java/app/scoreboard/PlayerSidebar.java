/*
 * Keeps a per-player sidebar on its own scoreboard, where each line is an invisible color-code
 * entry owned by a team whose prefix and suffix hold the visible text. Every setLine overload ends
 * in the five-argument form, which trims the text, makes sure the objective and team exist, and
 * sets the score once. setColor and toggleSidebar move the objective into or out of the sidebar
 * slot, with colorIndex remembering which index to show. The task field is only stored and
 * returned.
 */
package app.scoreboard;

import app.util.ScoreboardStrings;
import minigame.kit.Delimiter;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerSidebar {
	
	private final UUID playerId;
	private BukkitTask task;
	/**
	 * Each instance gets a new scoreboard, so changes here reach only the player that
	 * toggleSidebar assigns it to.
	 */
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
	/**
	 * Starts at zero and is used by toggleSidebar when it shows the sidebar again.
	 */
	private int colorIndex;
	
	public void setLine(int objectiveIndex, int scoreNumber)
	{
		setLine(objectiveIndex, scoreNumber, "", "", false);
	}
	
	public Scoreboard getScoreboard()
	{
		return this.scoreboard;
	}
	
	public void setColor(int objectiveIndex)
	{
		colorIndex = objectiveIndex;
		// Re-shows the objective only while the sidebar is visible, so a hidden sidebar stays
		// hidden.
		if (scoreboard.getObjective(DisplaySlot.SIDEBAR) != null)
		{
			Objective objective = getOrCreateObjective(objectiveIndex);
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		}
	}
	
	/**
	 * Prefix and suffix are cut to 16 characters; the score number must be between 0 and 14.
	 */
	public void setLine(int objectiveIndex, int scoreNumber, String prefix, String suffix, boolean keepColor)
	{
		if (prefix.length() > 16)
			prefix = prefix.substring(0, 16);
		if (suffix.length() > 16)
			suffix = suffix.substring(0, 16);
		// The limit keeps the hex digit to one color-code character, 0 to e.
		if (scoreNumber < 0 || scoreNumber > 14)
			throw new IllegalArgumentException(ScoreboardStrings.decode(""));
		Objective objective = getOrCreateObjective(objectiveIndex);
		// For example, objective 1 and score 10 give the color codes for '1' and 'a'. The entry
		// adds a reset after them, so it renders blank and only the team prefix and suffix show.
		String teamName = ChatColor.getByChar(Integer.toHexString(objectiveIndex)) + 
				ChatColor.getByChar(Integer.toHexString(scoreNumber)).toString();
		Score score = objective.getScore(teamName + ChatColor.RESET);
		Team team = scoreboard.getTeam(teamName);
		if (team == null)
			team = scoreboard.registerNewTeam(teamName);
		// The score is set only once, so later calls for the same line only update the team text.
		if (!score.isScoreSet())
		{
			score.setScore(scoreNumber);
			team.addEntry(score.getEntry()); //Adds the placeholder entry for this score
		}
		team.setPrefix(prefix);
		if (keepColor) {
			// Carries the prefix's last color codes into the suffix so the color continues across
			// the split. The result is cut again because the codes add length.
			suffix = ChatColor.getLastColors(prefix) + suffix;
			if (suffix.length() > 16)
				suffix = suffix.substring(0, 16);
		}
		team.setSuffix(suffix);
	}
	
	public void setLine(int objectiveIndex, int scoreNumber, String message, boolean keepColor)
	{
		if (message.length() > 16)
		{
			// For example, a 20-character message becomes a 15-character prefix and a 5-character
			// suffix.
			setLine(objectiveIndex, scoreNumber, message.substring(0, 15), message.substring(15), keepColor);
			return;
		}
		setLine(objectiveIndex, scoreNumber, message, "", keepColor);
	}
	
	public void toggleSidebar()
	{
		// A player not yet viewing this scoreboard only gets it assigned, and the sidebar slot is
		// left as it is.
		if (getPlayer() != null && !getPlayer().getScoreboard().equals(scoreboard))
		{
			getPlayer().setScoreboard(scoreboard);
			return;
		}
		// Otherwise the call flips the slot: an empty slot gets the objective at colorIndex, and a
		// filled one is cleared.
		if (scoreboard.getObjective(DisplaySlot.SIDEBAR) == null) { //If it is empty
			getOrCreateObjective(colorIndex).setDisplaySlot(DisplaySlot.SIDEBAR);
		}
		else
			scoreboard.clearSlot(DisplaySlot.SIDEBAR);
	}
	
	public int getColorIndex()
	{
		return colorIndex;
	}
	
	public PlayerSidebar(UUID playerID)
	{
		this.playerId = playerID;
		getOrCreateObjective(0).setDisplaySlot(DisplaySlot.SIDEBAR);
	}
	
	public BukkitTask getTask()
	{
		return this.task;
	}
	
	/**
	 * Decodes a string with a key made of the calling class and method name.
	 */
	public static String decode(final String str)
	{
		// Index 1 of a new stack trace is the caller, so the key depends on the class and method
		// that call decode.
		StackTraceElement err = new RuntimeException().getStackTrace()[1];
		StringBuffer sb = new StringBuffer(err.getClassName());
		sb.append(err.getMethodName());
		String key = sb.toString();
		int ki = key.length() - 1;
		int ji = ki;
		char[] result = new char[str.length()];
		int xorFlip1 = 3 << 3;
		int xorFlip2 = 2 | 1 << 3;
        // Works from the end. Each pass handles two characters with alternating masks against one
        // key character, then steps the key index back and wraps it to the end.
        for (int i = result.length - 1; i >= 0; i--)
        {
            result[i] = (char)(xorFlip2 ^ (str.charAt(i) ^ key.charAt(ki)));
            if (--i < 0)
                break;
            result[i] = (char)(xorFlip1 ^ (str.charAt(i) ^ key.charAt(ki)));
            if (--ki < 0)
                ki = ji;
        }
        return new String(result);
	}
	
	public void setLine(int objectiveIndex, int scoreNumber, String message)
	{
		setLine(objectiveIndex, scoreNumber, message, true);
	}
	
	public void setTitle(int objectiveIndex, String title)
	{
		// Null becomes an empty title, and titles longer than 32 characters are cut.
		if (title == null)
			title = "";
		if (title.length() > 32)
			title = title.substring(0, 32);
		Objective objective = getOrCreateObjective(objectiveIndex);
		objective.setDisplayName(title);
	}
	
	public void setTask(BukkitTask task)
	{
		this.task = task;
	}
	
	private Objective getOrCreateObjective(int objectiveIndex)
	{
		Objective objective = scoreboard.getObjective(Delimiter.decode(""));
		if (objective == null)
		{
			objective = scoreboard.registerNewObjective(ScoreboardStrings.decode(""), Delimiter.decode(""));
			// The fifteen teams cover scores 0 to 14 for the index given on first creation.
			// setLine registers any missing team itself.
			for (int i = 0; i < 15; i++) //Creates the teams
				scoreboard.registerNewTeam(ChatColor.getByChar(Integer.toHexString(objectiveIndex)) + 
						ChatColor.getByChar(Integer.toHexString(i)).toString());
		}
		return objective;
	}
	
	private Player getPlayer()
	{
		// Returns null while the player is offline.
		return Bukkit.getPlayer(playerId);
	}
	
	public void setLine(int objectiveIndex, int scoreNumber, String prefix, String suffix)
	{
		setLine(objectiveIndex, scoreNumber, prefix, suffix, true);
	}
	
	public UUID getPlayerId()
	{
		return this.playerId;
	}
}
