package unnamed;

public final class SceneController
{
    FireworksSystem renderer;
    
    public SceneController()
    {
        this.renderer = new FireworksSystem();
    }
    
    public final void setupScene(int i, int j, int k)
    {
        // j and k are not used; the y origin is fixed at 360.
        renderer.setOrigin(i, 360);
        
        this.renderer.emit((byte)1, 1, null);
    }
}
