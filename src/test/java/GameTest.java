/*
 * Game is driven without a frame, through dispatched mouse events, direct calls to its key
 * listeners and a direct actionPerformed call. The results are checked against pixel images made
 * with the ExplosionTest helpers. The tests cover the map colours, bursts and teleports set off by
 * presses, one timer tick and the N key.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.Test;

public class GameTest {
   /**
    * JUnit 4 makes a new test object for each test method, so each test starts with a new Game and
    * new effects.
    */
   private final Game game = new Game();

   private void press(int button, int x, int y) {
      // dispatchEvent hands the press to the panel's mouse listener right away, so the effect
      // exists when the call returns.
      game.dispatchEvent(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0,
            InputEvent.getMaskForButton(button), x, y, 1, false, button));
   }

   @Test
   public void screen_shows_the_map() {
      int[] screen = ExplosionTest.paint(game::paintComponent);
      // This is indexed by the cell value, so it relies on finale holding only 0, 1 or 2.
      int[] colour = { Color.BLACK.getRGB(), Game.WALL.getRGB(), Game.FLOOR.getRGB() };
      for (int p = 0; p < screen.length; p++)
         assertEquals(colour[game.map.finale[p % 640 / 16][p / 640 / 16]], screen[p]);
   }

   @Test
   public void left_press_sets_off_a_burst_there() throws Exception {
      press(MouseEvent.BUTTON1, 200, 100);
      assertArrayEquals(ExplosionTest.burst(200, 100, 2), ExplosionTest.paint(game.explosion::draw));
   }

   @Test
   public void right_press_puts_a_teleport_on_the_cell_and_the_timer_lifts_it() throws Exception {
      Image s = ExplosionTest.sprite("gfx/teleport.gif");
      // The press lands in cell (6,4), and the sprite is drawn at (96,64), which is the cell times
      // 16.
      press(MouseEvent.BUTTON3, 100, 70);
      assertArrayEquals(ExplosionTest.paint(g -> g.drawImage(s, 96, 64, null)),
            ExplosionTest.paint(game.teleport::draw));
      // actionPerformed does not read its event, so null is enough. One tick lifts the sprite from
      // 64 to 60.
      game.actionPerformed(null);
      assertArrayEquals(ExplosionTest.paint(g -> g.drawImage(s, 96, 60, null)),
            ExplosionTest.paint(game.teleport::draw));
   }

   @Test
   public void key_n_makes_a_new_map_and_clears_the_effects() {
      press(MouseEvent.BUTTON1, 200, 100);
      press(MouseEvent.BUTTON3, 100, 70);
      // Each column is copied, so the comparison still holds whether create_map rewrites the
      // arrays in place or replaces them.
      int[][] old = new int[40][];
      for (int x = 0; x < 40; x++)
         old[x] = game.map.finale[x].clone();
      // headless, no component holds the focus, so the key goes to the panel's listener
      for (KeyListener k : game.getKeyListeners())
         k.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_N, 'n'));
      assertFalse(Arrays.deepEquals(old, game.map.finale));
      int[] blank = ExplosionTest.paint(g -> {});
      assertArrayEquals(blank, ExplosionTest.paint(game.explosion::draw));
      assertArrayEquals(blank, ExplosionTest.paint(game.teleport::draw));
   }
}
