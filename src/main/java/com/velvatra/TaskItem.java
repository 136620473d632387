package com.velvatra;

/**
 * One row of the offer's task list: its state (2 done, 1 next, 0 waiting), text and points; the
 * row that the user is on is marked active.
 */
final class TaskItem {
	private final int state;
	private final String text;
	private final int points;
	private boolean active;

	TaskItem(int state, String text, int points) {
		this.state = state;
		this.text = text;
		this.points = points;
	}

	final int getState() {
		return state;
	}

	final String getText() {
		return text;
	}

	final int getPoints() {
		return points;
	}

	final boolean isActive() {
		return active;
	}

	final void markActive() {
		active = true;
	}
}
