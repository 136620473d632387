/*
 * Holds an offer's detail. The constructor copies the listed fields of an ItemInfo, and the fields
 * only a detail has are filled through package-private setters, so only code in this package can
 * set them.
 */
package qq.zz.pp.os.ads;

/**
 * The detail of an offer: the offer itself with its version, pictures, description, category,
 * author and last edit.
 */
public final class AdResponse extends ItemInfo {
	private String versionName;
	/**
	 * Starts as an empty array rather than null, so getImageUrls returns a zero-length array until
	 * setImageUrls runs.
	 */
	private String[] imageUrls = new String[0];
	private String category;
	private String author;
	private String lastEdit;

	/**
	 * Copies field by field, so a field added to ItemInfo is not carried into the detail until a
	 * copy line for it is added here.
	 */
	AdResponse(ItemInfo info) {
		position = info.position;
		count = info.count;
		label = info.label;
		name = info.name;
		url = info.url;
		summary = info.summary;
		description = info.description;
		icon = info.icon;
		image = info.image;
		type = info.type;
		content = info.content;
		subtitle = info.subtitle;
		header = info.header;
		footer = info.footer;
		text = info.text;
		link = info.link;
		channel = info.channel;
		mode = info.mode;
		width = info.width;
		height = info.height;
		duration = info.duration;
		level = info.level;
		state = info.state;
		extra = info.extra;
		packageName = info.packageName;
		md5 = info.md5;
		taskOpen = info.taskOpen;
	}

	final public String getVersionName()
	{
		return versionName;
	}

	final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	final public String[] getImageUrls()
	{
		return imageUrls;
	}

	final void setImageUrls(String[] imageUrls) {
		this.imageUrls = imageUrls;
	}

	final void setCategory(String category) {
		this.category = category;
	}

	final void setAuthor(String author) {
		this.author = author;
	}

	final void setLastEdit(String lastEdit) {
		this.lastEdit = lastEdit;
	}
}
