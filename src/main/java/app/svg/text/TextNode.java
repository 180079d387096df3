/*
 * Lays out and draws a text subtree on a canvas. Each text node adds its font, per-glyph offsets
 * and positions to one layout context, owned by the nearest node whose class is exactly TextNode.
 * Drawing and path building both start a fresh context and lay the children out between
 * pushTextState and popTextState, so each node's settings apply only inside its own subtree. The
 * result is then shifted horizontally by the resolved anchor mode. The React property setters only
 * store raw values and mark the node updated; the next layout pass reads them.
 */
package app.svg.text;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ReactShadowNodeImpl;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.qualerel.rn.widget.svg.VirtualNode;

public class TextNode extends RenderableNode {
    /**
     * Cached result of getRootText. It stays null until a lookup finds a root, so a node with no
     * such ancestor searches again on every call.
     */
    public TextNode rootText;  // TextNode rootText
    public ReadableArray deltaX;  // ReadableArray deltaX
    public ReadableArray deltaY;  // ReadableArray deltaY
    public String positionX;  // String positionX
    public String positionY;  // String positionY
    public TextContext textContext;  // TextContext textContext
    public ReadableMap font;  // ReadableMap font
    /**
     * 2 means middle, 3 means end, and any other value means start. A value of 0 also lets
     * getAnchorMode take the anchor from a chain of first-child text nodes.
     */
    public int textAnchor = 0;  // 文本锚点方向

    /**
     * Feeds this node's values into the root's context, not its own, so all nested nodes push onto
     * one shared context. Each call needs a matching popTextState.
     */
    public void pushTextState() {
        // void pushTextState()
        getRootText()
            .getTextContext()
            .apply(
                font,
                deltaX,
                deltaY,
                positionX,
                positionY);
    }

    public void popTextState() {
        // void popTextState()
        getRootText()
            .getTextContext()
            .restore();
    }

    @Override public void drawChildren(Canvas canvas, Paint paint, float opacity) {
        // void drawChildren(Canvas canvas, Paint paint, float opacity)
        pushTextState();

        // Children are drawn while this node's state is pushed. Popping afterwards restores the
        // enclosing state for later siblings.
        super.drawChildren(canvas, paint, opacity);

        popTextState();
    }

    /**
     * Each setter stores the value unparsed and marks the node updated; the value reaches the
     * shared context only when a later layout pushes it.
     */
    @ReactProp(name = "deltaX")
    public void setDeltaX(ReadableArray deltaX) {
        // setDeltaX(ReadableArray deltaX)
        this.deltaX = deltaX;

        markUpdated();
    }

    @ReactProp(name = "deltaY")
    public void setDeltaY(ReadableArray deltaY) {
        // setDeltaY(ReadableArray deltaY)
        this.deltaY = deltaY;

        markUpdated();
    }

    @ReactProp(name = "font")
    public void setFont(ReadableMap font) {
        // setFont(ReadableMap font)
        this.font = font;

        markUpdated();
    }

    @ReactProp(name = "positionX")
    public void setPositionX(String positionX) {
        // setPositionX(String positionX)
        this.positionX = positionX;

        markUpdated();
    }

    @ReactProp(name = "positionY")
    public void setPositionY(String positionY) {
        // setPositionY(String positionY)
        this.positionY = positionY;

        markUpdated();
    }

    @ReactProp(name = "textAnchor", defaultInt = 0)
    public void setTextAnchor(int textAnchor) {
        // setTextAnchor(int textAnchor)
        this.textAnchor = textAnchor;

        markUpdated();
    }

    /**
     * Builds a new context on every layout pass, which discards any positions and offsets left
     * from the previous pass. Scale and font size are read at this moment.
     */
    public final void startLayout() {
        // void startLayout()
        textContext = new TextContext(
            reactContext,
            getScale(),
            getFontSize());
    }

    /**
     * The order matters. startLayout must run before createPath so the path is laid out from a
     * fresh context, and the anchor shift is measured on the finished path before being applied to
     * that same path.
     */
    @Override public Path buildPath(Canvas canvas, Paint paint) {
        // Path buildPath(Canvas canvas, Paint paint)
        startLayout();

        Path path = createPath(canvas, paint);

        Matrix matrix = getAnchorMatrix(path);

        path.transform(matrix);

        finishChildren();

        return path;
    }

    /**
     * Builds the children's path with this node's state pushed, so child layout sees its font and
     * offsets. Popping afterwards returns the shared context to its previous state.
     */
    public Path createPath(Canvas canvas, Paint paint) {
        // Path createPath(Canvas canvas, Paint paint)
        pushTextState();

        Path path = super.buildPath(canvas, paint);

        popTextState();

        return path;
    }

    /**
     * A node at 1% opacity or less is skipped entirely: no layout is done and no paint is applied.
     */
    public void draw(Canvas canvas, Paint paint, float opacity) {
        // void draw(Canvas canvas, Paint paint, float opacity) override
        if (opacity > .01f) {
            startLayout();

            applyPaint(canvas, paint);

            // The path is built here only to measure its width. The matrix is concatenated onto
            // the canvas, so the children drawn next land shifted by the same anchor offset.
            Matrix matrix = getAnchorMatrix(createPath(canvas, paint));

            canvas.concat(matrix);

            drawChildren(canvas, paint, opacity);

            finishChildren();
        }
    }

    /**
     * Uses only the width of the exact bounds and shifts only x. For a path 120 wide, middle gives
     * a translation of -60, end gives -120 and start gives 0; the height and the left edge of the
     * bounds play no part.
     */
    public final Matrix getAnchorMatrix(Path path) {
        // Matrix getAnchorMatrix(Path path)
        RectF rectF = new RectF();

        path.computeBounds(rectF, true);

        float pathWidth = rectF.width();

        int anchor = getAnchorMode();  // 2:middle 3:end 其他:start

        float translate;

        switch (anchor) {
            case 2: {  // middle
                translate = -pathWidth / 2;

                break;
            }
            case 3: {  // end
                translate = -pathWidth;

                break;
            }
            default: {  // start
                translate = 0;
            }
        }

        Matrix matrix = new Matrix();

        matrix.setTranslate(translate, 0);

        return matrix;
    }

    /**
     * Starts from this node's own anchor and, while it is 0, walks down first children that are
     * text nodes. Example: this node 0, its first child 0, that child's first child 3 gives 3. The
     * walk stops at the first non-text child and returns the mode it has so far.
     */
    public final int getAnchorMode() {
        // int getAnchorMode()
        ReactShadowNode child = this;

        int mode = getTextAnchor();

        while (0 < child.getChildCount() && 0 == mode) {
            child = child.getChildAt(0);

            if (child instanceof TextNode) {
                mode = ((TextNode) child).getTextAnchor();
            } else {
                break;
            }
        }

        return mode;
    }

    /**
     * Recursively visits every descendant through traverseChildren. Each visited node is cast to
     * TextNode without a check, so the subtree is expected to hold only text nodes.
     */
    public void finishChildren() {
        // void finishChildren()
        // 遍历
        traverseChildren(new NodeRunnable() {
            @Override public boolean run(VirtualNode node) {
                // boolean run(VirtualNode node) override
                ((TextNode) node).finishChildren();

                return true;
            }
        });
    }

    public TextContext getTextContext() {
        // getTextContext()
        return textContext;
    }

    /**
     * Reads from the root's shared context, not from this node's own textContext; transformPoint
     * does the same.
     */
    public ReadableMap getFontMap() {
        // ReadableMap getFontMap()
        return getRootText()
            .getTextContext()
            .getFontMap();
    }

    public PointF transformPoint(float x, float y) {
        // PointF transformPoint(float x, float y)
        return getRootText()
            .getTextContext()
            .transformPoint(x, y);
    }

    /**
     * Climbs from this node through its parents until it reaches a node whose runtime class is
     * exactly TextNode, so subclass instances are passed over. Reaching a parent that is not a
     * TextNode ends the search with null.
     */
    public final TextNode getRootText() {
        // TextNode getRootText()
        if (null == rootText) {
            rootText = this;

            while (null != rootText && rootText.getClass() != TextNode.class) {
                ReactShadowNodeImpl parent = rootText.getParent();

                if (parent instanceof TextNode) {
                    rootText = (TextNode) parent;
                } else {
                    rootText = null;
                }
            }
        }

        return rootText;
    }

    public final int getTextAnchor() {
        // int getTextAnchor()
        return textAnchor;
    }
}
