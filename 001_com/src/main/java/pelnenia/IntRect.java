/*
 * Mutable integer rectangle stored as a corner plus a size. The right and bottom edges are derived
 * as left + width and top + height, and the containment checks treat them differently.
 */
package pelnenia;

public class IntRect {
    public int left;
    public int top;
    public int width;
    public int height;
    public int centerX() {
        // Integer division rounds down for positive sizes, e.g. left 0 and width 5 give 2.
        return left + width / 2;
    }

    /**
     * Moves each edge outward, so the size grows by twice the delta. For example, (10, 10, 20, 20)
     * inflated by 5, 5 becomes (5, 5, 30, 30). Negative deltas shrink it.
     */
    void inflate(int dx, int dy) {
        left -= dx;
        top -= dy;
        width += dx + dx;
        height += dy + dy;
    }

    public void set(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;

    }

    boolean contains(IntRect rect) {
        // Edges are inclusive, so a rectangle contains itself.
        return (rect.left >= left) && (rect.left + rect.width <= left + width) && (rect.top >= top) && (rect.top + rect.height <= top + height);
    }

    public int centerY() {
        return top + height / 2;
    }

    public boolean containsPoint(int x, int y) {

        // Half-open: the right and bottom edges are excluded. With left 0 and width 10, x = 9 is
        // inside and x = 10 is not.
        return x >= left && x < (left + width) && y >= top && y < (top + height);
    }

}
