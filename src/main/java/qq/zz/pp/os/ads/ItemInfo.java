/*
 * Serializable record of one ad or offer. Its named setters store values into a smaller set of
 * generic fields, so several accessors read and write the same field: position, for example, is
 * set by setId and setPosition and read by getId and getUrl. resolveMode combines four integer
 * flags that CacheStore holds under the position. appendFields turns the fields, that mode, the
 * channel, this.state and StateDispatcher's state for the position into labelled text, which
 * toString returns.
 */
package qq.zz.pp.os.ads;

import java.io.Serializable;

import qq.zz.pp.libs.core.crypto.StringCipher;
import qq.zz.pp.libs.core.util.StringUtils;

public class ItemInfo implements Serializable {

	//广告位置
	protected int position;
	/**
	 * Written by both setPackageId and setCount and read by getCount, so the later call wins.
	 */
	protected int count;
	//广告标签
	protected String label;
	//广告名称
	protected String name;
	//广告地址
	protected String url;
	//广告简介
	protected String summary;
	//说明
	protected String description;
	//图标
	protected String icon;
	//图片
	protected String image;
	//广告类型
	protected int type;
	//广告内容
	protected String content;
	//简要
	protected String subtitle;
	//标题
	protected String header;
	//说明
	protected String footer;
	//文本
	protected String text;
	//链接
	protected String link;
	//渠道
	protected int channel;
	//模式
	protected int mode;
	//宽度
	protected int width;
	//高度
	protected int height;
	//持续时间
	protected long duration;
	//优先级
	protected int level;
	//状态
	protected int state;
	//附加信息
	protected AdItemList extra;

	// Fields of an offer from the task list that the generic fields above do not hold
	protected String packageName;
	/**
	 * Set by setMd5 and returned unchanged by getMd5.
	 */
	protected String md5;
	protected String taskOpen;

	// The offer's values, as TaskManager fills them from the task list: each named setter keeps
	// its value in the field that the app's screens read.
	final public int getId()
	{
		// getUrl returns this same position, and setId and setPosition both overwrite it.
		return position;
	}

	final void setId(int id) {
		this.position = id;
	}

	final void setPackageId(int packageId) {
		// The package id lands in count, so getCount returns it and setCount replaces it.
		this.count = packageId;
	}

	final public String getPackageName()
	{
		return packageName;
	}

	final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	final int getAppVersion()
	{
		// width is written by both setVersionCode and setWidth, so getWidth returns the same
		// value: setVersionCode(5) makes both getters return 5.
		return width;
	}

	final void setVersionCode(int versionCode) {
		this.width = versionCode;
	}

	/**
	 * The detail of an offer lies under its ad key.
	 */
	final String getDetailPath()
	{
		// The ad key lives in header, so getHeader returns it too and setHeader replaces it.
		return header;
	}

	final void setAdKey(String adKey) {
		this.header = adKey;
	}

	final public String getIconUrl()
	{
		// Same field as getIcon and setIcon.
		return icon;
	}

	final void setIconUrl(String iconUrl) {
		this.icon = iconUrl;
	}

	final public String getAdText()
	{
		// Same field as getSummary and setSummary, which appendFields prints.
		return summary;
	}

	final void setAdText(String adText) {
		this.summary = adText;
	}

	final public String getSize()
	{
		// Same field as getSubtitle and setSubtitle.
		return subtitle;
	}

	final void setSize(String size) {
		this.subtitle = size;
	}

	/**
	 * The points of the offer itself, without its extra tasks.
	 */
	final void setPoints(int points) {
		// Points go into type, so getType returns them, setType overwrites them and appendFields
		// prints them as the type.
		this.type = points;
	}

	final void setAdType(int adType) {
		// The ad type goes into channel, which appendFields labels only for 3 and 5.
		this.channel = adType;
	}

	final void setWebUrl(String webUrl) {
		// link is shared with setLink and getLink.
		this.link = webUrl;
	}

	final public String getDownloadUrl()
	{
		// url is shared with getUrl2 and setUrl and is what appendFields prints.
		return url;
	}

	final void setDownloadUrl(String downloadUrl) {
		this.url = downloadUrl;
	}

	final public String getMd5()
	{
		return md5;
	}

	final void setMd5(String md5) {
		this.md5 = md5;
	}

	final public String getTaskSteps()
	{
		// Returns text as converted by setText, the same value getText gives.
		return text;
	}

	final void setTaskSteps(String taskSteps) {
		// Goes through setText, so "<br>" becomes a newline and a null argument throws.
		setText(taskSteps);
	}

	final void setTaskAlert(String taskAlert) {
		// content is shared with setContent and getContent.
		this.content = taskAlert;
	}

	final void setTaskOpen(String taskOpen) {
		this.taskOpen = taskOpen;
	}

	final void setEndTime(long endTime) {
		// The end time is kept in duration, which setDuration also writes, widening its int.
		this.duration = endTime;
	}

	final void setSubTasks(AdItemList subTasks) {
		// extra is shared with setExtra and getExtra, and appendFields prints it.
		this.extra = subTasks;
	}

	/**
	 * 0 when the offer asks for a fresh install, 1 when an installed app counts.
	 */
	final int getInstallType()
	{
		// mode is also written by setMode and read by getMode.
		return mode;
	}

	final void setInstallFlag(int installFlag) {
		this.mode = installFlag;
	}

	final int getOpenMode()
	{
		// level is written by both setActivateFlag and setLevel, and getLevel returns it too.
		return level;
	}

	final void setActivateFlag(int activateFlag) {
		this.level = activateFlag;
	}

	final void setExp(int exp) {
		// The experience value is kept in height, shared with setHeight and getHeight.
		this.height = exp;
	}

	final public String getPointUnit()
	{
		// footer is shared with setFooter and getFooter.
		return footer;
	}

	final void setPointUnit(String pointUnit) {
		this.footer = pointUnit;
	}

	final public String getName()
	{
		return name;
	}

	final int getState()
	{
		// The item's own state, which appendFields labels for 0 to 5; it is separate from the
		// download state kept in StateDispatcher.
		return state;
	}

	final void setPosition(int mPosition) {
		this.position = mPosition;
	}

	final void setExtra(AdItemList mExtra) {
		this.extra = mExtra;
	}

	final void setCount(int mCount) {
		this.count = mCount;
	}

	final void setLevel(int mLevel) {
		this.level = mLevel;
	}

	final public int getUrl()
	{
		return position;
	}

	final void setType(int mType) {
		this.type = mType;
	}

	final int getCount()
	{
		return count;
	}

	final void setMode(int mMode) {
		this.mode = mMode;
	}

	final public String getUrl2()
	{
		return url;
	}

	final void setChannel(int mChannel) {
		this.channel = mChannel;
	}

	final void setUrl(String mUrl) {
		this.url = mUrl;
	}

	final public int getLevel()
	{
		return level;
	}

	final void setWidth(int mWidth) {
		this.width = mWidth;
	}

	final void setLabel(String mLabel) {
		this.label = mLabel;
	}

	final String getLabel()
	{
		return label;
	}

	final void setHeight(int mHeight) {
		this.height = mHeight;
	}

	final void setSummary(String mSummary) {
		this.summary = mSummary;
	}

	final public String getSummary()
	{
		return summary;
	}

	/**
	 * The int is widened into the long duration that setEndTime also writes.
	 */
	final void setDuration(int mDuration) {
		this.duration = mDuration;
	}

	final void setDescription(String mDescription) {
		this.description = mDescription;
	}

	final public String getDescription()
	{
		return description;
	}

	final void setState(int mState) {
		this.state = mState;
	}

	final void setIcon(String mIcon) {
		this.icon = mIcon;
	}

	final public String getIcon()
	{
		return icon;
	}

	final void setImage(String mImage) {
		this.image = mImage;
	}

	final public String getImage()
	{
		return image;
	}

	final void setLink(String mLink) {
		this.link = mLink;
	}

	final public int getType()
	{
		return type;
	}

	final void setContent(String mContent) {
		this.content = mContent;
	}

	final public String getLink()
	{
		return link;
	}

	final void setSubtitle(String mSubtitle) {
		this.subtitle = mSubtitle;
	}

	final public String getContent()
	{
		return content;
	}

	final void setText(String value) {
		// Turns each "<br>" into a newline, so "a<br>b" is stored as "a\nb"; a null value throws
		// NullPointerException from replace.
		this.text = value.replace("<br>", "\n");
	}

	final String getSubtitle()
	{
		return subtitle;
	}

	final void setFooter(String mFooter) {
		this.footer = mFooter;
	}

	final public String getText()
	{
		return text;
	}

	final void setHeader(String mHeader) {
		this.header = mHeader;
	}

	final String getFooter()
	{
		return footer;
	}

	final void setName(String mName) {
		this.name = mName;
	}

	final String getHeader()
	{
		return header;
	}

	final int getMode()
	{
		return mode;
	}

	final public AdItemList getExtra()
	{
		return extra;
	}

	final public int getChannel()
	{
		return channel;
	}

	final int getWidth()
	{
		return width;
	}

	final int getHeight()
	{
		return height;
	}

	final long getDuration()
	{
		return duration;
	}

	final public int resolveMode()
	{
		// All four reads use the decimal position as key, and an entry never put reads as 0.
		int value = CacheStore.getInstance().getValue(String.valueOf(position));
		int flag = CacheStore.getInstance().getFlag(String.valueOf(position));
		int type = CacheStore.getInstance().getType(String.valueOf(position));
		int level = CacheStore.getInstance().getLevel(String.valueOf(position));
		// Result is 1 unless value and flag are both 1; then it is 4 if type or level is 1,
		// otherwise 3. For example, value 1, flag 1, type 0 and level 0 give 3. Only 1, 3 and 4
		// can be returned.
		int result = 1;
		if (value == 1 && flag == 1) {
			if (type == 1 || level == 1) {
				result = 4;
			} else {
				result = 3;
			}
		} else {
			result = 1;
		}
		return result;
	}

	/**
	 * Labels are decrypted with StringCipher on every call. The whole body sits in a catch-all, so
	 * any failure returns the builder with whatever was appended before it, possibly nothing. It
	 * is synchronized like toString, so both read the fields under the same lock.
	 */
	final protected synchronized StringBuilder appendFields(String prefix)
	{
		StringBuilder result = new StringBuilder();
		try {

			String modeTypeString = "";
			String qdTypeString = "";
			String stateTypeString = "";
			String priveLevelString = "";
			int mode = resolveMode();
			// Only the results 1 and 3 get a label; result 4 leaves modeTypeString empty.
			switch (mode) {
				case 1: {
					modeTypeString = StringCipher.decrypt("JRazqOusyRsYFYrUW+kAcQ==", "android", "02345678".getBytes());
				}
					 break;	

				case 3: {
					modeTypeString = StringCipher.decrypt("39ifMLpv4ljBLfK7tbEN/w==", "android", "02345678".getBytes());
				}
					 break;	

			}
			// The channel, set by setAdType or setChannel, gets a label only for 3 and 5.
			switch (channel) {
				case 3: {
					qdTypeString = StringCipher.decrypt("MymqETFyFkBgLAFx+RMxdA==", "android", "02345678".getBytes());
				}
					 break;	

				case 5: {
					qdTypeString = StringCipher.decrypt("eUh3MigyEzI8bIi6W67u/w==", "android", "02345678".getBytes());
				}
					 break;	

			}
			// This local state is StateDispatcher's download state for the position, 0 when never
			// set. It shadows the field, which the next switch reads as this.state.
			int state = StateDispatcher.getInstance().getState(position);
			switch (state) {
				case 1: {
					stateTypeString = StringCipher.decrypt("34JzowZo/0gbrigvjAzzCA==", "android", "02345678".getBytes());
					break;
				}
				case 2: {
					stateTypeString = StringCipher.decrypt("APcFjwrdhNJRztRP4TM5xA==", "android", "02345678".getBytes());
					break;
				}
				case 0: {
					stateTypeString = StringCipher.decrypt("N3QpAGiGtlug4IXEBq4DLA==", "android", "02345678".getBytes());
					break;
				}
			}
			switch (this.state) {
				case 0: {
					priveLevelString = StringCipher.decrypt("p1uX83FZc0O/YUVvR7zQHw==", "android", "02345678".getBytes());
				}
					 break;	

				case 1: {
					priveLevelString = StringCipher.decrypt("mqdzVbu4zj4=", "android", "02345678".getBytes());
				}
					 break;	

				case 2: {
					priveLevelString = StringCipher.decrypt("0at0bMg4zs0=", "android", "02345678".getBytes());
				}
					 break;	

				case 3: {
					priveLevelString = StringCipher.decrypt("G7Xtyp4cL4s=", "android", "02345678".getBytes());
				}
					 break;	

				case 4: {
					priveLevelString = StringCipher.decrypt("wxTga6IlpDg=", "android", "02345678".getBytes());
				}
					 break;	

				case 5: {
					priveLevelString = StringCipher.decrypt("K/83JG1SQog=", "android", "02345678".getBytes());
				}
					 break;	

			}
			// Appends the prefix, then each decrypted label followed by its value in a fixed
			// order; null strings print as "null" through StringBuilder.append.
			result.append(prefix);
			result.append(StringCipher.decrypt("V8IohmSwEau0m48sZk75UqpkIgs7M00S", "android", "02345678".getBytes())).append(position);
			result.append(StringCipher.decrypt("V8IohmSwEatM7866R9P4PzRVxBj+ZnoN", "android", "02345678".getBytes())).append(summary);
			result.append(StringCipher.decrypt("NhZsIjSH6Wo/nDv33dELgA==", "android", "02345678".getBytes())).append(url);
			result.append(StringCipher.decrypt("8C4YpqjLrRynN3YKC45AxrWrXspinKKp", "android", "02345678".getBytes())).append(level);
			result.append(StringCipher.decrypt("V8IohmSwEatTtz9+AXQvbzbiBghEfHH7gGegmUHTWeE=", "android", "02345678".getBytes())).append(description);
			result.append(StringCipher.decrypt("7ZiumG2SPYmAeicvjkizc47OCW3lJoui", "android", "02345678".getBytes())).append(icon);
			result.append(StringCipher.decrypt("V8IohmSwEasjgYr9FpOaPfF4wr84h5jO", "android", "02345678".getBytes())).append(image);
			result.append(StringCipher.decrypt("V8IohmSwEauEfZgH3bdWciD69lWxRr0/", "android", "02345678".getBytes())).append(type);
			result.append(StringCipher.decrypt("Qnp863c2t0Rpz9X4ACFC7FdsrMI3THAI", "android", "02345678".getBytes())).append(name);
			result.append(StringCipher.decrypt("7ZiumG2SPYlo6sNkjXp/B1BmUCPTW/Xb", "android", "02345678".getBytes())).append(qdTypeString);
			result.append(StringCipher.decrypt("7ZiumG2SPYkUDHSDVed/fmgRnQosQPE0eedUzlMyZSk=", "android", "02345678".getBytes())).append(modeTypeString);
			result.append(StringCipher.decrypt("7ZiumG2SPYn9IdbHYivvJYwNN3STEKqiTGD+Xa7pkOg=", "android", "02345678".getBytes())).append(stateTypeString);
			result.append(StringCipher.decrypt("hsyMIBntrqg0Z2vuLlM/9s6mtRoB7Adk65SPz0J3OTU=", "android", "02345678".getBytes())).append(text);
			result.append(StringCipher.decrypt("7ZiumG2SPYkGbM63/7Hrjv7xsfp06/Sl", "android", "02345678".getBytes())).append(priveLevelString);
			// content prints "null" whenever StringUtils.isEmpty is true for it.
			result.append(StringCipher.decrypt("m2/sAI1RdrwF/c3e2ziiJ7LmSUZ2NPIAwoT0ZSUC40c=", "android", "02345678".getBytes())).append(StringUtils.isEmpty(content) ? "null" : content);
			// extra is printed with its own toString unless it is null.
			result.append(StringCipher.decrypt("O0lLGfqsU602PstX50kvxauX28KBg1GNO9xG4jDm0b4=", "android", "02345678".getBytes())).append(extra == null ? "null" : extra.toString());
		}
		catch (Throwable t) {
		}

		return result;

	}

	/**
	 * appendFields catches its own failures, so the fallback to Object.toString runs only when
	 * decrypting the prefix or building the string throws.
	 */
	@Override
	public synchronized String toString()
	{
		String result = "";
		try {
			StringBuilder builder = appendFields(StringCipher.decrypt("4LUneDGej1RX3RuURqXKnIRQlv+8j+RE", "android", "02345678".getBytes()));
			result = builder.toString();
		} catch (Throwable t) {
			result = super.toString();
		}
		return result;
	}
	
}
