/*
 * Prints every tag and its text to standard output, and prints the text a second time under a
 * short label for title, description and pubDate tags.
 */
package unnamed;

public final class FeedLogger {
   public static synchronized void logFeedTag(String tag, String text) {
      System.out.println("Tag=" + tag + " Text=" + text);
      if (tag.equals("title")) {
         System.out.println("title=" + text);
      } else if (tag.equals("description")) {
         System.out.println("sText=" + text);
      } else if (tag.equals("pubDate")) {
         System.out.println("pubDate=" + text);
      }

   }
}
