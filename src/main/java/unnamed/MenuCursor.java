package unnamed;

/**
 * Tracks a selection in a list of itemCount entries shown visibleRows at a time, as a cursor row
 * inside the window plus the window's scroll offset; the selected index is their sum. moveUp and
 * moveDown move the cursor until it reaches a window edge, then scroll. scrollUp and scrollDown
 * shift only the window and leave getSelected unchanged until the next move.
 */
public abstract class MenuCursor {

    private int scrollOffset;
    private int cursor;
    private int selectedIndex;
    private int itemCount;
    public final int visibleRows;

    public MenuCursor(int itemCount, int visibleRows) {
        if (itemCount <= 0 || visibleRows <= 0)
            throw new IllegalArgumentException("UIMenu init exception!");

        this.itemCount    = itemCount;
        this.visibleRows  = visibleRows;
        this.scrollOffset = 0;
        this.cursor       = 0;
        this.selectedIndex = 0;
    }

    public final int moveUp() {
        if (cursor > 0) {
            cursor--;
        } else if (cursor == 0 && scrollOffset > 0) {
            scrollOffset--;
        }
        selectedIndex = scrollOffset + cursor;
        selectedIndex = selectedIndex < 0 ? 0 : selectedIndex;
        return selectedIndex;
    }

    public final int moveDown() {
        if (cursor == visibleRows - 1) {
            if (scrollOffset < itemCount - visibleRows) {
                scrollOffset++;
            }
        } else {
            cursor++;
        }
        selectedIndex = scrollOffset + cursor;
        // With fewer items than rows the cursor can pass the last item, so both values are
        // clamped. For example, with 3 items and 7 rows, a third Down leaves the cursor and the
        // selection at 2.
        selectedIndex = selectedIndex >= itemCount - 1 ? itemCount - 1 : selectedIndex;
        cursor = cursor > itemCount - 1 ? itemCount - 1 : cursor;
        return selectedIndex;
    }

    public final void scrollDown() {
        if (scrollOffset < itemCount - visibleRows) {
            scrollOffset++;
        }
    }

    public final void scrollUp() {
        if (scrollOffset > 0) {
            scrollOffset--;
        }
    }

    public final int getSelected() {
        return selectedIndex;
    }

    public final int getScrollOffset() {
        return scrollOffset;
    }
}
