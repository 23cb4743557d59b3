/*
 * Loads a text colour from a resource of hex digits and draws strings in it with the device's
 * plain, medium system font. Widths come from that system font, while the height is only the
 * number the caller passes to loadFont and is never measured. Each draw call sets both the font
 * and the colour on the Graphics it is given.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Text drawn in the colour that the .fnt resource holds (six hex digits), with the widths and
 * glyphs of the device's system font.
 */
public final class Font {
	private static final javax.microedition.lcdui.Font SYSTEM = javax.microedition.lcdui.Font
			.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN,
					javax.microedition.lcdui.Font.SIZE_MEDIUM);
	private int color;
	private int height;

	/**
	 * Reads the resource byte by byte, one char per byte, then trims surrounding whitespace and
	 * parses the rest as base 16, so a file holding "FF0000" followed by a newline gives 0xFF0000;
	 * any non-hex content throws NumberFormatException.
	 */
	public static Font loadFont(String path, int height) throws Exception {
		InputStream in = Font.class.getResourceAsStream(path);
		StringBuffer text = new StringBuffer();
		int ch;
		while ((ch = in.read()) != -1) {
			text.append((char) ch);
		}
		in.close();
		Font font = new Font();
		font.color = Integer.parseInt(text.toString().trim(), 16);
		font.height = height;
		return font;
	}

	public final int getHeight() {
		return height;
	}

	public final int stringWidth(String s) {
		return SYSTEM.stringWidth(s);
	}

	public final int charWidth(char c) {
		return SYSTEM.charWidth(c);
	}

	public final void drawString(Graphics g, String s, int x, int y, int anchor) {
		// The Graphics is shared with other drawing, so the font and colour are set again on every
		// call instead of once.
		g.setFont(SYSTEM);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}
}
