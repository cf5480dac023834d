import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * An lcdui Font drawn in one colour.
 */
public final class GameFont {
    private Font font;
    private int colour;
    public int lineHeight;

    public GameFont(int style, int size, int colour) {
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
        this.colour = colour;
        this.lineHeight = font.getHeight();
    }

    public final void drawText(Graphics g, String text, int x, int y) {
        g.setFont(font);
        g.setColor(colour);
        g.drawString(text, x, y, 20);
    }

    //Draw the text centred across the given width
    public final void drawCentered(Graphics g, String text, int width, int y) {
        drawText(g, text, (width - textWidth(text)) >> 1, y);
    }

    public final int textWidth(String text) {
        return font.stringWidth(text);
    }

    /**
     * Break the text into lines at each '\n' and between words,
     * so that each line fits the width. A blank line stays.
     */
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) end = text.length();

            String line = "";
            int index = start;
            while (index < end) {
                int space = text.indexOf(' ', index);
                if (space < 0 || space > end) space = end;
                String word = text.substring(index, space);

                if (line.length() == 0) {
                    line = word;
                } else if (textWidth(line + " " + word) > width) {
                    //the word starts the next line
                    lines.addElement(line);
                    line = word;
                } else {
                    line = line + " " + word;
                }
                index = space + 1;
            }

            lines.addElement(line);
            start = end + 1;
        }

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
