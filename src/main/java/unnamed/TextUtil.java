/*
 * Text helpers: UTF encoding through DataOutputStream, splitting on a delimiter, and wrapping text
 * into lines at '|' marks or at a 260 px width measured with a Font.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class TextUtil {

    public static byte[] toUtfBytes(String aString) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        DataOutputStream dataOutputStream = null;
        byte[] retval = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(byteArrayOutputStream);

            // writeUTF emits a two-byte length followed by modified UTF-8; write errors are
            // ignored and whatever was buffered is returned.
            dataOutputStream.writeUTF(aString);
        } catch (IOException e) {
        }
        retval = byteArrayOutputStream.toByteArray();

        try {
            dataOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException e1) {
        }

        return retval;
    }

    /**
     * Splits a string into substrings, given a common delimiter tag.
     *
     * @param inString The string to be split
     * @param delimiterTag The tag on which the string is to be split
     * @return A string array of all split portions of the string
     */
    public static final String[] split(String inString, String delimiterTag) {
        if (inString == null) {
            return new String[0];
        }

        Vector vector = new Vector();

        // Resumes one character past each match, so the delimiter acts as a single character.
        // split("a,,b", ",") gives a, an empty string, then b, and a trailing comma gives an empty
        // last element.
        while (inString.indexOf(delimiterTag) != -1) {
            vector.addElement(inString.substring(0, inString.indexOf(delimiterTag)));
            inString = inString.substring(inString.indexOf(delimiterTag) + 1, inString.length());
        }

        vector.addElement(inString.substring(0, inString.length()));

        String[] retval = new String[vector.size()];
        vector.copyInto(retval);

        return retval;
    }
    
    /**
     * Breaks text into lines at '|' and wherever a line reaches 260 pixels,
     * preferring the last space as the break point.
     */
    public static String[] wrapText(String text, int width, Font f)
    {
        // Null text gives null here, unlike split, which returns an empty array.
        if(text == null)
            return null;
        int slen = text.length();
        int pos = -1;
        int offset = -1;
        int lineWidth = 0;
        int lineStart = 0;
        int index = -1;
        Vector vector = new Vector();
        while(++pos < slen)
        {
            char c;
            // Character 124 is '|', a forced break that adds no width.
            if((c = text.charAt(pos)) == 124)
                index = pos + 1;
            else
            {
                if(c == ' ')
                    offset = pos;
                lineWidth += f.charWidth(c);
            }
            
            if(index == -1 && lineWidth >= 260)
            {
                // On overflow, if the next character continues a word and a space was seen, this
                // rewinds to just after that space so the word moves to the next line; otherwise
                // the line breaks after the current character.
                if(pos < slen - 1 && (text.charAt(pos + 1) != 32 && text.charAt(pos + 1) != 124) && offset > -1)
                    pos = index = offset + 1;
                else
                    index = pos + 1;
            }
            
            if(index > 0)
            {
                int end = index;
                // A '|' break leaves the bar itself out of the line. Empty lines, such as those
                // from '||', are skipped, and every line is trimmed.
                if(c == 124)
                    end--;
                if(lineStart < end)
                {
                    vector.addElement(text.substring(lineStart, end).trim());
                }
                lineStart = index;
                index = -1;
                offset = -1;
                lineWidth = 0;
            }
        }
        
        // Adds the remaining text as the last line.
        if(lineStart < slen)
        {
            vector.addElement(text.substring(lineStart, slen).trim());
        }
        
        String[] desc = new String[vector.size()];
        vector.copyInto(desc);
        return desc;
    }

    private TextUtil() {
    }
}
