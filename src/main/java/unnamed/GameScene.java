/*
 * Runs a side-scrolling race for four modes, with the phase value choosing what update, paint,
 * onShown and key handling do. update steps the player track (and in mode 3 two more tracks)
 * through checkCollisions and ends the run on lost lives or elapsed time. paint both draws and
 * moves phases on: countdown to play, finish detection in renderWorld, and one finish frame that
 * judges the score and saves unlocks. onShown then waits a number of calls before showing
 * ResultScreen. score, times, mode, track ids and phase are static and shared with other screens;
 * load must run before the rest, and unload drops the assets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameMain;
import main.Painter;

/**
 * Game scene for all four modes, driven by the phase value: 0 countdown, 1 playing, 2 finish
 * frame, 3 success wait, 4 failure wait, 5 pause menu.
 */
public final class GameScene extends Screen {
    /**
     * Counts update calls and some paint calls; reset zeroes it, the countdown reads it up to 60,
     * and bonuses use it to pick an animation frame.
     */
    private int frameCounter;
    /**
     * The player's track: it takes the key flags, feeds the hud, sets the camera and is the only
     * one that scores.
     */
    private Game track;
    /**
     * trackB and trackC are created only in mode 3 and are used only inside mode 3 branches.
     */
    private Game trackB;
    private Game trackC;
    private Obstacle[] obstacles;
    private StartFrames countdown;
    private Backdrop backdrop;
    private Hud hud;
    private PauseMenuData menu;
    private Field sparks;
    private SceneController fireworks;
    private TipView tipView;
    /**
     * Screen x at which the player's track position is drawn; the camera translate is scrollOffset
     * minus that position.
     */
    private int scrollOffset = 70;
    private static int finishX = 320;
    /**
     * Lap number in mode 3, starting at 1; the race ends when it passes 3.
     */
    private int laps;
    /**
     * Counts onShown calls while waiting in phase 3 or 4 before the result screen.
     */
    private int stateTimer;
    /**
     * coinsLeft drops when the player picks up a bonus outside mode 1, carsLeft on a scoring
     * obstacle hit outside mode 0.
     */
    private int coinsLeft;
    private int carsLeft;
    private Image treeImage;
    private int treeX;
    /**
     * currentTime minus startTime is elapsed play in milliseconds; startTime stays 0 until the
     * countdown ends and is moved forward by the time spent paused.
     */
    public static long startTime;
    public static long currentTime;
    public static long menuOpenTime;
    public static int score;
    /**
     * Play time allowed in milliseconds for modes 0 to 2; mode 3 has none and shows elapsed time
     * instead.
     */
    private static long timeLimit;
    public static byte trackIdA;
    public static byte trackIdB;
    public static byte trackIdC;
    public static byte mode;
    public static byte phase = 0;
    
    /**
     * Returns a run to the countdown without reloading assets; used by load and by the pause
     * menu's restart item.
     */
    public final void reset() {
        frameCounter = 0;
        this.hud.reset();
        this.track.reset();
        // A startTime of 0 tells the countdown end in paint to start the clock afresh.
        startTime = 0;
        currentTime = 0;
        score = 0;
        if (mode == 3) {
            this.trackB.reset();
            this.trackC.reset();
            laps = 1;
            this.hud.setState(score, this.track.getSpeed(), this.track.lives, (int)(currentTime - startTime), 3, laps, coinsLeft, carsLeft);
        } else {
            // Only the counter of the current mode is restored here; mode 2 sets neither.
            switch (mode) {
                case 0:
                    // coinsLeft and carsLeft count down by one per 10 points scored, so these
                    // starts match the 1000 and 300 point goals of modes 0 and 1.
                    coinsLeft = 100;
                    break;
                case 1:
                    carsLeft = 30;
                    break;
            }
            // With currentTime and startTime both 0 the hud shows the full limit, for example
            // 180000 in mode 1.
            this.hud.setState(score, this.track.getSpeed(), this.track.lives, (int)(timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
        }
        stateTimer = 0;
        phase = 0;
    }

    /**
     * Loads shared frames and assets, builds the helpers and the player track, then picks time
     * limit, obstacle count and extra tracks by mode. finishX and treeX read
     * LayoutBuilder.trackEnd only after buildSegments has run.
     */
    public final void load() {
        MovingObstacle.loadFrames();
        CarObstacle.loadFrames();
        Game.loadAssets();
        this.hud = new Hud();
        this.countdown = new StartFrames();
        this.backdrop = new Backdrop();
        this.sparks = new Field();
        this.tipView = new TipView();
        this.track = new Game(trackIdA, false);
        switch (mode) {
            case 0:
                timeLimit = 300000L; // 5 min
                this.obstacles = LayoutBuilder.buildSegments(20);
                break;
            case 1:
                timeLimit = 180000L; // 3 min
                this.obstacles = LayoutBuilder.buildSegments(20);
                break;
            case 2:
                timeLimit = 120000L; // 2 min
                this.obstacles = LayoutBuilder.buildSegments(20);
                break;
            case 3:
                this.obstacles = LayoutBuilder.buildSegments(11);
                this.trackB = new Game(trackIdB, true);
                this.trackC = new Game(trackIdC, true);
                this.trackC.ghost = true;
                break;
        }
        // finishX starts as the screen width; here it becomes the track end plus 160 and
        // serves as the wrap and finish point for camera x.
        finishX = LayoutBuilder.trackEnd + 160;
        // treeX is the track end itself, 160 short of finishX.
        this.treeImage = ImageUtil.loadImage("/tree.png");
        this.treeX = LayoutBuilder.trackEnd;
        // reset comes last because it uses hud and track, which exist only from this point.
        reset();
    }

    /**
     * Also clears the static frame arrays of MovingObstacle and CarObstacle, so load must run
     * again before this scene is drawn.
     */
    public final void unload() {
        MovingObstacle.frames = null;
        CarObstacle.frames = null;
        Game.unloadAssets();
        this.hud = null;
        this.countdown = null;
        this.backdrop = null;
        this.track = null;
        this.sparks = null;
        this.obstacles = null;
        this.trackB = null;
        this.trackC = null;
        this.menu = null;
        this.treeImage = null;
    }

    /**
     * Acts only in phase 1; frameCounter still advances in every phase, and that is what ends the
     * countdown.
     */
    public final void update() {
        switch (phase) {
            case 1:
                switch (mode) {
                    case 3:
                        // All three tracks are stepped, but checkCollisions gives points only to
                        // the player track.
                        checkCollisions(this.track);
                        checkCollisions(this.trackB);
                        checkCollisions(this.trackC);
                        currentTime = System.currentTimeMillis();
                        this.hud.setState(score, this.track.getSpeed(), this.track.lives, (int)(currentTime - startTime), mode, laps, coinsLeft, carsLeft);
                        if (this.track.lives <= 0) {
                            phase = 4;
                            this.tipView.setTip((byte) 5);
                        }
                        break;
                    default:
                        checkCollisions(this.track);
                        currentTime = System.currentTimeMillis();
                        this.hud.setState(score, this.track.getSpeed(), this.track.lives, (int)(timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
                        if (this.track.lives <= 0) {
                            phase = 4;
                            this.tipView.setTip((byte) 3);
                        }
                        // Remaining time is timeLimit minus elapsed; in mode 1 a start at 1000 and
                        // a now of 181000 leave 0 and fail the run.
                        if (timeLimit - (currentTime - startTime) <= 0) {
                            phase = 4;
                            this.tipView.setTip((byte) 3);
                        }
                        break;
                }
                break;
        }
        frameCounter++;
    }

    /**
     * Finds the first obstacle whose range contains the track's x, lets it collide with the track,
     * then steps the track against it. A hit counts only for the player track outside mode 0: each
     * adds 10 to score and takes one from carsLeft, so 30 hits reach the 300 goal of mode 1.
     */
    private void checkCollisions(Game track) {
        // If no obstacle contains x, obstacles[0] is still what gets passed to step.
        Obstacle o = this.obstacles[0];
        boolean scorePts = track.equals(this.track) && mode != 0;
        for (int i = 0; i < this.obstacles.length; i++) {
            if (this.obstacles[i].contains(track.physics.x)) {
                o = this.obstacles[i];
                if (o.collide(track) && scorePts) {
                    score += 10;
                    carsLeft--;
                }
                // Only the first matching obstacle is checked.
                break;
            }
        }
        track.step(o);
    }

    /**
     * Counts calls in the success and failure waits, then shows ResultScreen; the success wait is
     * longer, 81 calls against 51.
     */
    public final void onShown() {
        switch (phase) {
            case 3:
                stateTimer++;
                if (stateTimer > 80) {
                    if (mode == 3) {
                        ResultScreen.canSubmit = true;
                        // In mode 3 the value is 600 minus whole elapsed seconds; an elapsed time
                        // of 95000 gives 505.
                        ResultScreen.selectedLevel = (600 - (hud.elapsedTime / 1000));
                        GameMain.saveStore.addScore(ResultScreen.selectedLevel);
                        // A failed save is swallowed and the switch to the result screen still
                        // happens.
                        try {
                            GameMain.saveStore.save();
                        } catch (Exception e) {
                        }
                    }
                    // ResultScreen is created once and reused while GameMain.result holds it.
                    if (GameMain.result == null) {
                        GameMain.result = new ResultScreen();
                    }
                    GameCanvas.setScreen(GameMain.result);
                }
                break;
            case 4:
                stateTimer++;
                if (stateTimer > 50) {
                    if (GameMain.result == null) {
                        GameMain.result = new ResultScreen();
                    }
                    GameCanvas.setScreen(GameMain.result);
                }
                break;
        }
    }

    /**
     * Draws by phase and also makes the phase changes tied to drawing: countdown end, finish
     * detection and the single finish frame.
     */
    public final void paint(Graphics g) {
        switch (phase) {
            case 0:
                renderWorld(g);
                ImageUtil.drawImage(g, countdown.frame0, 160 - (countdown.frame1.getWidth() / 2), 120 - (countdown.frame1.getHeight() / 2), Graphics.BOTTOM | Graphics.LEFT);
                // show one third of the countdown image per 20 frames
                if (frameCounter < 20) {
                    // With frame1 90 pixels wide, the three clips start at x 123, 153 and 183,
                    // each 30 wide.
                    g.setClip(160 - (countdown.frame1.getWidth() / 2) + 8, 0, countdown.frame1.getWidth() / 3, 240);
                } else if (frameCounter < 40) {
                    g.setClip(160 - (countdown.frame1.getWidth() / 2) + 8 + countdown.frame1.getWidth() / 3, 0, countdown.frame1.getWidth() / 3, 240);
                } else if (frameCounter <= 60) {
                    g.setClip(160 - (countdown.frame1.getWidth() / 2) + 8 + (countdown.frame1.getWidth() / 3) * 2, 0, countdown.frame1.getWidth() / 3, 240);
                }
                ImageUtil.drawImage(g, countdown.frame1, 160 - (countdown.frame1.getWidth() / 2) + 8, 120 - (countdown.frame1.getHeight() / 2) - 9, Graphics.BOTTOM | Graphics.LEFT);
                // The full screen clip is restored so the hud and later frames are not cut.
                g.setClip(0, 0, 320, 240);
                if (this.frameCounter >= 60) {
                    phase = 1;
                    // startTime is 0 after reset, so the clock starts here at countdown end.
                    if (startTime == 0) {
                        currentTime = System.currentTimeMillis();
                        startTime = currentTime;
                    }
                }
                this.hud.draw(g);
                break;
            case 1:
                renderWorld(g);
                this.hud.draw(g);
                break;
            // Runs for a single paint: draws the scene at the finish, starts fireworks, halts the
            // player and decides success or failure by mode.
            case 2:
                Painter.fillScreen(g, 16777215);
                this.backdrop.paintScene(g, 0);
                // The world is drawn with the camera at finishX, the place the finish code
                // pins the track to.
                g.translate(this.scrollOffset - finishX, 0);
                this.track.paint(g);
                switch (mode) {
                    case 3:
                        this.trackB.paint(g);
                        this.trackC.paint(g);
                        break;
                }
                this.frameCounter++;
                ImageUtil.drawImage(g, this.treeImage, this.treeX, 217, Graphics.BOTTOM | Graphics.LEFT);
                ImageUtil.drawImage(g, this.treeImage, this.treeX, 217, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-this.scrollOffset + finishX, 0);
                // fireworks is made here on each finish and read on every paint in phase 3.
                this.fireworks = new SceneController();
                this.fireworks.launch(160, 360, 1);
                this.fireworks.launch(106, 360, 1);
                this.fireworks.launch(212, 360, 1);
                // This phase 3 is a default that each mode case below sets again.
                phase = 3;
                track.physics.speedX = 0;
                track.physics.speedY = 0;
                switch (mode) {
                    case 0:
                        // Mode 0 needs 1000 points and mode 1 needs 300; short of that the run
                        // fails with phase 4.
                        if (score < 1000) {
                            phase = 4;
                            this.tipView.setTip((byte) 3);
                        } else {
                            this.hud.setState(score, 0, this.track.lives, (int)(timeLimit - (currentTime - startTime)), mode, 0, coinsLeft, carsLeft);
                            phase = 3;
                            this.tipView.setTip((byte) 0);
                            // Success raises the unlocked level count and stores it under the key
                            // mode before saving.
                            ModeSelectScreen.unlockedLevels = 2;
                            GameMain.saveStore.put("mode", "2");
                            try {
                                GameMain.saveStore.save();
                            } catch (Exception e) {
                            }
                        }
                        break;
                    case 1:
                        if (score < 300) {
                            phase = 4;
                            this.tipView.setTip((byte) 3);
                        } else {
                            this.hud.setState(score, 0, this.track.lives, (int)(timeLimit - (currentTime - startTime)), 0, 0, coinsLeft, carsLeft);
                            phase = 3;
                            this.tipView.setTip((byte) 1);
                            ModeSelectScreen.unlockedLevels = 3;
                            GameMain.saveStore.put("mode", "3");
                            try {
                                GameMain.saveStore.save();
                            } catch (Exception e) {
                            }
                        }
                        break;
                    // Modes 2 and 3 always count as success at this point.
                    case 2:
                        phase = 3;
                        this.tipView.setTip((byte) 2);
                        break;
                    case 3:
                        phase = 3;
                        this.tipView.setTip((byte) 4);
                        break;
                }
                this.hud.draw(g);
                break;
            case 3:
                // update runs only in phase 1, so the hud keeps the values last set and only the
                // fireworks move.
                Painter.fillScreen(g, 16777215);
                this.backdrop.paintScene(g, 0);
                g.translate(this.scrollOffset - finishX, 0);
                this.track.paint(g);
                switch (mode) {
                    case 3:
                        this.trackB.paint(g);
                        this.trackC.paint(g);
                        break;
                }
                ImageUtil.drawImage(g, this.treeImage, this.treeX, 217, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-this.scrollOffset + finishX, 0);
                // fireworks is created only in state 2, so this state must never be reached any other
                // way.
                this.fireworks.renderer.updateParticles(1);
                this.fireworks.renderer.paint(g);
                this.hud.draw(g);
                this.tipView.paint(g);
                break;
            case 4:
                // The same frozen scene as phase 3, but without fireworks.
                Painter.fillScreen(g, 16777215);
                this.backdrop.paintScene(g, 0);
                g.translate(this.scrollOffset - finishX, 0);
                this.track.paint(g);
                switch (mode) {
                    case 3:
                        this.trackB.paint(g);
                        this.trackC.paint(g);
                        break;
                }
                this.frameCounter++;
                ImageUtil.drawImage(g, this.treeImage, this.treeX, 217, Graphics.BOTTOM | Graphics.LEFT);
                g.translate(-this.scrollOffset + finishX, 0);
                this.hud.draw(g);
                this.tipView.paint(g);
                break;
            case 5:
                PauseMenuData menuData = this.menu;
                ImageUtil.drawImage(g, menuData.background, 0, 0, Graphics.TOP | Graphics.LEFT);
                for (int i = 0; i < menuData.items.length; i++) {
                    if (i == menuData.selected) {
                        g.setColor(0xFF0000);
                        // Rows start at y 72 and are 19 apart, so item 2 sits at 110; the selected
                        // row gets a red bar.
                        g.fillRect(21, 72 + i * 19, 278, GameMain.fontNormal.getHeight());
                        GameMain.fontNormal.drawString(g, menuData.items[i], 160, 72 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.setColor(0x333333);
                        g.fillRect(21, 72 + i * 19, 278, GameMain.fontNormal.getHeight());
                        GameMain.fontRed.drawString(g, menuData.items[i], 160, 72 + i * 19, Graphics.TOP | Graphics.HCENTER);
                    }
                }
                break;
        }
    }

    /**
     * Draws the moving world for phases 0 and 1 and also applies bonus pickups, track wrapping,
     * lap counting and the switches to phase 2.
     */
    private void renderWorld(Graphics g) {
        Painter.fillScreen(g, 16777215);
        // The backdrop shifts against speed; with speedX 450 the integer division gives -4.
        this.backdrop.paintScene(g, -this.track.physics.speedX / 100);
        // After this translate, world x equals screen x plus the player's x minus scrollOffset.
        g.translate(this.scrollOffset - this.track.physics.x, 0);
        for (int i = 0; i < obstacles.length; i++) {
            if (this.obstacles[i].isVisible(this.scrollOffset, this.track.physics.x)) {
                this.obstacles[i].paint(g);
            }
            // Every obstacle is updated, seen or not, so off-screen ones keep moving.
            this.obstacles[i].update();
        }
        switch (mode) {
            case 3:
                // Opponents are drawn before the player so the player track stays on top.
                this.trackB.paint(g);
                this.trackC.paint(g);
                break;
        }
        this.track.paint(g);
        if (this.sparks != null) {
            this.sparks.updateParticles(1);
            this.sparks.color = 0xFFFF00;
            this.sparks.drawParticles(g);
        }
        for (int i = 0; i < LayoutBuilder.spawnedItems.size(); i++) {
            Bonus bonus = (Bonus) LayoutBuilder.spawnedItems.elementAt(i);
            if (bonus.isOnScreen(this.scrollOffset, this.track.physics.x)) {
                // The bonus frame advances every 5 counts over 4 frames; frameCounter 27 gives
                // frame 1.
                bonus.draw(g, (frameCounter / 5) % 4);
                if (bonus.collidesWith(this.track)) {
                    bonus.active = false;
                    this.sparks.setPosition(bonus.x + 10, bonus.y - 20);
                    this.sparks.emit((byte) 1, 4, null);
                    // In mode 1 pickups give no points, since that mode scores from obstacle hits.
                    if (mode != 1) {
                        score += 10;
                        coinsLeft--;
                    }
                }
            }
        }
        ImageUtil.drawImage(g, this.treeImage, this.treeX, 217, Graphics.BOTTOM | Graphics.LEFT);
        // Back in screen space, so the mode 3 paintAt calls get finishX as a plain value, not a
        // camera offset.
        g.translate(-this.scrollOffset + this.track.physics.x, 0);
        switch (mode) {
            case 3:
                this.track.paintAt(g, finishX);
                this.trackB.paintAt(g, finishX);
                this.trackC.paintAt(g, finishX);
                break;
        }
        // Modes 0 and 1 loop the track until the score goal is met; mode 2 ends on the first pass
        // beyond finishX.
        if (mode != 3 && mode != 2) {
            if (this.track.physics.x > finishX) {
                // Modes 0 and 1 restart the player at 0; the score goal check below is what ends
                // these runs.
                this.track.physics.x = 0;
            }
        }
        if (mode == 2) {
            if (this.track.physics.x > finishX) {
                phase = 2;
            }
        }
        switch (mode) {
            case 0:
                // Setting camera x to finishX makes the finish frame draw at the track end.
                if (score >= 1000) {
                    phase = 2;
                    this.track.physics.x = finishX;
                }
                break;
            case 1:
                if (score >= 300) {
                    phase = 2;
                    this.track.physics.x = finishX;
                }
                break;
        }
        if (mode == 3) {
            // laps starts at 1, so the third crossing makes it 4 and ends the race at finishX.
            if (this.track.physics.x > finishX) {
                laps++;
                this.track.physics.x = 0;
                if (laps > 3) {
                    phase = 2;
                    this.track.physics.x = finishX;
                }
            }
            // Opponents wrap with no lap count.
            if (this.trackB.physics.x > finishX) {
                this.trackB.physics.x = 0;
            }
            if (this.trackC.physics.x > finishX) {
                this.trackC.physics.x = 0;
            }
        }
    }

    /**
     * In play, start or back opens the pause menu and arrow keys set steering flags; in the menu
     * the arrows move the selection and fire runs the chosen item.
     */
    public final void keyPressed(int keyCode) {
        switch (phase) {
            case 1:
                if (Keys.isBack(keyCode) || Keys.isStart(keyCode)) {
                    if (this.menu == null) {
                        this.menu = new PauseMenuData(this);
                    }
                    phase = 5;
                    // menuOpenTime is kept so resume can push startTime past the paused time.
                    GameScene.menuOpenTime = System.currentTimeMillis();
                    return;
                }
                // Steering flags are set only while the track's state is 0.
                if (this.track.state == 0) {
		 		    if (Keys.isLeft(keyCode)) this.track.left = true;         
                    if (Keys.isRight(keyCode)) this.track.right = true;
                    if (Keys.isUp(keyCode)) this.track.up = true;
                    if (Keys.isDown(keyCode)) this.track.down = true;             
                }
                break;
            case 5:
                if (Keys.isDown(keyCode)) {
                    PauseMenuData menuData = this.menu;
                    menuData.selected++;
                    menuData.selected %= menuData.items.length;
                } else if (Keys.isUp(keyCode)) {
                    PauseMenuData menuData = this.menu;
                    menuData.selected--;
                    // Adding the length before the modulo keeps the index non-negative: from 0
                    // with 4 items, -1 + 4 = 3.
                    menuData.selected += menuData.items.length;
                    menuData.selected %= menuData.items.length;
                } else if (Keys.isFire(keyCode)) {
                    PauseMenuData menuData = this.menu;
                    switch (menuData.selected) {
                        case 0:
                            phase = 1;
                            // A 5000 ms pause moves startTime 5000 later, so elapsed and remaining
                            // time match the moment the menu opened.
                            GameScene.startTime += System.currentTimeMillis() - GameScene.menuOpenTime;
                            break;
                        case 1:
                            // Restart resets this scene and returns to the countdown.
                            menuData.scene.reset();
                            phase = 0;
                            break;
                        case 2:
                            if (GameMain.menu == null) {
                                GameMain.menu = new MenuScreen();
                            }
                            GameCanvas.setScreen(GameMain.menu);
                            break;
                        case 3:
                            AppMIDlet.quit();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Releases are handled in phase 5 too, so a key let go while paused does not leave its
     * steering flag set.
     */
    public final void keyReleased(int keyCode) {
        if (phase == 1 || phase == 5) {
            if (this.track.state == 0) {
                if (Keys.isLeft(keyCode)) {
                    this.track.left = false;
                }
                if (Keys.isRight(keyCode)) {
                    this.track.right = false;
                }
                if (Keys.isUp(keyCode)) {
                    this.track.up = false;
                }
                if (Keys.isDown(keyCode)) {
                    this.track.down = false;
                }
            }
        }
    }
}
