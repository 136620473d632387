/*
 * Width and height pair that cannot change after construction; the no-argument constructor gives 0
 * by 0.
 */
package qq.zz.pp.os.ads;

final public class Size {

	private int width;
	private int height;

	public Size() {
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	final public int getWidth()
	{
		return width;
	}

	final public int getHeight()
	{
		return height;
	}

}
