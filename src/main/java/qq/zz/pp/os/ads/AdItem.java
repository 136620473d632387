package qq.zz.pp.os.ads;

import java.io.Serializable;

/**
 * One extra task of an offer: its type, text, points, status (0 open, 1 done) and end time.
 */
public final class AdItem implements Serializable {
	private int type;
	private String text;
	private int points;
	private int status;
	private int endTime;

	final public int getType()
	{
		return type;
	}

	final void setType(int type) {
		this.type = type;
	}

	final public String getText()
	{
		return text;
	}

	final void setText(String text) {
		this.text = text;
	}

	final public int getPoints()
	{
		return points;
	}

	final void setPoints(int points) {
		this.points = points;
	}

	final public int getStatus()
	{
		return status;
	}

	final void setStatus(int status) {
		this.status = status;
	}

	final void setEndTime(int endTime) {
		this.endTime = endTime;
	}
}
