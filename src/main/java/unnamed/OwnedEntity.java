package unnamed;

/**
 * A MenuCursor that also holds a reference to the MenuScreen that owns it.
 */
final class OwnedEntity extends MenuCursor {
	final MenuScreen owner;

	public OwnedEntity(MenuScreen owner, int x, int y) {
		super(x, 8);
		this.owner = owner;
	}
}
