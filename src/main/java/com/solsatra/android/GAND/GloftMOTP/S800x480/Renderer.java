package com.solsatra.android.GAND.GloftMOTP.S800x480;

import javax.microedition.b.q;

/**
 * Draws the level: the view that maps the world to the screen, the joints the level lets go of,
 * and the tile layers (a map of tile frames of a sprite per slot, scrolled by its offset).
 */
public class Renderer
{
	private static final int SLOTS = 8;
	private static byte[][] maps = new byte[SLOTS][];
	private static byte[][] flags = new byte[SLOTS][];
	private static Sprite[] tiles = new Sprite[SLOTS];
	private static int[] columns = new int[SLOTS];
	private static int[] rows = new int[SLOTS];
	private static int[] tileWidth = new int[SLOTS];
	private static int[] tileHeight = new int[SLOTS];
	private static int[] offsetX = new int[SLOTS];
	private static int[] offsetY = new int[SLOTS];
	private static boolean[] active = new boolean[SLOTS];
	public final Viewport view = new ScreenMapper();

	/** Takes the joint out of the world. */
	public void releaseTexture(Joint joint)
	{
		Engine.world.removeJoint(joint);
	}

	/**
	 * A layer of header[0..1] x header[2..3] tiles (little endian); map holds each tile's frame,
	 * 0xFF for none, and flags its flip bits. The tile size is the size of the sprite's frame 0.
	 */
	static void createLayer(int slot, byte[] header, byte[] map, byte[] tileFlags, Sprite sprite, int first, int last, int repeatX, int repeatY, boolean cached)
	{
		columns[slot] = (header[0] & 0xFF) | (header[1] & 0xFF) << 8;
		rows[slot] = (header[2] & 0xFF) | (header[3] & 0xFF) << 8;
		maps[slot] = map;
		flags[slot] = tileFlags;
		tiles[slot] = sprite;
		tileWidth[slot] = sprite.getFrameWidth(0);
		tileHeight[slot] = sprite.getFrameHeight(0);
		active[slot] = false;
	}

	static void activateLayer(int slot)
	{
		active[slot] = true;
		Engine.tilesReady = true;
	}

	static void releaseLayer(int slot, boolean keep)
	{
		active[slot] = false;
		maps[slot] = null;
		tiles[slot] = null;
	}

	/** Where the screen's top left corner lies on the layer. */
	static void setLayerOffset(int slot, int x, int y)
	{
		offsetX[slot] = x;
		offsetY[slot] = y;
	}

	/** Draws the visible tiles of the slot; a null graphics draws to the game's screen. */
	static void drawLayers(q g, int x, int y, int slot)
	{
		if (maps[slot] == null)
		{
			return;
		}
		g = g == null ? Engine.graphics : g;
		int w = tileWidth[slot];
		int h = tileHeight[slot];
		int left = offsetX[slot] - x;
		int top = offsetY[slot] - y;
		for (int row = Math.max(0, top / h); row < rows[slot] && row * h - top < Engine.screenHeight; row++)
		{
			for (int col = Math.max(0, left / w); col < columns[slot] && col * w - left < Engine.screenWidth; col++)
			{
				int tile = maps[slot][row * columns[slot] + col] & 0xFF;
				if (tile != 0xFF)
				{
					tiles[slot].paintFrame(g, tile, col * w - left, row * h - top, flags[slot] == null ? 0 : flags[slot][row * columns[slot] + col]);
				}
			}
		}
	}

	/** Draws one frame of a sprite at a place on the slot's layer. */
	static void drawModule(int slot, Sprite sprite, int frame, int x, int y, int transform, boolean cached)
	{
		sprite.paintFrame(Engine.graphics, frame, x - offsetX[slot], y - offsetY[slot], transform);
	}
}
