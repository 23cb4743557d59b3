/*
 * Scroll cursor for the About text that keeps a link back to its screen, where the wrapped lines
 * live.
 */
package unnamed;

final class AboutList extends MenuCursor
{
  final AboutScreen owner;

  public AboutList(AboutScreen aboutScreen, int rows, int visibleRows)
  {
    super(rows, 7);//可见行数固定为7
    owner=aboutScreen;
  }


}
