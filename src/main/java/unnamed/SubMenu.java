package unnamed;

/**
 * A MenuCursor tied to a StageScreen, using start as the item count, with seven visible rows.
 */
final class SubMenu extends MenuCursor {

    final StageScreen owner;

    public SubMenu(StageScreen owner, int start, int count) {
        super(start, 7);
        this.owner = owner;
    }
}
