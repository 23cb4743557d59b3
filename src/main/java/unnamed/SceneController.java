package unnamed;

public final class SceneController
{
    FireworksSystem renderer;
    
    public SceneController()
    {
        this.renderer = new FireworksSystem();
    }
    
    public final void launch(int x, int y, int count)
    {
        // y and count are not used; the y origin is fixed at 360.
        renderer.setOrigin(x, 360);
        
        this.renderer.emit((byte)1, 1, null);
    }
}
