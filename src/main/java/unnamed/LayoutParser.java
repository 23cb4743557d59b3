/*
 * Reads the resource P.xml with a kXML pull parser and hands each end tag's name, with the last
 * text seen, to FeedLogger.logFeedTag. load opens the stream, runs parse and closes the stream in
 * a finally block; its state is static and load is synchronized. Errors inside are caught and
 * turned into strings that are not kept, and an IOException while advancing ends the loop.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LayoutParser {

	private static LayoutParser instance;
	private static String lastText = "";
	private static InputStream stream;

	public static synchronized void load() {
		try {
			if (instance == null) {
				instance = new LayoutParser();
			}
			stream = instance.getClass().getResourceAsStream("/P.xml");
		} catch (Exception e) {
			new StringBuffer("Can not found P.xml ").append(e).toString();
		}
		try {
			try {
				System.out.println("????");
				parse(stream);
			} catch (XmlPullParserException ex) {
				new StringBuffer("parseLayoutXML").append(ex).toString();
			}
		} finally {
			try {
				stream.close();
			} catch (IOException io) {
			}
		}
	}

	private static void parse(InputStream is) throws XmlPullParserException {
		KXmlParser parser = null;

		try {
			parser = new KXmlParser();
		} catch (Exception e) {
			new StringBuffer("KXmlParser parser = new KXmlParser();").append(e).toString();
		}
		try {
			// A null encoding leaves detection of the encoding to the parser.
			parser.setInput(is, null);
		} catch (Exception e) {
			new StringBuffer("parser.setInput(is,\"null\");").append(e).toString();
		}
		int eventType = 0;
		try {
			eventType = parser.getEventType();
		} catch (Exception e) {
			new StringBuffer("eventType= parser.getEventType();").append(e).toString();
		}
		
		// event types: 0 start document, 1 end document, 2 start tag, 3 end tag, 4 text
		while (eventType != 1) {
			// loop through document
			if (eventType != 0) {
				if (eventType == 2) {
					// start tags carry no data
				} else if (eventType == 4) {
					try {
						// lastText is never cleared, so an end tag with no text of its own gets
						// the text of an earlier event.
						lastText = parser.getText();
					} catch (Exception e) {
						new StringBuffer("text_string=parser.getText();").append(e).toString();
					}
				} else if (eventType == 3) {
					try {
					FeedLogger.logFeedTag(parser.getName(), lastText);
					} catch (Exception e) {
					}
				}
			}
			
			try {
				eventType = parser.next();
			} catch (IOException e) {
				new StringBuffer("parser.next();").append(e).toString();
				// Setting the end-document value leaves the loop.
				eventType = 1;
			}
		}

	}
}
