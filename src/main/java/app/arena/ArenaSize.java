package app.arena;

public enum ArenaSize {

	NONE(0),
	DEFAULT(0),
	SMALL(4),
	MEDIUM(8),
	LARGE(12);

	private int count;

	ArenaSize(int count) {
		this.count = count;
	}

	/**
	 * @return the number of spawn points this size takes.
	 */
	public int getCount() {
		return count;
	}

	public boolean isRandom() {
		return count > 0;
	}
}
