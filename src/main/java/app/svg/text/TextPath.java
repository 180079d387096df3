/*
 * A text node that follows a referenced path. It adds no text state of its own and skips its
 * parent class's anchor and opacity handling, so building or drawing only handles its children.
 * resolvePath turns href and startOffset into path segments plus a start distance.
 */
package app.svg.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.qualerel.rn.widget.svg.VirtualNode;

public class TextPath extends TextNode {
    public String href;
    public String startOffset;

    /**
     * Left empty, so this node neither applies its own font or offsets to the shared context nor
     * restores the enclosing node's state.
     */
    @Override public void pushTextState() {
        // no Op
    }

    @Override public void popTextState() {
        // no Op
    }

    @Override public Path buildPath(Canvas canvas, Paint paint) {
        // Path buildPath(Canvas canvas, Paint paint) override
        return createPath(canvas, paint);
    }

    @Override public void draw(Canvas canvas, Paint paint, float opacity) {
        // void draw(Canvas canvas, Paint paint, float opacity) override
        drawChildren(canvas, paint, opacity);
    }

    @ReactProp(name = "href")
    public void setHref(String href) {
        // setHref(String href)
        this.href = href;
        markUpdated();
    }

    @ReactProp(name = "startOffset")
    public void setStartOffset(String startOffset) {
        // setStartOffset(String startOffset)
        this.startOffset = startOffset;
        markUpdated();
    }

    /**
     * Returns null when href finds no node, or finds a node whose class is not exactly PathNode.
     */
    public PathOffset resolvePath() {
        // PathOffset resolvePath()
        VirtualNode defNode = getSvgView().findNode(href);

        if (null != defNode && defNode.getClass() == PathNode.class) {
            PathNode pathNode = (PathNode) defNode;

            return new PathOffset(pathNode.getSegments(), parseLength(startOffset));
        }

        return null;
    }
}
