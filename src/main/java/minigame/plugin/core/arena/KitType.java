/*
 * Round kinds, each carrying a title and a subtitle for display. NONE has two empty texts, and
 * TASK_ONE through TASK_FIFTEEN are rounds 1 to 15, all with the same craft prompt. KitGrantTask
 * shows the title when it announces that a round has ended.
 */
package minigame.plugin.core.arena;

public enum KitType {

	NONE("", ""),
	TASK_ONE("Round 1", "Craft the item!"),
	TASK_TWO("Round 2", "Craft the item!"),
	TASK_THREE("Round 3", "Craft the item!"),
	TASK_FOUR("Round 4", "Craft the item!"),
	TASK_FIVE("Round 5", "Craft the item!"),
	TASK_SIX("Round 6", "Craft the item!"),
	TASK_SEVEN("Round 7", "Craft the item!"),
	TASK_EIGHT("Round 8", "Craft the item!"),
	TASK_NINE("Round 9", "Craft the item!"),
	TASK_TEN("Round 10", "Craft the item!"),
	TASK_ELEVEN("Round 11", "Craft the item!"),
	TASK_TWELVE("Round 12", "Craft the item!"),
	TASK_THIRTEEN("Round 13", "Craft the item!"),
	TASK_FOURTEEN("Round 14", "Craft the item!"),
	TASK_FIFTEEN("Round 15", "Craft the item!");

	private String title;
	private String subtitle;

	KitType(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}
}
