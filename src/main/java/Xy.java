/**
 * Mutable holder of position, size and state fields for pools and rooms.
 */
public class Xy {
   int value;

   boolean active;

   int x, y, dist, step, state;

   int xdir, ydir;

   int health, shots, width, height;
}
