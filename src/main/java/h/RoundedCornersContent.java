package h;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.RoundedCorners;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounds the sharp corners of a shape by an animated radius.
 */
public final class RoundedCornersContent implements ShapeModifierContent, BaseKeyframeAnimation.AnimationListener {

    public final BaseKeyframeAnimation<Float, Float> roundedCorners;
    public final LottieDrawable lottieDrawable;

    /**
     * Output shape reused between calls and rebuilt only when the vertex count changes, so each
     * modifyShape call overwrites the shape returned by the previous one.
     */
    @Nullable public ShapeData shapeData;

    public RoundedCornersContent(LottieDrawable lottieDrawable, BaseLayer layer, RoundedCorners roundedCorners) {
        this.lottieDrawable = lottieDrawable;
        this.roundedCorners = roundedCorners.getCornerRadius().createAnimation();
        layer.addAnimation(this.roundedCorners);
        this.roundedCorners.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    @Override
    public final void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public final ShapeData modifyShape(ShapeData shapeData) {
        List<CubicCurveData> vertices = shapeData.getCurves();
        // Shapes with two or fewer vertices are returned unchanged, as the same instance.
        if (vertices.size() <= 2) {
            return shapeData;
        }

        float radiusValue = roundedCorners.getValue().floatValue();
        if (radiusValue == 0f) {
            // Square corners.
            return shapeData;
        }

        List<CubicCurveData> originalVertices = shapeData.getCurves();
        boolean isClosed = shapeData.isClosed();

        // Every sharp corner is split into two vertices, every other vertex is kept.
        int newVerticesCount = 0;
        // This pass only counts output slots. Its sharp-corner test must match the second pass
        // exactly, or vertexIndex overruns the list or leaves slots unwritten.
        for (int i = originalVertices.size() - 1; i >= 0; i--) {
            CubicCurveData curPoint = originalVertices.get(i);
            CubicCurveData prePoint = originalVertices.get(floorMod(i - 1, originalVertices.size()));
            // For an open shape, vertex 0 has no previous segment, so the header point serves as
            // both its location and its incoming point.
            PointF curLocation = (i == 0 && !isClosed) ? shapeData.getInitialPoint() : prePoint.getVertex();
            PointF preLocation = (i == 0 && !isClosed) ? curLocation : prePoint.getControlPoint2();
            PointF curIn = curPoint.getControlPoint1();
            boolean isClosedLocation = !shapeData.isClosed() && i == 0 && i == originalVertices.size() - 1;

            // A corner is sharp when both neighbouring control points equal its location. Each
            // sharp corner needs two slots, any other vertex needs one.
            if (preLocation.equals(curLocation) && curIn.equals(curLocation) && !isClosedLocation) {
                newVerticesCount += 2;
            } else {
                newVerticesCount++;
            }
        }
        ShapeData newShapeData = this.shapeData;
        // The cached shape is reused when the count matches. Its closed flag and header are
        // overwritten below in either case.
        if (newShapeData == null || newShapeData.getCurves().size() != newVerticesCount) {
            ArrayList<CubicCurveData> newVertices = new ArrayList<>(newVerticesCount);
            for (int i = 0; i < newVerticesCount; i++) {
                newVertices.add(new CubicCurveData());
            }
            this.shapeData = new ShapeData(new PointF(0, 0), false, newVertices);
        }
        newShapeData = this.shapeData;

        int vertexIndex = 0;
        newShapeData.setClosed(isClosed);

        PointF shapeHeader = shapeData.getInitialPoint();
        newShapeData.setInitialPoint(shapeHeader.x, shapeHeader.y);

        List<CubicCurveData> newVertices = newShapeData.getCurves();
        boolean shapeClosed = shapeData.isClosed();

        for (int i = 0; i < originalVertices.size(); i++) {
            CubicCurveData curPoint = originalVertices.get(i);
            CubicCurveData prePoint = originalVertices.get(floorMod(i - 1, originalVertices.size()));
            // Wrapped index two back: with 5 vertices and i = 0 this is floorMod(-2, 5) = 3.
            CubicCurveData preprePoint = originalVertices.get(floorMod(i - 2, originalVertices.size()));

            PointF curLocation = (!shapeClosed && i == 0) ? shapeData.getInitialPoint() : prePoint.getVertex();
            PointF preLocation = (!shapeClosed && i == 0) ? curLocation : prePoint.getControlPoint2();
            PointF curIn = curPoint.getControlPoint1();
            PointF preprePointOut = preprePoint.getVertex();
            PointF outPoint = curPoint.getVertex();

            boolean isClosedLocation = !shapeData.isClosed() && i == 0 && i == originalVertices.size() - 1;

            if (preLocation.equals(curLocation) && curIn.equals(curLocation) && !isClosedLocation) {
                // Sharp corner: replace it by two vertices joined by a rounded curve.
                float dxToPrevious = curLocation.x - preprePointOut.x;
                float dyToPrevious = curLocation.y - preprePointOut.y;
                float dxToNext = outPoint.x - curLocation.x;
                float dyToNext = outPoint.y - curLocation.y;
                float distanceToPrevious = (float) Math.hypot(dxToPrevious, dyToPrevious);
                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);

                // Ratio of radius to edge length, never above 0.5. For example, radius 10 on an
                // edge of 40 gives 0.25, and on an edge of 15 gives 0.5 rather than 0.67. A
                // zero-length edge gives infinity, which the cap turns into 0.5.
                float distanceToCurvedPointFrom = Math.min(radiusValue / distanceToPrevious, 0.5f);
                float distanceToCurvedPointTo = Math.min(radiusValue / distanceToNext, 0.5f);
                float fromPointX = (preprePointOut.x - curLocation.x) * distanceToCurvedPointFrom + curLocation.x;
                float fromPointY = (preprePointOut.y - curLocation.y) * distanceToCurvedPointFrom + curLocation.y;

                float toPointX = (outPoint.x - curLocation.x) * distanceToCurvedPointTo + curLocation.x;
                float toPointY = (outPoint.y - curLocation.y) * distanceToCurvedPointTo + curLocation.y;

                // 0.5519 places the control points so that the curve approximates a circular arc.
                float fci1x = fromPointX - (fromPointX - curLocation.x) * 0.5519f;
                float fci1y = fromPointY - (fromPointY - curLocation.y) * 0.5519f;
                float fci2x = toPointX - (toPointX - curLocation.x) * 0.5519f;
                float fci2y = toPointY - (toPointY - curLocation.y) * 0.5519f;

                // Each iteration writes controlPoint2 and vertex of the slot before vertexIndex and
                // controlPoint1 of the slot at it. At vertexIndex 0 the slot before is the last one,
                // and no later iteration overwrites its controlPoint2 and vertex.
                CubicCurveData newVertex = newVertices.get(floorMod(vertexIndex - 1, newVertices.size()));
                CubicCurveData newVertexWithPre = newVertices.get(vertexIndex);
                newVertex.setControlPoint2(fromPointX, fromPointY);
                newVertex.setVertex(fromPointX, fromPointY);
                // The first corner's from-point replaces the value passed to the same header call
                // before the loop.
                if (i == 0) {
                    newShapeData.setInitialPoint(fromPointX, fromPointY);
                }
                newVertexWithPre.setControlPoint1(fci1x, fci1y);
                // A sharp corner consumes two slots: this increment plus the one at the end of the
                // loop.
                vertexIndex++;
                CubicCurveData nextVertex = newVertices.get(vertexIndex);

                newVertexWithPre.setControlPoint2(fci2x, fci2y);
                newVertexWithPre.setVertex(toPointX, toPointY);
                nextVertex.setControlPoint1(toPointX, toPointY);
            } else {
                // Not a sharp corner: keep the vertex as it is.
                CubicCurveData newVertex = newVertices.get(floorMod(vertexIndex - 1, newVertices.size()));
                CubicCurveData newVertexWithPre = newVertices.get(vertexIndex);
                newVertex.setControlPoint2(prePoint.getVertex().x, prePoint.getVertex().y);
                newVertex.setVertex(prePoint.getVertex().x, prePoint.getVertex().y);
                newVertexWithPre.setControlPoint1(curPoint.getVertex().x, curPoint.getVertex().y);
            }
            vertexIndex++;
        }
        return newShapeData;
    }

    // Floor modulo, so that negative indices wrap around to the end.
    public static int floorMod(int index, int size) {
        int mod = index / size;
        // Adjusts only when the signs differ and the division is inexact. floorMod(-1, 5) gives 4,
        // floorMod(-2, 5) gives 3 and floorMod(7, 5) gives 2. A size of zero throws ArithmeticException.
        if ((index ^ size) < 0 && mod * size != index) {
            mod -= 1;
        }
        return index - (mod * size);
    }
}
