/*
 * A Swing panel shows a dungeon of 40 by 30 cells, each 16 pixels, read from map.finale, with
 * explosions and teleports drawn over it. Mouse presses add effects, and the N key builds a new
 * map and clears both effects. A 40 ms Swing timer calls actionPerformed, which advances both
 * effects and then repaints. paintComponent draws the grid first and the effects after it, so the
 * effects always sit on top.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The game screen: the dungeon with the effects on top. The effects are set off by hand.
 */
public class Game extends JPanel implements ActionListener {
   static final Color WALL = Color.GRAY;

   static final Color FLOOR = Color.DARK_GRAY;

   /**
    * finale is indexed [x][y], with x from 0 to 39 and y from 0 to 29. The constructor fills it
    * before the first paint.
    */
   Map map = new Map();

   Explosion explosion = new Explosion();

   Teleport teleport = new Teleport();

   public Game() {
      setPreferredSize(new Dimension(640, 480));
      setBackground(Color.BLACK);
      // Without focus the panel's key listener never receives N, which is why main also requests
      // focus.
      setFocusable(true);
      map.create_map();
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            // left: a burst at the pixel; right: a teleport at the cell
            if (e.getButton() == MouseEvent.BUTTON1)
               explosion.add(e.getX(), e.getY());
            if (e.getButton() == MouseEvent.BUTTON3)
               teleport.add(e.getX() / 16, e.getY() / 16);
         }
      });
      addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            // N: a new dungeon with no effects left
            if (e.getKeyCode() == KeyEvent.VK_N) {
               map.create_map();
               explosion.reset();
               teleport.reset();
            }
         }
      });
   }

   /** One tick of the timer. */
   public void actionPerformed(ActionEvent e) {
      // Both effects advance before repaint, so each frame shows the state after the tick.
      explosion.update();
      teleport.update();
      repaint();
   }

   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      // 40 cells of 16 pixels give 640, and 30 give 480, which matches the preferred size exactly.
      for (int x = 0; x < 40; x++)
         for (int y = 0; y < 30; y++) {
            // A 0 cell is left to the black background. A 1 is wall, and any other value is drawn
            // as floor.
            if (map.finale[x][y] == 0)
               continue;
            g.setColor(map.finale[x][y] == 1 ? WALL : FLOOR);
            g.fillRect(x * 16, y * 16, 16, 16);
         }
      explosion.draw(g);
      teleport.draw(g);
   }

   public static void main(String[] args) {
      // The frame is built on the event dispatch thread. The Swing Timer also fires there, so the
      // listeners and ticks share the effects without locking.
      SwingUtilities.invokeLater(() -> {
         JFrame frame = new JFrame("Game");
         Game game = new Game();
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         frame.add(game);
         frame.pack();
         frame.setVisible(true);
         // Focus is requested after setVisible, once the panel is showing in a window.
         game.requestFocusInWindow();
         new Timer(40, game).start();
      });
   }
}
